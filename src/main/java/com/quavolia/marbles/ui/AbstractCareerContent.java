/*
 * Base content for career screens: a top-left text block with the season, car type, driver
 * standings position, team and next race; a next-race button at the bottom right; and a row of
 * subclass buttons along the bottom left. The text block is built once from the model in the
 * constructor. refresh() reloads the human driver, series and next track into fields that the
 * next-race handler reads, and it also sets that button's text. refresh must therefore have run
 * before the button is touched, because the track field is only assigned there.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.CareerGameModel;
import com.quavolia.marbles.core.CareerGameModelService;
import com.quavolia.marbles.core.Driver;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.core.RaceGameModelService;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.core.Track;
import com.quavolia.marbles.utils.GameUtils;

import java.util.List;
import java.util.Optional;

import org.beelinelibgdx.actors.BeelineLabel;

abstract class AbstractCareerContent extends AbstractRaceScreenContent {

    public static final int BUTTON_HEIGHT = 200;
    public static final int BUTTON_WIDTH = 400;
    public static final float BUTTON_FONT_SCALE = 0.8f;

    private final List<GameButton> buttons;
    private final GameScreen screen;
    private final GameButton nextRaceButton;
    private CareerGameModel careerGameModel;
    private Driver human;
    private Series series;
    private Optional<Track> track;
    private CareerGameModelService careerGameModelService = SingletonService.getInstance(CareerGameModelService.class);
    private RaceGameModelService raceGameModelService = SingletonService.getInstance(RaceGameModelService.class);

    public AbstractCareerContent(GameAssets assets, GameScreen screen, BreadcrumbBehaviour breadcrumbBehaviour, String titleText, CareerGameModel careerGameModel) {
        super(assets, screen, breadcrumbBehaviour, titleText);
        this.screen = screen;
        this.careerGameModel = careerGameModel;

        getBack().setColor(GameAssets.LIGHT_BLUE);

        // These locals shadow the fields of the same names and are used only for the info text;
        // the fields stay unset until refresh.
        Driver human = careerGameModel.getHumanDriver();
        Series series = careerGameModelService.getSeriesForDriver(careerGameModel, human);
        // An empty Optional means the series has no race left, which the text shows as "-".
        Optional<Track> track = careerGameModelService.getNextTrack(careerGameModel, series);

        String infoText = "Season: " + careerGameModel.getSeason() + " (" + series.getRaceCarType().getName() + ")" +
                "\nDriver: " + human.getName() + " (" + GameUtils.renderPosition(careerGameModelService.getStandingsPositionForDriver(careerGameModel, series, human)) + ")" +
                "\nTeam:   " + careerGameModelService.getCurrentTeamForDriver(careerGameModel, human).getName() +
                "\nRace:   " + (track.isPresent() ? track.get().getName() : "-");

        BeelineLabel label = new BeelineLabel(infoText, assets.getSkin());
        label.setFontScale(0.7f);
        label.setPositionAndResize(32, getHeight() - 32, Align.topLeft);
        addActor(label);

        {
            // With a track remaining, touching builds a qualifying race from the career's random
            // source and race settings, links it back to the career and switches the screen to it.
            // With no track left, only single-season careers get the season-complete popup;
            // otherwise the touch does nothing more.
            nextRaceButton = new GameButton(assets, BUTTON_WIDTH, BUTTON_HEIGHT, "") {
                @Override
                public void onTouchUp() {
                    super.onTouchUp();

                    if (AbstractCareerContent.this.track.isPresent()) {
                        // Series, track and human all come from the fields that refresh() updates.
                        RaceGameModel raceGameModel = raceGameModelService.generate(careerGameModel.getRandom(), RaceGameModel.Mode.QUALIFYING, AbstractCareerContent.this.track.get(), AbstractCareerContent.this.series, AbstractCareerContent.this.human, careerGameModel.getRaceSettings());
                        raceGameModel.setCareerGameModel(careerGameModel);
                        screen.setRaceContent(raceGameModel);
                    } else {
                        if (careerGameModel.isSingleSeason()) {
                            showPopup(new OkPopup(assets, AbstractCareerContent.this, "Season Complete", "Congratulations you have finished the season! When you are ready, go back to the main menu.") {
                                @Override
                                protected List<Actor> getButtons(GameAssets assets) {
                                    return Lists.newArrayList(
                                            createCloseButton(assets),
                                            new GameButton(assets, 700, BUTTON_HEIGHT, "Main Menu") {
                                                @Override
                                                public void onTouchUp() {
                                                    super.onTouchUp();
                                                    screen.clearBreadcrumbs();
                                                    screen.setMenuContent();
                                                }
                                            }
                                    );
                                }
                            });
                        }
                    }
                }
            };
            nextRaceButton.getLabel().setFontScale(BUTTON_FONT_SCALE);
            // Anchored by its bottom-right corner, 64 units in from the right and bottom edges.
            nextRaceButton.setPosition(getWidth() - 64, 64, Align.bottomRight);
            addActor(nextRaceButton);
        }

        // This abstract method runs from the constructor, so a subclass implementation runs before
        // that subclass's own field initialisers have.
        buttons = createCareerButtons(assets);

        int n = 0;

        for (GameButton button : buttons) {

            // Forces every career button to the shared size and font scale, whatever size the
            // subclass created it with.
            button.setSize(BUTTON_WIDTH, BUTTON_HEIGHT);
            button.getLabel().setFontScale(BUTTON_FONT_SCALE);
            // Buttons step by width plus 64, starting 64 from the left: x = 64, 528, 992 for n =
            // 0, 1, 2.
            button.setPosition((button.getWidth() + 64) * n + 64, 64);
            addActor(button);
            n++;
        }
    }

    @Override
    public void refresh() {

        super.refresh();

        human = careerGameModel.getHumanDriver();
        series = careerGameModelService.getSeriesForDriver(careerGameModel, human);
        track = careerGameModelService.getNextTrack(careerGameModel, series);
        // The text switches between "Next\nRace" and "Season\nComplete" to match the branch the
        // touch handler will take.
        nextRaceButton.setText(track.isPresent() ? "Next\nRace" : "Season\nComplete");
    }

    public List<GameButton> getCareerButtons() {
        // Returns the same list instance that createCareerButtons produced.
        return buttons;
    }

    @Override
    protected GameButton createBackButton(GameAssets assets) {
        return new GameButton(assets, BUTTON_WIDTH, BUTTON_HEIGHT, "Back") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                screen.onBack();
            }
        };
    }

    /**
     * Labelled "Back", but it closes the popup of whatever content the screen currently shows.
     */
    protected GameButton createCloseButton(GameAssets assets) {
        return new GameButton(assets, BUTTON_WIDTH, BUTTON_HEIGHT, "Back") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                screen.getScreenContent().closePopup();
            }
        };
    }

    protected abstract List<GameButton> createCareerButtons(GameAssets assets);
}
