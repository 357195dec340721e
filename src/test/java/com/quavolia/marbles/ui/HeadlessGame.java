/*
 * Boots the real game without a window. The first harness in a run starts a headless libGDX app
 * and installs mocked GL and audio; each harness then deletes the saved season, clears the
 * preferences and creates a new RaceGame, keeping its GameScreen. Helpers find actors by a
 * depth-first search of the content tree, press buttons by text, touch selectors by model, and
 * tick a race model directly before one stage act, so the screen catches up.
 */
package com.quavolia.marbles.ui;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.core.RaceGameModelService;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.core.Tracks;
import com.quavolia.marbles.desktop.DesktopPlatformUtils;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Starts RaceGame on libGDX's headless backend, with GL and audio mocked, and lets a test press
 * what a player would press.
 */
class HeadlessGame {

    /**
     * Every mocked sound is this one object, so tests can verify volume calls on it; it is static
     * because the audio mock is installed only once.
     */
    static final Sound SOUND = mock(Sound.class);

    final RaceGame game;
    final GameScreen screen;

    HeadlessGame() {
        // Gdx.app is static, so only the first harness sets up the backend and mocks, and later
        // ones reuse them.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {
            });
            // Shaders and programs get handle 1, and status queries report 1 only for compile and
            // link status (0 for anything else), so the shader programs the game builds pass their
            // checks.
            GL20 gl = mock(GL20.class);
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            doAnswer(invocation -> {
                int pname = invocation.getArgument(1);
                ((IntBuffer) invocation.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
            doAnswer(invocation -> {
                int pname = invocation.getArgument(1);
                ((IntBuffer) invocation.getArgument(2)).put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
            // Both GL entry points are set, so code reading either one gets the mock.
            Gdx.gl = Gdx.gl20 = gl;
            Audio audio = mock(Audio.class);
            when(audio.newSound(any())).thenReturn(SOUND);
            Gdx.audio = audio;
        }
        // Wiping the season file and the preferences stops careers, settings or the sound flag
        // from one test carrying into the next.
        Gdx.files.local("season1").delete();
        Gdx.app.getPreferences("beelinelibgdx").clear();
        game = new RaceGame(new DesktopPlatformUtils());
        // create() is called by hand, because the headless app was started with an empty adapter,
        // not with this game.
        game.create();
        screen = (GameScreen) game.getScreen();
    }

    AbstractRaceScreenContent content() {
        return screen.getScreenContent();
    }

    /**
     * Presses the button with this text on the current content (popups included).
     */
    void press(String text) {
        button(content(), text).press();
    }

    GameButton button(String text) {
        return button(content(), text);
    }

    /**
     * Takes the last match in the depth-first search, so a later-added actor such as a popup's
     * button wins over one with the same text beneath it. The cast expects every matching
     * TextButton to be a GameButton.
     */
    static GameButton button(Group group, String text) {
        GameButton button = (GameButton) find(group, a -> a instanceof TextButton && ((TextButton) a).getText().toString().equals(text));
        if (button == null) {
            throw new AssertionError("No button " + text);
        }
        return button;
    }

    /**
     * Practice with the first kart team at Vienna.
     */
    void startPractice() {
        press("Practice Track");
        select(Series.KARTS);
        select(Series.KARTS.getSeriesTeams().getTeams().get(0));
        select(Tracks.VIENNA);
    }

    /**
     * Single Race with the first kart team at Qingdao, on the remembered race settings.
     */
    void startSingleRace() {
        press("Single Race");
        select(Series.KARTS);
        select(Series.KARTS.getSeriesTeams().getTeams().get(0));
        select(Tracks.QINGDAO);
        press("Continue");
    }

    /**
     * Touches the selector actor showing this model, as the series, team and track screens offer.
     */
    void select(Object model) {
        ((SelectorModelActor<?>) find(content(), a -> a instanceof SelectorModelActor && ((SelectorModelActor<?>) a).getModel() == model)).onTouchUp();
    }

    boolean showsText(String text) {
        return find(content(), a -> a instanceof Label && ((Label) a).getText().toString().equals(text)) != null;
    }

    RaceGameModel raceModel() {
        // Valid only while the content is a RaceContent; otherwise the cast fails.
        return ((RaceContent) content()).getRaceGroup().getRaceGameModel();
    }

    /**
     * Ticks the race model until every car is over, as frames would, then acts the stage once.
     */
    void runSession(int maxTicks) {
        RaceGameModel model = raceModel();
        RaceGameModelService service = SingletonService.getInstance(RaceGameModelService.class);
        // Stops as soon as every car is over; maxTicks keeps a session that never ends from
        // looping forever.
        for (int i = 0; i < maxTicks && model.getRaceCars().stream().anyMatch(car -> !car.isRaceOver()); i++) {
            service.eachTick(model);
        }
        // One act lets the screen show the session's end, such as the Start Race button.
        screen.act(0.016f);
    }

    static Actor find(Group group, Predicate<Actor> predicate) {
        List<Actor> found = findAll(group, predicate);
        // Returns null when nothing matches.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    static List<Actor> findAll(Group group, Predicate<Actor> predicate) {
        List<Actor> found = new ArrayList<>();
        collect(group, predicate, found);
        return found;
    }

    /**
     * Pre-order search: a group is tested before its children, so nested matches come after their
     * parent.
     */
    private static void collect(Group group, Predicate<Actor> predicate, List<Actor> found) {
        for (Actor actor : group.getChildren()) {
            if (predicate.test(actor)) {
                found.add(actor);
            }
            if (actor instanceof Group) {
                collect((Group) actor, predicate, found);
            }
        }
    }
}
