/*
 * Tests the single-season career flow by driving a HeadlessGame through its buttons by their text:
 * choosing a series and team, running race sessions, getting back to the career home, saving and
 * loading the season, and moving on to standings and the season's end. Each test builds its own
 * game. The tests share one CareerGameModelService to read back next tracks, drivers and
 * per-driver results. careerWithOneRace gives a career whose karts series holds one season with a
 * single Vienna result, so screens can be opened without racing first.
 */
package com.quavolia.marbles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.CareerGameModel;
import com.quavolia.marbles.core.CareerGameModelService;
import com.quavolia.marbles.core.Driver;
import com.quavolia.marbles.core.DriverSeasonResults;
import com.quavolia.marbles.core.SeasonResults;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.core.Team;
import com.quavolia.marbles.core.Track;
import com.quavolia.marbles.core.TrackResults;
import com.quavolia.marbles.core.Tracks;

import java.util.List;
import java.util.Random;

import org.apache.commons.lang.SerializationUtils;
import org.junit.Test;

public class SeasonTest {

    /**
     * Queried for the next track, the series' drivers and each driver's season results, so the
     * tests check the model as well as the screen text.
     */
    private final CareerGameModelService careerService = SingletonService.getInstance(CareerGameModelService.class);

    @Test
    public void singleSeasonRacesTheSeriesTracksInTurnAndSavesTheSeason() throws Exception {
        HeadlessGame g = new HeadlessGame();
        g.press("Single Season");
        assertTrue(g.content() instanceof SeriesSelectorContent);
        g.select(Series.KARTS);
        // Picks the team at index 1 of the karts series; the next assertion expects its name on
        // the career home.
        g.select(Series.KARTS.getSeriesTeams().getTeams().get(1));
        g.press("Continue");
        CareerHomeContent home = (CareerHomeContent) g.content();
        assertTrue(g.showsText("Team Red"));

        // Button labels with two words are matched with their embedded newline.
        g.press("Next\nRace");
        CareerGameModel career = g.raceModel().getCareerGameModel();
        assertSame(Tracks.VIENNA, g.raceModel().getTrack());
        g.screen.keyDown(Input.Keys.A);
        g.runSession(20000);
        g.press("Start\nRace");
        // Five one-second act steps between pressing Start Race and running the race session.
        for (int i = 0; i < 5; i++) {
            g.screen.act(1f);
        }
        g.screen.keyDown(Input.Keys.A);
        g.runSession(20000);
        g.press("Race\nFinished");

        // The same home content instance comes back after the race, so references taken before the
        // race, such as home, stay valid.
        assertSame(home, g.content());
        SeasonResults season = career.getSeriesResults().getSeriesResultsMap().get(Series.KARTS).get(0);
        // Twelve entries at Vienna are asserted, one per classified driver, and the next track
        // after Vienna must be Milan.
        assertEquals(12, season.getTrackResults().get(Tracks.VIENNA).getRaceResults().size());
        assertSame(Tracks.MILAN, careerService.getNextTrack(career, Series.KARTS).get());
        // The file season1 written after the race holds exactly one track result, which shows the
        // save happened after Vienna and before any later race.
        CareerGameModel saved = (CareerGameModel) g.game.loadObject("season1");
        assertEquals(1, saved.getSeriesResults().getSeriesResultsMap().values().iterator().next().get(0).getTrackResults().size());

        // Adds empty results for every other karts track; putIfAbsent keeps Vienna's real result.
        // Refreshing afterwards lets the home screen see the season as complete and offer its
        // Season Complete button.
        for (Track track : Series.KARTS.getTracks()) {
            season.getTrackResults().putIfAbsent(track, new TrackResults());
        }
        home.refresh();
        g.press("Season\nComplete");
        assertTrue(g.showsText("Season Complete"));
        g.press("Main Menu");
        assertTrue(g.content() instanceof MenuContent);
    }

