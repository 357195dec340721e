// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * A nine-patch TextButton of a fixed size that reports touches, and stays silent while disabled.
 */
public class BeelineNinePatch extends TextButton {

    public BeelineNinePatch(TextButtonStyle style, float width, float height) {
        this(style, width, height, "");
    }

    public BeelineNinePatch(TextButtonStyle style, float width, float height, String text) {
        super(text, style);
        setSize(width, height);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!isDisabled()) {
                    onTouchDown();
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!isDisabled()) {
                    onTouchUp();
                }
            }
        });
    }

    @Override
    protected Label newLabel(String text, Label.LabelStyle style) {
        return new BeelineLabel(text, style);
    }

    public void onTouchDown() {
    }

    public void onTouchUp() {
    }
}
