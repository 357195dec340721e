/*
 * Shows one AbstractRaceScreenContent at a time and swaps contents with horizontal slide
 * animations, keeping a breadcrumb stack of earlier contents for going back. Every swap goes
 * through the four-argument setScreenContent: the old content may be pushed, is told
 * onScreenUnset, and slides out before removal, while the new content is placed at the origin,
 * slides in, and gets onScreenSet once its entry action ends. A STANDARD content prunes TEMPORARY
 * entries from the top of the stack. The screen also logs the frame rate about once a second and
 * maps the A and Z keys to the user's car force during a race.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.core.RaceGameModel;

import java.util.ListIterator;
import java.util.Stack;

import org.beelinelibgdx.actors.BeelineRemovable;
import org.beelinelibgdx.screens.BeelineScreen;
import org.beelinelibgdx.util.BeelineLogger;

public class GameScreen extends BeelineScreen {

    /**
     * Length of each slide in seconds. It pairs with the exp5 easing for every animated swap.
     */
    public static final float DURATION = 0.4f;
    public static final Interpolation INTERPOLATION = Interpolation.exp5;

    private final RaceGame game;
    private AbstractRaceScreenContent content;
    /**
     * Holds earlier contents with the most recent on top. goBackOneContent pops from here, and the
     * STANDARD pruning trims it from the top.
     */
    private Stack<AbstractRaceScreenContent> breadcrumbStack;

    public GameScreen(RaceGame game, Viewport viewport) {
        super(viewport);
        this.game = game;
        breadcrumbStack = new Stack<>();

    }

    /**
     * Runs the forward animation in mirror image: the old content slides right, and the new one
     * jumps one width left at once and then eases right to x=0. No breadcrumb is pushed, so going
     * back does not add the screen being left.
     */
    protected void setScreenContentBack(AbstractRaceScreenContent newContent) {
        setScreenContent(
                newContent,
                false,
                createSlideRightAction(),
                Actions.sequence(
                        createSnapToLeftAction(),
                        createSlideRightAction()));
    }

    public void setScreenContent(AbstractRaceScreenContent newContent) {
        setScreenContent(newContent, true);
    }

    /**
     * @param newContent
     * @param withBreadcrumbs whether the current content is pushed onto the
     * breadcrumb stack before it is replaced.
     */
    protected void setScreenContent(AbstractRaceScreenContent newContent, boolean withBreadcrumbs) {
        // The old content slides one width left. The new content jumps instantly to x=+width and
        // then eases left back to 0, for example 0 → 1080 → 0 over 0.4 s on a 1080-wide screen.
        setScreenContent(newContent,
                withBreadcrumbs,
                createSlideLeftAction(),
                Actions.sequence(
                        createSnapToRightAction(),
                        createSlideLeftAction()));
    }

    /**
     * Zero-length delays swap the contents without movement, but onScreenSet still runs through
     * the action sequence rather than being called here.
     */
    protected void setScreenContentSnap(AbstractRaceScreenContent newContent, boolean withBreadcrumbs) {
        setScreenContent(
                newContent,
                withBreadcrumbs,
                Actions.delay(0),
                Actions.delay(0));
    }

    protected void setScreenContent(AbstractRaceScreenContent newContent,
                                    boolean withBreadcrumbs,
                                    Action removeAction,
                                    Action addAction) {
        // On the first call there is no current content, so nothing is pushed or animated out.
        if (content != null) {
            if (withBreadcrumbs) {
                breadcrumbStack.add(content);
            }
            content.onScreenUnset();
            // Removal is queued after the exit animation, so the old actor stays on stage until it
            // has slid away.
            content.addAction(Actions.sequence(
                    removeAction,
                    Actions.removeActor()));
        }
        content = newContent;
        // The moveBy actions are relative, so the content must start at 0,0. A popped breadcrumb
        // was left one width off-screen by its exit slide and would otherwise end up off-screen
        // again.
        content.setPosition(0, 0);
        RunnableAction action = new RunnableAction();
        // Runs only after addAction completes, so the content learns it is set once it has slid
        // into place.
        action.setRunnable(() -> newContent.onScreenSet());
        content.addAction(Actions.sequence(
                addAction,
                action
        ));
        addActor(content);
        // Only STANDARD content prunes the stack. The content pushed just above may itself be
        // TEMPORARY and is then dropped here.
        if (content.getBreadcrumbBehaviour().equals(AbstractRaceScreenContent.BreadcrumbBehaviour.STANDARD)) {
            removeAnyTemporaryScreenContentsUntilNextStandard();
        }
        refresh();
    }

    private void removeAnyTemporaryScreenContentsUntilNextStandard() {
        // Starts the iterator past the last element, so previous() walks from the top of the stack
        // down.
        ListIterator<AbstractRaceScreenContent> listIterator = breadcrumbStack.listIterator(breadcrumbStack.size());
        boolean unpacked = false;
        // Stops at the first entry that is not TEMPORARY. For example, [Menu(STANDARD),
        // A(TEMPORARY), B(TEMPORARY)] becomes [Menu].
        while (listIterator.hasPrevious() && !unpacked) {
            AbstractRaceScreenContent abstractRaceScreenContent = listIterator.previous();
            if (abstractRaceScreenContent.getBreadcrumbBehaviour()
                    .equals(AbstractRaceScreenContent.BreadcrumbBehaviour.TEMPORARY)) {
                listIterator.remove();
            } else {
                unpacked = true;
            }
        }
    }

    private long lastTimeCounted;
    private long sinceChange;
    private int frameRate;

    @Override
    public void render(float delta) {
        super.render(delta);
        // This local shadows the field and holds the milliseconds since the previous render. On
        // the first frame lastTimeCounted is 0, so the gap is huge and the first log happens at
        // once.
        long sinceChange = TimeUtils.timeSinceMillis(lastTimeCounted);
        lastTimeCounted = TimeUtils.millis();
        this.sinceChange += sinceChange;
        // Resetting to 0 throws away any overshoot, so 1016 ms accumulated leaves 0, not 16.
        if (this.sinceChange >= 1000) {
            this.sinceChange = 0;
            frameRate = Gdx.graphics.getFramesPerSecond();
            BeelineLogger.log(this, frameRate + " framerate");
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Requires content to be set, because it is used without a null check.
        getScreenContentAsRemoveable().refresh();
    }

    @Override
    public void onBack() {
        // The screen pops no breadcrumbs here; the back key goes entirely to the current content's
        // onBack.
        getScreenContent().onBack();
    }

    public void goBackOneContent() {
        // With an empty stack there is nothing to return to, and the call does nothing.
        if (!breadcrumbStack.isEmpty()) {
            setScreenContentBack(breadcrumbStack.pop());
        }
    }

    @Override
    public BeelineRemovable getScreenContentAsRemoveable() {
        return content;
    }

    public AbstractRaceScreenContent getScreenContent() {
        return content;
    }

    protected Actor getContentActor() {
        return content;
    }

    public void clearBreadcrumbs() {
        breadcrumbStack.clear();
    }

    private MoveByAction createSnapToLeftAction() {
        return Actions.moveBy(-RaceGame.getWidth(), 0);
    }

    private MoveByAction createSnapToRightAction() {
        return Actions.moveBy(RaceGame.getWidth(), 0);
    }

    private MoveByAction createSlideLeftAction() {
        return Actions.moveBy(-RaceGame.getWidth(), 0, DURATION, INTERPOLATION);
    }

    private MoveByAction createSlideRightAction() {
        return Actions.moveBy(RaceGame.getWidth(), 0, DURATION, INTERPOLATION);
    }

    public void setMenuContent() {
        // The menu does not push the current content, so going back from the menu cannot return to
        // what was shown before it.
        setScreenContent(new MenuContent(game, game.getAssets(), this), false);
    }

    public void setRaceContent(RaceGameModel raceGameModel) {
        setScreenContent(new RaceContent(game, game.getAssets(), this, raceGameModel), true);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Releasing A zeroes the force only while it is positive, and releasing Z only while it is
        // negative. This way, letting go of one key does not cancel a force of the other sign set
        // after it.
        super.keyUp(keycode);
        if (getScreenContent() instanceof RaceContent) {
            RaceGameModel raceGameModel = ((RaceContent) getScreenContent()).getRaceGroup().getRaceGameModel();
            if (keycode == Input.Keys.A) {
                if (raceGameModel.getUserRaceCar().getForce() > 0) {
                    raceGameModel.getUserRaceCar().setForce(0f);
                }
            } else if (keycode == Input.Keys.Z) {
                if (raceGameModel.getUserRaceCar().getForce() < 0) {
                    raceGameModel.getUserRaceCar().setForce(0f);
                }
            }
        }
        // Returns false whatever super returned, reporting the key as unhandled.
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // A key press sets the force outright, so with both keys held the one pressed last wins.
        super.keyDown(keycode);
        if (getScreenContent() instanceof RaceContent) {
            RaceGameModel raceGameModel = ((RaceContent) getScreenContent()).getRaceGroup().getRaceGameModel();
            if (keycode == Input.Keys.A) {
                raceGameModel.getUserRaceCar().setForce(Constants.ACC_FORCE);
            } else if (keycode == Input.Keys.Z) {
                raceGameModel.getUserRaceCar().setForce(Constants.BRAKE_FORCE);
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        super.touchDown(screenX, screenY, pointer, button);
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        super.touchDragged(screenX, screenY, pointer);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        super.touchUp(screenX, screenY, pointer, button);
        return false;
    }

}
