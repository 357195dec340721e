/*
 * Builds the career home view: a team panel with two driver panels stacked to its right, first
 * showing the human driver's team, plus Prev and Next buttons that step through the teams of that
 * driver's series and wrap at either end. The three panels are created and placed before setTeam
 * fills them, and the buttons read the shown team back from the team panel to find its neighbour.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.CareerGameModel;
import com.quavolia.marbles.core.CareerGameModelService;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.core.Team;

import java.util.List;

public class CareerHomeContent extends AbstractCareerContent {

    private GameScreen screen;
    private CareerGameModel careerGameModel;
    private CareerGameModelService careerGameModelService = SingletonService.getInstance(CareerGameModelService.class);
    private final TeamSummaryGroup teamSummaryGroup;
    private final DriverSummaryGroup driverSummaryGroup1;
    private final DriverSummaryGroup driverSummaryGroup2;

    public CareerHomeContent(RaceGame raceGame, GameAssets assets, GameScreen screen, CareerGameModel careerGameModel) {
        super(assets, screen, AbstractRaceScreenContent.BreadcrumbBehaviour.STANDARD, "Season " + careerGameModel.getSeason(), careerGameModel);
        this.screen = screen;
        this.careerGameModel = careerGameModel;
        teamSummaryGroup = new TeamSummaryGroup(assets, careerGameModel);
        // Right edge 8 px left of the centre line and vertically centred, leaving the matching gap
        // on the right for the driver panels.
        teamSummaryGroup.setPosition(getWidth() / 2 - 8f, getHeight() / 2, Align.right);
        addActor(teamSummaryGroup);

        driverSummaryGroup1 = new DriverSummaryGroup(assets, careerGameModel);
        // Top-left corner level with the team panel's top, 8 px right of centre; the second driver
        // panel mirrors this at the team panel's bottom, so the pair spans its height.
        driverSummaryGroup1.setPosition(getWidth() / 2 + 8f, teamSummaryGroup.getY() + teamSummaryGroup.getHeight(), Align.topLeft);
        addActor(driverSummaryGroup1);

        driverSummaryGroup2 = new DriverSummaryGroup(assets, careerGameModel);
        driverSummaryGroup2.setPosition(getWidth() / 2 + 8f, teamSummaryGroup.getY(), Align.bottomLeft);
        addActor(driverSummaryGroup2);

        Series series = careerGameModelService.getSeriesForDriver(careerGameModel, careerGameModel.getHumanDriver());
        // The button handlers capture this list, so cycling follows the series' own team order.
        List<Team> teams = series.getSeriesTeams().getTeams();
        // Picks the team whose first or second driver equals the human driver; if none matches,
        // get throws NoSuchElementException, so the human driver must be on a team in their own
        // series.
        setTeam(teams.stream().filter(team -> team.getDriver1().equals(careerGameModel.getHumanDriver()) || team.getDriver2().equals(careerGameModel.getHumanDriver())).findFirst().get());

        GameButton prevButton = new GameButton(assets, 200f, 125f, "Prev") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                // indexOf finds the shown team by equals; at index 0 the choice wraps to the last
                // team, so with 10 teams Prev from 0 shows 9.
                int teamIndex = teams.indexOf(teamSummaryGroup.getTeam());
                if (teamIndex == 0) {
                    setTeam(teams.get(teams.size() - 1));
                } else {
                    setTeam(teams.get(teamIndex - 1));
                }
            }
        };
        prevButton.getLabel().setFontScale(0.7f);
        prevButton.setPosition(teamSummaryGroup.getX() - 16f, teamSummaryGroup.getY() + teamSummaryGroup.getHeight() / 2, Align.right);
        addActor(prevButton);

        GameButton nextButton = new GameButton(assets, 200f, 125f, "Next") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                int teamIndex = teams.indexOf(teamSummaryGroup.getTeam());
                // Mirror of Prev: from the last index, e.g. 9 of 10, it wraps to index 0.
                if (teamIndex == teams.size() - 1) {
                    setTeam(teams.get(0));
                } else {
                    setTeam(teams.get(teamIndex + 1));
                }
            }
        };
        nextButton.getLabel().setFontScale(0.7f);
        // Placed 16 px past the driver panels' right edge, so driverSummaryGroup1 must already be
        // positioned.
        nextButton.setPosition(driverSummaryGroup1.getX() + driverSummaryGroup1.getWidth() + 16f, teamSummaryGroup.getY() + teamSummaryGroup.getHeight() / 2, Align.left);
        addActor(nextButton);
    }

    /**
     * Keeps all three panels on one team; the upper driver panel gets driver 1 and the lower one
     * driver 2.
     */
    private void setTeam(Team team) {
        teamSummaryGroup.setTeam(team);
        driverSummaryGroup1.setDriver(team.getDriver1());
        driverSummaryGroup2.setDriver(team.getDriver2());
    }

    @Override
    protected List<GameButton> createCareerButtons(GameAssets assets) {
        GameButton contract = new GameButton(assets, "Contract") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
            }
        };
        contract.setDisabled(true);
        GameButton inbox = new GameButton(assets, "Inbox") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
            }
        };
        inbox.setDisabled(true);
        return Lists.newArrayList(new GameButton(assets, "Home") {
                                      @Override
                                      public void onTouchUp() {
                                          super.onTouchUp();
                                      }
                                  }, inbox, contract, new GameButton(assets, "Standings") {
                    @Override
                    public void onTouchUp() {
                        super.onTouchUp();
                        // Builds a fresh standings view from the same career model on each touch,
                        // so it reflects results at that moment.
                        screen.setScreenContent(new CareerStandingsContent(assets, screen, careerGameModel));
                    }
                }
        );
    }
}