    @Test
    public void standingsShowEachDriversPointsPerTrackAndTotal() {
        HeadlessGame g = new HeadlessGame();
        CareerGameModel career = careerWithOneRace();
        // Opens the career home directly on a prepared career instead of going through the menus.
        g.screen.setScreenContent(new CareerHomeContent(g.game, g.game.getAssets(), g.screen, career));
        g.press("Standings");

        assertTrue(g.content() instanceof CareerStandingsContent);
        for (Driver driver : careerService.getAllDriversForSeries(Series.KARTS)) {
            assertTrue(g.showsText(driver.getName()));
        }
        assertTrue(g.showsText("Total"));
        // In careerWithOneRace the Vienna order is getAllDriversForSeries order, so its first two
        // drivers score 25 and 18, the points UtilsTest checks for 1st and 2nd.
        assertTrue(g.showsText("25"));
        assertTrue(g.showsText("18"));
        g.press("Back");
        assertTrue(g.content() instanceof CareerHomeContent);

        // The human finishes 1st at track 1, 2nd at track 2 ...: the finishes keep track order.
        SeasonResults season = career.getSeriesResults().getSeriesResultsMap().get(Series.KARTS).get(0);
        // Replaces the single Vienna result with one result per karts track.
        season.getTrackResults().clear();
        List<Track> tracks = Series.KARTS.getTracks();
        for (int i = 0; i < tracks.size(); i++) {
            // A fresh list each pass: the human is removed and reinserted at index i, so at i = 2
            // the human is third. The expected 1 to 6 therefore needs six karts tracks, in this
            // order.
            List<Driver> order = careerService.getAllDriversForSeries(Series.KARTS);
            order.remove(career.getHumanDriver());
            order.add(i, career.getHumanDriver());
            TrackResults trackResults = new TrackResults();
            trackResults.setRaceResults(order);
            season.getTrackResults().put(tracks.get(i), trackResults);
        }
        // Runs the check on the live career and on a serialized copy. Java serialization keeps
        // shared references inside one copied graph, so the == match on the human driver still
        // finds them in the clone.
        for (CareerGameModel model : List.of(career, (CareerGameModel) SerializationUtils.clone(career))) {
            Series series = careerService.getSeriesForDriver(model, model.getHumanDriver());
            DriverSeasonResults human = careerService.getDriverSeasonResults(model, series).stream()
                    .filter(results -> results.getDriver() == model.getHumanDriver()).findFirst().get();
            assertEquals(List.of(1, 2, 3, 4, 5, 6), human.getFinishes());
        }
    }

    @Test
    public void singleSeasonOffersToLoadTheSavedSeason() {
        HeadlessGame g = new HeadlessGame();
        // A saved career makes Single Season ask whether to load it, and loading shows its Vienna
        // points.
        g.game.saveObject(careerWithOneRace(), "season1");
        g.press("Single Season");
        assertTrue(g.showsText("Load existing season?"));
        g.press("Load Existing");
        assertTrue(g.content() instanceof CareerHomeContent);
        assertTrue(g.showsText("25"));

        // Escape goes back from the current screen so the menu buttons can be pressed again.
        g.screen.keyUp(Input.Keys.ESCAPE);
        g.press("Single Season");
        g.press("New Season");
        assertTrue(g.content() instanceof SeriesSelectorContent);
        assertFalse(g.showsText("Load existing season?"));

        g.screen.keyUp(Input.Keys.ESCAPE);
        // Overwrites the save with text that is not a serialized object; Single Season then goes
        // straight to the series selector.
        Gdx.files.local("season1").writeString("not a season", false);
        g.press("Single Season");
        assertTrue(g.content() instanceof SeriesSelectorContent);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nextRaceIsInTheSeriesTheHumanNowDrivesIn() {
        HeadlessGame g = new HeadlessGame();
        // Works on a serialized copy of all series, so moving drivers between teams below leaves
        // the shared Series constants used by other tests untouched.
        List<Series> series = (List<Series>) SerializationUtils.clone(Lists.newArrayList(Series.getAllSeries()));
        Team kartTeam = series.get(0).getSeriesTeams().getTeams().get(0);
        Team superKartTeam = series.get(1).getSeriesTeams().getTeams().get(0);
        Driver human = kartTeam.getDriver1();
        CareerGameModel career = new CareerGameModel(new Random(1), true, careerWithOneRace().getRaceSettings(), series, human);
        g.screen.setScreenContent(new CareerHomeContent(g.game, g.game.getAssets(), g.screen, career));

        // Swaps the human into the first team of series 1. After a refresh, Next Race must use
        // that series' first track and car type rather than the karts ones.
        kartTeam.setDriver1(superKartTeam.getDriver1());
        superKartTeam.setDriver1(human);
        g.content().refresh();
        g.press("Next\nRace");
        assertSame(series.get(1).getTracks().get(0), g.raceModel().getTrack());
        assertSame(series.get(1).getRaceCarType(), g.raceModel().getUserRaceCar().getRaceCarType());
    }

    /**
     * Builds a career with the first karts team's driver 1 as the human, difficulty level 0, one
     * lap and a seeded Random(1). One karts season holds only a Vienna result in
     * getAllDriversForSeries order.
     */
    private CareerGameModel careerWithOneRace() {
        Driver human = Series.KARTS.getSeriesTeams().getTeams().get(0).getDriver1();
        RaceSettings settings = new RaceSettings();
        settings.setDifficultyLevel(DifficultyLevel.LEVELS.get(0));
        settings.setLaps(1);
        CareerGameModel career = new CareerGameModel(new Random(1), true, settings, Series.getAllSeries(), human);
        SeasonResults season = new SeasonResults();
        TrackResults vienna = new TrackResults();
        vienna.setRaceResults(careerService.getAllDriversForSeries(Series.KARTS));
        season.getTrackResults().put(Tracks.VIENNA, vienna);
        // Wrapped in an ArrayList because List.of alone gives a list that cannot be changed.
        career.getSeriesResults().getSeriesResultsMap().put(Series.KARTS, new java.util.ArrayList<>(java.util.List.of(season)));
        return career;
    }
}
