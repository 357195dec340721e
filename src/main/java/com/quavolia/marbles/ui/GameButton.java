/*
 * A text button drawn with the game's pressable nine-patch style, with a 1.5x label font and a way
 * to run its release handler from code.
 */
package com.quavolia.marbles.ui;

import org.beelinelibgdx.actors.BeelineNinePatch;

public class GameButton extends BeelineNinePatch {

    public GameButton(GameAssets gameAssets, String text) {
        this(gameAssets, 600, 200, text);
    }

    public GameButton(GameAssets gameAssets, float width, float height, String text) {
        super(gameAssets.getButtonActorStyle(), width, height, text);
        getLabel().setFontScale(1.5f);
    }

    /**
     * Runs the touch-up handler directly, so code can trigger the button without real input.
     */
    public void press() {
        onTouchUp();
    }
}
