/*
 * Plays whole sessions through HeadlessGame as a user would: a single race from menu to result,
 * practice laps, pause and sound, the pedals and keys across skidding and the start lights, and
 * back navigation through the selectors. Keys go to the screen's keyDown and keyUp, and the model
 * is ticked through the service before screen.act, so the stage shows the new state.
 */
package com.quavolia.marbles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.core.RaceGameModelService;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.core.Tracks;
import com.quavolia.marbles.utils.GameUtils;

import java.util.List;

import org.junit.Test;

public class RaceTest {

    private final RaceGameModelService service = SingletonService.getInstance(RaceGameModelService.class);

    @Test
    public void singleRaceQualifiesRacesAndReturnsToTheMenu() {
        HeadlessGame g = new HeadlessGame();
        g.press("Single Race");
        assertTrue(g.content() instanceof SeriesSelectorContent);
        g.select(Series.KARTS);
        assertTrue(g.content() instanceof TeamSelectorContent);
        g.select(Series.KARTS.getSeriesTeams().getTeams().get(0));
        assertTrue(g.content() instanceof TrackSelectorContent);
        g.select(Tracks.QINGDAO);
        assertTrue(g.content() instanceof RaceSettingsContent);
        g.press("Continue");

        RaceGameModel model = g.raceModel();
        assertTrue(model.isQualifying());
        g.screen.act(0.016f);
        assertTrue(g.showsText("Qualifying"));
        assertTrue(g.showsText("Warm up lap"));
        assertNotNull(HeadlessGame.find(g.content(), a -> a instanceof MapView));
        assertNotNull(HeadlessGame.find(g.content(), a -> a instanceof NextCornerSign));
        // Start Race stays hidden until qualifying is over.
        assertFalse(g.button("Start\nRace").isVisible());
        g.screen.keyDown(Input.Keys.A);
        g.runSession(20000);
        // Every car but the user's has two laps recorded; the user's car is not required to
        // finish.
        assertTrue(model.getRaceCars().stream().allMatch(car -> car.getLapTicks().size() == 2 || car == model.getUserRaceCar()));
        assertTrue(g.button("Start\nRace").isVisible());

        g.press("Start\nRace");
        assertEquals(RaceGameModel.Mode.RACE, model.getMode());
        LightsGroup lights = (LightsGroup) HeadlessGame.find(g.content(), a -> a instanceof LightsGroup);
        // The five lights are picked out by their width of 55.
        assertEquals(5, HeadlessGame.findAll(lights, light -> light.getWidth() == 55).size());
        // After one second the race is still not running; after five one-second acts in all it is,
        // so the lights go out somewhere in between.
        g.screen.act(1f);
        assertFalse(model.isRunning());
        for (int i = 0; i < 4; i++) {
            g.screen.act(1f);
        }
        assertTrue(model.isRunning());
        g.screen.keyDown(Input.Keys.A);
        g.runSession(20000);
        // The header counts the single race lap.
        assertTrue(g.showsText("Race - 1/1 Laps"));
        LeaderboardActor leaderboard = (LeaderboardActor) HeadlessGame.find(g.content(), a -> a instanceof LeaderboardActor);
        // All twelve cars get a leaderboard entry.
        assertEquals(12, HeadlessGame.findAll(leaderboard, a -> a instanceof LeaderboardEntryActor).size());
        // From a single race the finished button goes straight back to the menu.
        g.press("Race\nFinished");
        assertTrue(g.content() instanceof MenuContent);
    }

    @Test
    public void practiceRunsEndlessTimedLapsUntilBack() {
        HeadlessGame g = new HeadlessGame();
        g.startPractice();

        RaceGameModel model = g.raceModel();
        assertEquals(RaceGameModel.Mode.PRACTICE, model.getMode());
        assertEquals(1, model.getRaceCars().size());
        g.screen.keyDown(Input.Keys.A);
        List<Float> lapTicks = model.getUserRaceCar().getLapTicks();
        // Ticks until three laps are recorded or 20000 ticks pass.
        for (int i = 0; i < 20000 && lapTicks.size() < 3; i++) {
            service.eachTick(model);
        }
        g.screen.act(0.016f);
        // Practice does not end the user's car, however many laps it runs.
        assertFalse(model.getUserRaceCar().isRaceOver());
        assertTrue(g.showsText("Practice - 3 Laps"));
        assertTrue(g.showsText("Last Lap: "));
        // The shown last lap is the third, formatted by GameUtils.renderTime.
        assertTrue(g.showsText(GameUtils.renderTime(lapTicks.get(2))));

        g.screen.keyUp(Input.Keys.ESCAPE);
        assertTrue(g.content() instanceof MenuContent);
    }

