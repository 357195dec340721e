/*
 * Draws the season standings grid for the human driver's series: one row per driver with a name
 * cell, one points cell per track and a total cell, under a header row numbering the tracks. The
 * constructor fetches the drivers and their season results from the career service, adds each
 * row's two actors to a Table, sizes and centres the table, then places the header above it
 * aligned to the points columns. Rows keep the order of the list the service returns, and Back is
 * the only career button.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.CareerGameModel;
import com.quavolia.marbles.core.CareerGameModelService;
import com.quavolia.marbles.core.Driver;
import com.quavolia.marbles.core.DriverSeasonResults;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.core.Track;
import com.quavolia.marbles.utils.GameUtils;

import java.util.List;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;

public class CareerStandingsContent extends AbstractCareerContent {

    /**
     * Shared cell sizes; every column steps by CELL_WIDTH plus an 8 px gap, so header and points
     * cells line up.
     */
    public static final int CELL_HEIGHT = 60;

    public static final int CELL_WIDTH = 120;

    /**
     * The header is offset by this width plus the row's 8 px padRight so its first cell sits over
     * the first points cell.
     */
    public static final int DRIVER_CELL_WIDTH = 700;

    private CareerGameModelService careerGameModelService = SingletonService.getInstance(CareerGameModelService.class);

    private CareerGameModel careerGameModel;

    public CareerStandingsContent(GameAssets assets, GameScreen gameScreen, CareerGameModel careerGameModel) {
        super(assets, gameScreen, AbstractRaceScreenContent.BreadcrumbBehaviour.TEMPORARY, "Season Standings", careerGameModel);
        this.careerGameModel = careerGameModel;

        Series series = careerGameModelService.getSeriesForDriver(careerGameModel, careerGameModel.getHumanDriver());
        List<Driver> drivers = careerGameModelService.getAllDriversForSeries(series);
        List<DriverSeasonResults> driverSeasonResults = careerGameModelService.getDriverSeasonResults(careerGameModel, series, drivers);

        Table table = new Table();
        for (int i = 0; i < driverSeasonResults.size(); i++) {
            DriverSeasonResults result = driverSeasonResults.get(i);

            DriverSeasonResultsDriverActor resultsDriver = new DriverSeasonResultsDriverActor(assets, result);
            // Each table cell is fixed to the actor's own size, which the actor constructors set
            // with setSize.
            table.add(resultsDriver).size(resultsDriver.getWidth(), resultsDriver.getHeight()).padBottom(8f).padRight(8f);

            DriverSeasonResultsPositionsActor resultsPositions = new DriverSeasonResultsPositionsActor(assets, series, result);
            table.add(resultsPositions).size(resultsPositions.getWidth(), resultsPositions.getHeight()).padBottom(8f).row();
        }

        // Sized to its preferred size before centring, so getX, getY and getHeight below give the
        // real grid bounds.
        table.setSize(table.getPrefWidth(), table.getPrefHeight());
        table.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(table);

        // The header's bottom sits 8 px above the table's top; it is added outside the table, so
        // the centring ignores it.
        float y = table.getY() + table.getHeight() + 8;

        DriverSeasonResultsTracksActor driverSeasonResultsTracks = new DriverSeasonResultsTracksActor(assets, series);
        // E.g. a table at x = 100 puts the first header cell at 808, matching the first points
        // cell after the 700 px name cell and 8 px pad.
        driverSeasonResultsTracks.setPosition(table.getX() + DRIVER_CELL_WIDTH + 8, y);
        addActor(driverSeasonResultsTracks);
    }

    @Override
    protected List<GameButton> createCareerButtons(GameAssets assets) {
        return Lists.newArrayList(createBackButton(assets));
    }

    private class DriverSeasonResultsPositionsActor extends BeelineGroup {

        private DriverSeasonResultsPositionsActor(final GameAssets assets, Series series, DriverSeasonResults driverSeasonResults) {
            int i = 0;
            for (Track track : series.getTracks()) {
                BeelineActor cell = new BeelineActor(assets.createSprite(() -> "square"), CELL_WIDTH, CELL_HEIGHT);
                // Cells step by 128 px (120 + 8), so track i starts at x = 128 * i.
                cell.setX((cell.getWidth() + 8f) * i);
                cell.setColor(GameAssets.BLUE);
                addActor(cell);

                // Finishes are matched to tracks by index, and only tracks with a finish get a
                // label: with 3 finishes and 10 tracks, cells 0 to 2 show points and 3 to 9 stay
                // blank.
                if (i < driverSeasonResults.getFinishes().size()) {
                    BeelineLabel points = new BeelineLabel("" + GameUtils.getPointsForPosition(driverSeasonResults.getFinishes().get(i)), assets.getSkin());
                    points.setFontScale(0.7f);
                    points.setPositionAndResize(cell.getX() + cell.getWidth() / 2, cell.getY() + cell.getHeight() / 2, Align.center);
                    addActor(points);
                }

                i++;
            }

            // The cell after the loop holds the total; with 10 tracks i is 10, so it starts at
            // 1280 and the row is 1400 wide.
            BeelineActor cell = new BeelineActor(assets.createSprite(() -> "square"), CELL_WIDTH, CELL_HEIGHT);
            cell.setX((cell.getWidth() + 8f) * i);
            cell.setColor(GameAssets.BLUE);
            addActor(cell);

            setSize(cell.getX() + cell.getWidth(), cell.getY() + cell.getHeight());

            // Uses the same points rule as the cells, so the total equals the sum of the labels
            // shown.
            int totalPoints = driverSeasonResults.getFinishes().stream().mapToInt(GameUtils::getPointsForPosition).sum();

            BeelineLabel totalLabel = new BeelineLabel("" + totalPoints, assets.getSkin());
            totalLabel.setFontScale(0.8f);
            totalLabel.setPositionAndResize(cell.getX() + cell.getWidth() / 2, cell.getY() + cell.getHeight() / 2, Align.center);
            addActor(totalLabel);
        }
    }

    private class DriverSeasonResultsDriverActor extends BeelineGroup {

        private DriverSeasonResultsDriverActor(final GameAssets assets, DriverSeasonResults driverSeasonResults) {
            BeelineActor cell = new BeelineActor(assets.createSprite(() -> "square"), DRIVER_CELL_WIDTH, CELL_HEIGHT);
            cell.setColor(GameAssets.BLUE);
            addActor(cell);

            // Sized before the name is placed, because the name's vertical position reads
            // getHeight.
            setSize(cell.getWidth(), cell.getHeight());

            Driver driver = driverSeasonResults.getDriver();
            DriverNumber driverNumber = new DriverNumber(assets, careerGameModelService.getCurrentTeamForDriver(careerGameModel, driver), driver);
            driverNumber.setPosition(16f, cell.getHeight() / 2, Align.left);
            addActor(driverNumber);

            BeelineLabel name = new BeelineLabel(driver.getName(), assets.getSkin());
            // The human driver's name is picked out in yellow.
            if (careerGameModel.getHumanDriver().equals(driver)) {
                name.setColor(GameAssets.YELLOW);
            }
            name.setPosition(driverNumber.getX() + driverNumber.getWidth() + 16f, getHeight() / 2, Align.left);
            addActor(name);
        }
    }

    /**
     * Header row: one numbered cell per track, then a Total cell, on the same 128 px step as the
     * points rows.
     */
    private class DriverSeasonResultsTracksActor extends BeelineGroup {

        private DriverSeasonResultsTracksActor(final GameAssets assets, Series series) {
            int i = 0;
            // Counts from 1 while i counts from 0, so the cell at index 0 is labelled 1.
            int trackCount = 1;
            for (Track track : series.getTracks()) {
                BeelineActor cell = new BeelineActor(assets.createSprite(() -> "square"), CELL_WIDTH, CELL_HEIGHT);
                cell.setColor(GameAssets.BLUE);
                cell.setX((cell.getWidth() + 8f) * i);
                addActor(cell);

                // Stretched each pass to reach the latest cell; the setSize after the Total cell
                // sets the final size.
                setSize(cell.getX() + cell.getWidth(), cell.getHeight());

                i++;

                BeelineLabel trackNumber = new BeelineLabel("" + trackCount++, assets.getSkin());
                trackNumber.setFontScale(0.8f);
                trackNumber.setPositionAndResize(cell.getX() + cell.getWidth() / 2, cell.getY() + cell.getHeight() / 2, Align.center);
                addActor(trackNumber);
            }

            BeelineActor cell = new BeelineActor(assets.createSprite(() -> "square"), CELL_WIDTH, CELL_HEIGHT);
            cell.setX((cell.getWidth() + 8f) * i);
            cell.setColor(GameAssets.BLUE);
            addActor(cell);

            setSize(cell.getX() + cell.getWidth(), cell.getY() + cell.getHeight());

            BeelineLabel totalLabel = new BeelineLabel("Total", assets.getSkin());
            totalLabel.setFontScale(0.5f);
            totalLabel.setPositionAndResize(cell.getX() + cell.getWidth() / 2, cell.getY() + cell.getHeight() / 2, Align.center);
            addActor(totalLabel);
        }
    }
}
