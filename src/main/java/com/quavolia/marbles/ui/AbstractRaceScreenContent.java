/*
 * Full-screen base for each piece of screen content: a black backdrop sized to the GameScreen, an
 * optional title plate, and management of at most one popup. showPopup replaces any open popup,
 * can fade in a half-transparent black overlay, refreshes the popup, rebuilds its buttons and
 * plays a scale-and-fade entrance. closePopup plays the reverse, clears the popup and fires the
 * onClose and onPopupClosed hooks. Back presses go to the open popup if there is one, otherwise
 * the screen steps back one content.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineNinePatch;
import org.beelinelibgdx.actors.NinePatchStyleBuilder;

public abstract class AbstractRaceScreenContent extends AbstractButtonHolder {

    public static final float POPUP_SCALE_DURATION = 0.75f;
    public static final float POPUP_SCALE_START = 0.25f;
    public static final Interpolation POPUP_INTERPOLATION_IN = Interpolation.elasticOut;
    public static final Interpolation POPUP_INTERPOLATION_OUT = Interpolation.exp5In;

    private AbstractPopup popup;
    private final BreadcrumbBehaviour breadcrumbBehaviour;
    /**
     * Set on every showPopup; the CantCancel variants set it false so a touch on the overlay
     * leaves the popup open.
     */
    private boolean touchClosesPopup = true;
    private final BeelineActor back;
    private final GameScreen screen;
    private final BeelineNinePatch popupBack;
    private BeelineNinePatch titleActor;

    public AbstractRaceScreenContent(GameAssets assets, GameScreen screen, BreadcrumbBehaviour breadcrumbBehaviour, String title) {

        super(assets, screen.getWidth(), screen.getHeight());

        this.screen = screen;
        this.breadcrumbBehaviour = breadcrumbBehaviour;

        this.back = new BeelineActor(assets.createSprite(() -> "square"), getWidth(), getHeight());
        back.setColor(Color.BLACK);
        addActor(back);

        // The overlay covers the whole game area and, when allowed, closes the popup on any touch
        // outside it.
        popupBack = new BeelineNinePatch(assets.createNinePatchStyle(new NinePatchStyleBuilder().withTexture(() -> "square").withBorder(1).build()), RaceGame.getWidth(), RaceGame.getHeight()) {
            @Override
            public void onTouchUp() {
                if (touchClosesPopup) {
                    closePopup();
                }
            }
        };
        popupBack.setColor(Color.BLACK);

        if (title != null) {

            titleActor = new BeelineNinePatch(assets.getTitleActorStyle(), RaceGame.getWidth() - 64, 64, title);
            titleActor.getLabel().setFontScale(1.25f);
            // Sizes the plate to its text plus 64 horizontal and 32 vertical padding, then hangs
            // it top-centre 64 below the top edge.
            titleActor.setSize(titleActor.getPrefWidth() + 64, titleActor.getPrefHeight() + 32);
            titleActor.setPosition(RaceGame.getWidth() / 2, RaceGame.getHeight() - 64, Align.top);
            addActor(titleActor);
        }
    }

    public AbstractRaceScreenContent(GameAssets assets, GameScreen screen) {
        this(assets, screen, BreadcrumbBehaviour.STANDARD, null);
    }

    public AbstractRaceScreenContent(GameAssets assets, GameScreen screen, String title) {
        this(assets, screen, BreadcrumbBehaviour.STANDARD, title);
    }

    public AbstractRaceScreenContent(GameAssets assets, GameScreen screen, BreadcrumbBehaviour breadcrumbBehaviour) {
        this(assets, screen, breadcrumbBehaviour, null);
    }

    public BeelineNinePatch getTitleActor() {
        return titleActor;
    }

    public BreadcrumbBehaviour getBreadcrumbBehaviour() {
        return breadcrumbBehaviour;
    }

    public void showPopupCantCancel(AbstractPopup popup) {
        showPopup(popup, true, false);
    }

    public void showPopupCantCancel(AbstractPopup popup, boolean animate) {
        showPopup(popup, animate, false);
    }

    public void showPopup(AbstractPopup popup) {
        showPopup(popup, true, true);
    }

    public void showPopup(AbstractPopup popup, boolean animate, boolean touchClosesPopup) {

        this.touchClosesPopup = touchClosesPopup;

        // Closing first animates any previous popup out and fires its hooks before the field is
        // replaced.
        closePopup();

        // The animate flag only decides whether the overlay is added; the popup's own entrance
        // animation below always plays.
        if (animate) {
            addActor(popupBack);
            popupBack.clearActions();
            popupBack.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(0.5f, POPUP_SCALE_DURATION * 0.5f)));
        }

        this.popup = popup;
        this.popup.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        // Refresh runs before the buttons are rebuilt, so getButtons sees refreshed state; buttons
        // are recreated on every show.
        this.popup.refresh();
        this.popup.clearAndAddButtons();
        addActor(this.popup);

        // The popup starts transparent at 0.25 scale, then grows to full size over 0.75 s with an
        // elastic overshoot, reaching full opacity after the first 0.375 s.
        popup.addAction(Actions.sequence(Actions.alpha(0), Actions.scaleTo(POPUP_SCALE_START, POPUP_SCALE_START), Actions.parallel(Actions.scaleTo(1, 1, POPUP_SCALE_DURATION, POPUP_INTERPOLATION_IN), Actions.alpha(1, POPUP_SCALE_DURATION * 0.5f))));

        onPopupOpened();
    }

    protected void onPopupOpened() {
    }

    protected void onPopupClosed() {
    }

    public void closePopup() {
        closePopup(true);
    }

    public void closePopupNoAnimation() {
        closePopup(false);
    }

    private void closePopup(boolean animation) {

        if (popup != null) {

            if (animation) {

                popupBack.clearActions();
                // The overlay fades from 0.5 to 0 in 0.1875 s and removes itself; the popup
                // shrinks to 0.25 over 0.75 s while fading out in 0.1875 s, and is removed once
                // the longer scale finishes.
                popupBack.addAction(Actions.sequence(Actions.alpha(0.5f), Actions.alpha(0, POPUP_SCALE_DURATION * 0.25f), Actions.removeActor()));

                popup.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(POPUP_SCALE_START, POPUP_SCALE_START, POPUP_SCALE_DURATION, POPUP_INTERPOLATION_OUT), Actions.alpha(0, POPUP_SCALE_DURATION * 0.25f)), Actions.removeActor()));
            } else {
                popupBack.remove();
                popup.remove();
            }
            // The field is cleared before the hooks run, so hasPopup is false inside them and a
            // close from onClose finds nothing left to close.
            final AbstractPopup popup = this.popup;
            this.popup = null;
            popup.onClose();
            onPopupClosed();
        }
    }

    protected boolean hasPopup() {
        return popup != null;
    }

    public void onScreenUnset() {
        // Leaving the screen closes any open popup with its animation.
        closePopup();
    }

    public void onScreenSet() {
    }

    public void onBack() {
        if (hasPopup()) {
            popup.onBack();
        } else {
            screen.goBackOneContent();
        }
    }

    protected AbstractPopup getPopup() {
        return popup;
    }

    public GameScreen getScreen() {
        return screen;
    }

    protected Actor createBackButton(GameAssets assets) {
        return new GameButton(assets, "Back") {
            @Override
            public void onTouchUp() {
                super.onTouchUp();
                AbstractRaceScreenContent.this.onBack();
            }
        };
    }

    protected void removeAndAddPopupIfExists() {
        if (popup != null) {
            // Re-shows the same popup at once, with showPopup's defaults of animation on and
            // touch-to-close on.
            final AbstractPopup tmpPopUp = popup;
            closePopupNoAnimation();
            showPopup(tmpPopUp);
        }
    }

    public BeelineActor getBack() {
        return back;
    }

    public static enum BreadcrumbBehaviour {
        STANDARD, TEMPORARY;
    }

    public boolean shouldCancelBackgroundGame() {
        // Default is false; subclasses return true to cancel the background game.
        return false;
    }
}
