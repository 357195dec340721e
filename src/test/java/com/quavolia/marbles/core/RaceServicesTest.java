/*
 * Tests the simulation directly through the singleton services: a full qualifying then race with
 * only AI cars, skidding and blocking at a corner on a hand-built track, a lap end reached only by
 * the AI's braking look-ahead, and gaps measured around the lap. runUntilAllOver ticks a model
 * until every car's race is over.
 */
package com.quavolia.marbles.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.Lists;
import com.quavolia.marbles.ui.DifficultyLevel;
import com.quavolia.marbles.ui.LeaderboardEntry;
import com.quavolia.marbles.ui.RaceSettings;

import java.util.List;
import java.util.Random;

import org.junit.Test;

public class RaceServicesTest {

    private final RaceGameModelService modelService = SingletonService.getInstance(RaceGameModelService.class);
    private final RaceCarService carService = SingletonService.getInstance(RaceCarService.class);

    /**
     * Package-private so CareerServicesTest can build its career from it. The difficulty is the
     * first entry of DifficultyLevel.LEVELS.
     */
    static RaceSettings settings(int laps) {
        RaceSettings settings = new RaceSettings();
        settings.setDifficultyLevel(DifficultyLevel.LEVELS.get(0));
        settings.setLaps(laps);
        return settings;
    }

    private void runUntilAllOver(RaceGameModel model) {
        model.setRunning(true);
        // The 30000-tick cap is 500 seconds at 60 ticks a second. It makes a car that never
        // finishes fail the assertion below instead of hanging the run.
        for (int i = 0; i < 30000 && model.getRaceCars().stream().anyMatch(car -> !car.isRaceOver()); i++) {
            modelService.eachTick(model);
        }
        assertTrue(model.getRaceCars().stream().allMatch(RaceCar::isRaceOver));
    }

    /**
     * Sums the lap ticks as a double, the race time that orders cars which have done the same
     * number of laps.
     */
    private static double total(RaceCar car) {
        return car.getLapTicks().stream().mapToDouble(Float::floatValue).sum();
    }

    @Test
    public void qualifyingSetsTheGridAndTheRaceRanksByLapsThenTime() {
        Driver human = Series.KARTS.getSeriesTeams().getTeams().get(0).getDriver1();
        RaceGameModel model = modelService.generate(new Random(8), RaceGameModel.Mode.QUALIFYING, Tracks.QINGDAO, Series.KARTS, human, settings(2));
        // With the user car cleared, no car is the player's, and every car can run its laps
        // without input.
        model.setUserRaceCar(null);
        runUntilAllOver(model);
        List<LeaderboardEntry> qualifying = modelService.getLeaderboardEntries(model, false).getLeaderboardEntries();
        // Each qualifier has two laps from settings(2). Its entry time is the second lap, index 1,
        // and entries run from fastest to slowest.
        for (int i = 0; i < qualifying.size(); i++) {
            assertEquals(2, qualifying.get(i).getRaceCar().getLapTicks().size());
            assertEquals(qualifying.get(i).getRaceCar().getLapTicks().get(1), qualifying.get(i).getTicks(), 0f);
            assertTrue(i == 0 || qualifying.get(i - 1).getTicks() <= qualifying.get(i).getTicks());
        }

        modelService.resetModelForRace(model);
        assertEquals(RaceGameModel.Mode.RACE, model.getMode());
        assertFalse(model.isRunning());
        RaceCar pole = qualifying.get(0).getRaceCar();
        assertSame(pole, model.getQualifyingLeaderboard().getLeaderboardEntries().get(0).getRaceCar());
        // Pole starts half a kart length short of the track length, and its lap times are cleared
        // for the race.
        assertEquals(Tracks.QINGDAO.getLength() - RaceCarType.KART.getLength() * 0.5f, pole.getTrackPosition(), 0.001f);
        assertTrue(pole.getLapTicks().isEmpty());

        runUntilAllOver(model);
        modelService.finishRace(model);
        List<LeaderboardEntry> race = model.getRaceLeaderboard().getLeaderboardEntries();
        // Only the winner must have both laps. Each car ranks ahead of the next if it has more
        // laps, or the same number of laps and no greater total; every recorded lap is positive.
        assertEquals(2, race.get(0).getRaceCar().getLapTicks().size());
        for (int i = 1; i < race.size(); i++) {
            RaceCar ahead = race.get(i - 1).getRaceCar();
            RaceCar behind = race.get(i).getRaceCar();
            assertTrue(behind.getLapTicks().size() <= 2 && behind.getLapTicks().stream().allMatch(ticks -> ticks > 0));
            assertTrue(ahead.getLapTicks().size() > behind.getLapTicks().size()
                    || ahead.getLapTicks().size() == behind.getLapTicks().size() && total(ahead) <= total(behind));
        }
    }

