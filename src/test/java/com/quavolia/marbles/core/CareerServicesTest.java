/*
 * Checks how a finished career race feeds the season. careerAfterVienna turns a Vienna karts
 * qualifying model into a race, forces one lap time per car and calls finishRace. The tests then
 * read points, standings, the next track and team totals from the career, confirm that a
 * serialized copy keeps them, and expect an error for a driver outside every series.
 */
package com.quavolia.marbles.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quavolia.marbles.ui.LeaderboardEntry;

import java.util.List;
import java.util.Random;

import org.apache.commons.lang.SerializationUtils;
import org.junit.Test;

public class CareerServicesTest {

    private final RaceGameModelService modelService = SingletonService.getInstance(RaceGameModelService.class);
    private final CareerGameModelService careerService = SingletonService.getInstance(CareerGameModelService.class);

    /**
     * The human takes the first seat of team index 2, and the seed 3 Random fixes the career. Each
     * car gets one lap of 1000 - i ticks: 1000 for the first car, 999 for the second and so on.
     * With no two times equal, the order is fully decided before finishRace scores it.
     */
    private CareerGameModel careerAfterVienna() {
        Driver human = Series.KARTS.getSeriesTeams().getTeams().get(2).getDriver1();
        CareerGameModel career = new CareerGameModel(new Random(3), true, RaceServicesTest.settings(1), Series.getAllSeries(), human);
        RaceGameModel race = modelService.generate(career.getRandom(), RaceGameModel.Mode.QUALIFYING, Tracks.VIENNA, Series.KARTS, human, career.getRaceSettings());
        race.setCareerGameModel(career);
        // Resetting switches the model to RACE mode, as RaceServicesTest checks, before any lap
        // time is added.
        modelService.resetModelForRace(race);
        List<RaceCar> cars = race.getRaceCars();
        for (int i = 0; i < cars.size(); i++) {
            cars.get(i).getLapTicks().add(1000f - i);
        }
        modelService.finishRace(race);
        return career;
    }

    @Test
    public void aFinishedCareerRaceScoresTheSeasonAndMovesOn() {
        CareerGameModel career = careerAfterVienna();
        // Results are keyed by series, then by season index 0, then by track. The list runs in
        // finishing order, since its first two entries score 25 and 18.
        List<Driver> results = career.getSeriesResults().getSeriesResultsMap().get(Series.KARTS).get(0)
                .getTrackResults().get(Tracks.VIENNA).getRaceResults();
        assertEquals(12, results.size());
        assertSame(Tracks.MILAN, careerService.getNextTrack(career, Series.KARTS).get());

        Driver winner = results.get(0);
        Driver second = results.get(1);
        assertEquals(25, careerService.getPointsForDriver(career, Series.KARTS, winner));
        assertEquals(18, careerService.getPointsForDriver(career, Series.KARTS, second));
        assertEquals(0, careerService.getPointsForDriver(career, Series.KARTS, results.get(11)));
        assertEquals(1, careerService.getStandingsPositionForDriver(career, Series.KARTS, winner));
        // Twelfth place scores nothing and ranks last.
        assertEquals(12, careerService.getStandingsPositionForDriver(career, Series.KARTS, results.get(11)));
        Team winnersTeam = careerService.getCurrentTeamForDriver(career, winner);
        // A team's points are the sum of its two drivers' points, compared here with a zero float
        // delta.
        assertEquals(careerService.getPointsForDriver(career, Series.KARTS, winnersTeam.getDriver1())
                + careerService.getPointsForDriver(career, Series.KARTS, winnersTeam.getDriver2()),
                careerService.getPointsForTeam(career, Series.KARTS, winnersTeam), 0f);
        // Only the karts season has run, so a super karts driver has no points.
        assertEquals(0, careerService.getPointsForDriver(career, Series.SUPER_KARTS, Series.SUPER_KARTS.getSeriesTeams().getTeams().get(0).getDriver1()));
    }

    @Test
    public void aCareerSurvivesSerialization() {
        CareerGameModel career = careerAfterVienna();
        // The clone writes and reads the whole career, so the copy holds new Series and Driver
        // objects. Because Driver keeps identity equals, every lookup on the copy uses the copy's
        // own human driver and the series found from it.
        CareerGameModel copy = (CareerGameModel) SerializationUtils.clone(career);
        Series series = careerService.getSeriesForDriver(copy, copy.getHumanDriver());
        assertEquals("Karts", series.getName());
        assertEquals(careerService.getPointsForDriver(career, Series.KARTS, career.getHumanDriver()),
                careerService.getPointsForDriver(copy, series, copy.getHumanDriver()));
        assertEquals("Milan", careerService.getNextTrack(copy, series).get().getName());
        // Team keeps its colour as an int and builds a new Color each time, so the two colours
        // compare by value.
        assertEquals(Series.KARTS.getSeriesTeams().getTeams().get(2).getColor(), careerService.getCurrentTeamForDriver(copy, copy.getHumanDriver()).getColor());
    }

    @Test(expected = IllegalStateException.class)
    public void aDriverInNoSeriesIsAnError() {
        careerService.getSeriesForDriver(careerAfterVienna(), new Driver(7, "M. Smith", "SMT"));
    }
}