    @Test
    public void pauseStopsTheRaceAndTogglesTheSound() {
        HeadlessGame g = new HeadlessGame();
        g.startPractice();
        RaceGameModel model = g.raceModel();
        g.screen.act(0.016f);
        // While paused, two acts leave the tick count where it was.
        g.press("Pause");
        int ticks = model.getTicks();
        g.screen.act(0.016f);
        g.screen.act(0.016f);
        assertEquals(ticks, model.getTicks());

        // Every test shares the one SOUND mock, so its recorded calls are cleared before checking.
        clearInvocations(HeadlessGame.SOUND);
        g.press("Sound on");
        // The sound flag lives in the preferences with a default of true and now reads false.
        assertFalse(Gdx.app.getPreferences("beelinelibgdx").getBoolean("sound", true));
        assertNotNull(g.button("Sound off"));
        g.screen.act(0.016f);
        // The next act sets the shared sound's volume to 0.
        verify(HeadlessGame.SOUND, atLeastOnce()).setVolume(anyLong(), eq(0f));

        g.press("Resume");
        g.screen.act(0.016f);
        // After Resume, one act advances the model exactly one tick.
        assertEquals(ticks + 1, model.getTicks());
    }

    @Test
    public void pedalsAndKeysSetTheForceOnceTheLightsAreOut() {
        HeadlessGame g = new HeadlessGame();
        g.startSingleRace();
        RaceCar car = g.raceModel().getUserRaceCar();
        // In qualifying the controls act at once: Z gives -1, and releasing it gives 0.
        g.screen.keyDown(Input.Keys.Z);
        assertEquals(-1f, car.getForce(), 0f);
        g.screen.keyUp(Input.Keys.Z);
        assertEquals(0f, car.getForce(), 0f);
        g.button("Accelerate").onTouchDown();
        assertEquals(1f, car.getForce(), 0f);
        g.button("Accelerate").onTouchUp();
        assertEquals(0f, car.getForce(), 0f);

        g.screen.keyDown(Input.Keys.A);
        // Ticks until the car goes off road, for at most 5000 ticks.
        for (int i = 0; i < 5000 && car.getOffRoadFrames() == 0; i++) {
            service.eachTick(g.raceModel());
        }
        g.screen.act(0.016f);
        assertTrue(g.showsText("Skidding"));
        // While the car skids, the accelerator is disabled.
        assertTrue(g.button("Accelerate").isDisabled());

        g.runSession(20000);
        // With the race started but the lights still on, Accelerate gives no force, while Brake
        // still gives -1.
        g.press("Start\nRace");
        g.button("Accelerate").onTouchDown();
        assertEquals(0f, car.getForce(), 0f);
        g.button("Brake").onTouchDown();
        assertEquals(-1f, car.getForce(), 0f);
        g.button("Brake").onTouchUp();
        // Five one-second acts get past the lights, after which Accelerate gives 1 again.
        for (int i = 0; i < 5; i++) {
            g.screen.act(1f);
        }
        g.button("Accelerate").onTouchDown();
        assertEquals(1f, car.getForce(), 0f);
    }

    @Test
    public void backStepsThroughTheSelectorsAndSkipsThemFromTheNextScreen() {
        HeadlessGame g = new HeadlessGame();
        g.press("Single Season");
        g.select(Series.KARTS);
        g.select(Series.KARTS.getSeriesTeams().getTeams().get(0));
        // Single Season has no track choice, so settings follow straight after the team.
        assertTrue(g.content() instanceof RaceSettingsContent);
        // ESCAPE and BACK each step back one selector screen.
        g.screen.keyUp(Input.Keys.ESCAPE);
        assertTrue(g.content() instanceof TeamSelectorContent);
        g.screen.keyUp(Input.Keys.BACK);
        assertTrue(g.content() instanceof SeriesSelectorContent);

        g.select(Series.KARTS);
        g.select(Series.KARTS.getSeriesTeams().getTeams().get(0));
        g.press("Continue");
        // In a season, Continue opens the career home rather than a race.
        assertTrue(g.content() instanceof CareerHomeContent);
        g.screen.keyUp(Input.Keys.ESCAPE);
        // From the career home, ESCAPE skips the selectors and returns to the menu.
        assertTrue(g.content() instanceof MenuContent);
    }
}