    @Test
    public void cornersTakenTooFastSkidAndACarJustAheadBlocksInTheRace() {
        Team team = Series.KARTS.getSeriesTeams().getTeams().get(0);
        // A 100-long track with one corner at 50, whose limit works out as 30 in the skid count
        // below.
        Track track = new Track("Test", 100, Lists.newArrayList(new Corner(50, 30)));
        RaceCar fast = new RaceCar(RaceCarType.KART, team, team.getDriver1());
        RaceCar slow = new RaceCar(RaceCarType.KART, team, team.getDriver2());
        RaceCar ahead = new RaceCar(RaceCarType.KART, team, team.getDriver2());
        RaceGameModel model = new RaceGameModel(new Random(1), 2f, settings(1), track, Lists.newArrayList(fast, slow, ahead), null);
        model.setMode(RaceGameModel.Mode.RACE);
        // Both cars sit just before the corner at 50, so one tick carries them through it. ahead
        // is 52 - 49.95 = 2.05 beyond slow, close enough to block it.
        fast.setTrackPosition(49.9f);
        fast.setSpeed(42.3f);
        slow.setTrackPosition(49.95f);
        slow.setSpeed(29f);
        ahead.setTrackPosition(52f);

        carService.eachTick(model, fast, false);
        // fast is moved away after its tick so it cannot be the car just ahead of slow.
        fast.setTrackPosition(10f);
        carService.eachTick(model, slow, false);
        // The expected count is (43 - 30) * 8 = 104, that is 8 frames for each unit over the
        // corner's 30.
        assertEquals((43 - 30) * 8, fast.getOffRoadFrames());
        assertEquals(0, slow.getOffRoadFrames());
        fast.setForce(1f);
        // A skidding car pushed at full force gets -0.25 rather than forward drive.
        assertEquals(-0.25f, carService.getAccelerationForce(fast), 0f);

        assertSame(ahead, slow.getBlockedByCar());
        slow.setForce(1f);
        float blocked = carService.getAccelerationForce(slow);
        slow.setBlockedByCar(null);
        // Being blocked halves the acceleration force.
        assertEquals(carService.getAccelerationForce(slow) / 2, blocked, 0.0001f);

        // In qualifying the same position and speed find no blocking car.
        model.setMode(RaceGameModel.Mode.QUALIFYING);
        slow.setTrackPosition(49.95f);
        slow.setSpeed(29f);
        carService.eachTick(model, slow, false);
        assertNull(slow.getBlockedByCar());
    }

    @Test
    public void theAiBrakingLookAheadAcrossTheLineEndsNoLapOfTheRealRace() {
        Team team = Series.KARTS.getSeriesTeams().getTeams().get(0);
        // The corner at 99.9 sits just before the line at 100, so braking look-ahead from 99 at
        // speed 80 reaches past the line. The car already has its one lap of a one-lap race, so a
        // lap ended by the look-ahead would end the race and fire an event; the asserts check that
        // neither happens.
        Track track = new Track("Test", 100, Lists.newArrayList(new Corner(99.9f, 30)));
        RaceCar car = new RaceCar(RaceCarType.KART, team, team.getDriver1());
        RaceGameModel model = new RaceGameModel(new Random(1), 2f, settings(1), track, Lists.newArrayList(car), null);
        List<RaceCar> lapEvents = Lists.newArrayList();
        // The listener collects every car that the model reports through its race events.
        model.getRaceEventListeners().add(lapEvents::add);
        car.getLapTicks().add(500f);
        car.setTrackPosition(99f);
        car.setSpeed(80f);

        SingletonService.getInstance(RaceCarAiService.class).eachTickAi(model, car);
        assertFalse(model.isRaceOver());
        assertTrue(lapEvents.isEmpty());
        assertEquals(1, car.getLapTicks().size());
    }

    @Test
    public void gapsAreTheShortestWayRoundTheLap() {
        RaceGameModel model = new RaceGameModel(new Random(1), 2f, settings(1), Tracks.VIENNA, Lists.newArrayList(), null);
        // These values fit a 300-long lap: 295 to 5 the short way forward is 5 + 300 - 295 = 10,
        // the reverse is -10, and 100 to 120 needs no wrap.
        assertEquals(10f, modelService.getXGap(model, 295, 5), 0f);
        assertEquals(-10f, modelService.getXGap(model, 5, 295), 0f);
        assertEquals(20f, modelService.getXGap(model, 100, 120), 0f);
    }
}
