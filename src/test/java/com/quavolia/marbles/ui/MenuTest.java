/*
 * Drives the menu through HeadlessGame: the version text and which modes are enabled on a fresh
 * start, the page square's link, closing popups by touching the backdrop, how SelectorGroup wraps
 * its rows, and race settings chosen once being offered again the next time. Each test builds its
 * own harness, which clears saved state first.
 */
package com.quavolia.marbles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.Series;
import com.quavolia.marbles.core.Tracks;

import java.util.List;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineNinePatch;
import org.junit.Test;

public class MenuTest {

    @Test
    public void menuShowsVersionAndModes() {
        HeadlessGame g = new HeadlessGame();
        assertTrue(g.content() instanceof MenuContent);
        // The label is getVersionName from DesktopPlatformUtils with a leading v.
        assertTrue(g.showsText("v1.0"));
        assertFalse(g.button("Single Race").isDisabled());
        assertFalse(g.button("Single Season").isDisabled());
        assertFalse(g.button("Practice Track").isDisabled());
        // On a fresh start only Start Career is disabled.
        assertTrue(g.button("Start Career").isDisabled());
    }

    @Test
    public void pageSquareOpensThePageInTheBrowser() {
        HeadlessGame g = new HeadlessGame();
        // Gdx.net is replaced after the game starts, so the touch's openURI lands on the mock.
        Gdx.net = mock(Net.class);
        // The square is found by its top-right corner meeting the game's width and height.
        BeelineActor square = (BeelineActor) HeadlessGame.find(g.content(), a -> a instanceof BeelineActor
                && a.getRight() == RaceGame.getWidth() && a.getTop() == RaceGame.getHeight());
        square.onTouchUp();
        // The expected URL is the fixed prefix that DesktopPlatformUtils.openFB adds to the page
        // name the square passes.
        verify(Gdx.net).openURI("https://www.facebook.com/000000000000000");
    }

    @Test
    public void touchingOutsideClosesAPopupUnlessItCantBeCancelled() {
        HeadlessGame g = new HeadlessGame();
        AbstractRaceScreenContent menu = g.content();
        menu.showPopup(new OkPopup(g.game.getAssets(), menu, "Title", "Message"));
        // The backdrop is the nine-patch covering the whole game area.
        BeelineNinePatch backdrop = (BeelineNinePatch) HeadlessGame.find(menu, a -> a instanceof BeelineNinePatch
                && a.getWidth() == RaceGame.getWidth() && a.getHeight() == RaceGame.getHeight());
        backdrop.onTouchUp();
        assertFalse(menu.hasPopup());

        // The backdrop found for the first popup is touched again; with the cannot-cancel flag
        // set, the popup stays.
        menu.showPopupCantCancel(new OkPopup(g.game.getAssets(), menu, "Title", "Message"), true);
        backdrop.onTouchUp();
        assertTrue(menu.hasPopup());
    }

    @Test
    public void selectorRowsAllWrapAtTheFirstRowsCount() {
        HeadlessGame g = new HeadlessGame();
        // All series listed twice make twelve, so getAllSeries holds six.
        List<Series> twelve = Lists.newArrayList(Series.getAllSeries());
        twelve.addAll(Series.getAllSeries());
        SelectorGroup<Series, SeriesActor> group = new SelectorGroup<Series, SeriesActor>(g.game.getAssets(), twelve) {
            @Override
            SeriesActor createActor(GameAssets gameAssets, Series series) {
                return new SeriesActor(gameAssets, series);
            }
        };
        // Twelve actors in three rows means four to a row.
        assertEquals(3, ((Table) group.getChildren().first()).getRows());
    }

    @Test
    public void chosenRaceSettingsArePreselectedNextTime() {
        HeadlessGame g = new HeadlessGame();
        // The first Single Race uses the defaults, Rookie and one lap, and ESCAPE leaves it.
        g.startSingleRace();
        assertEquals("Rookie", g.raceModel().getRaceSettings().getDifficultyLevel().getDescription());
        assertEquals(1, g.raceModel().getRaceSettings().getLaps());
        g.screen.keyUp(Input.Keys.ESCAPE);

        g.press("Single Race");
        g.select(Series.KARTS);
        g.select(Series.KARTS.getSeriesTeams().getTeams().get(0));
        g.select(Tracks.QINGDAO);
        List<Actor> selectors = HeadlessGame.findAll(g.content(), a -> a instanceof ListSelector);
        // One press of > on each of the first two list selectors moves difficulty to the next
        // level and laps from 1 to 2. ESCAPE then leaves without starting.
        HeadlessGame.button((Group) selectors.get(0), ">").press();
        HeadlessGame.button((Group) selectors.get(1), ">").press();
        g.screen.keyUp(Input.Keys.ESCAPE);
        assertTrue(g.content() instanceof TrackSelectorContent);

        // Back on the settings, Amateur is already chosen though nothing was pressed this time.
        g.select(Tracks.QINGDAO);
        assertTrue(g.showsText("Amateur"));
        g.press("Continue");
        RaceSettings settings = g.raceModel().getRaceSettings();
        assertEquals("Amateur", settings.getDifficultyLevel().getDescription());
        assertEquals(2, settings.getLaps());
    }
}
