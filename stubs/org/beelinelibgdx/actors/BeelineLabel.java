// Stand-in for the beelinelibgdx helper library (not served by any registry): only the members the game calls.
package org.beelinelibgdx.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * A Label for the game's 2560x1440 virtual screen: font scales are relative to FONT_SCALE, which
 * brings libGDX's built-in 15 px font up to the size the screens are laid out for.
 */
public class BeelineLabel extends Label {

    static final float FONT_SCALE = 4f;

    private float maxWidth = Float.MAX_VALUE;

    public BeelineLabel(CharSequence text, Skin skin) {
        this(text, skin.get(LabelStyle.class));
    }

    BeelineLabel(CharSequence text, LabelStyle style) {
        super(text, style);
        setFontScale(1f);
        setSize(getPrefWidth(), getPrefHeight());
    }

    @Override
    public void setFontScale(float fontScaleX, float fontScaleY) {
        super.setFontScale(fontScaleX * FONT_SCALE, fontScaleY * FONT_SCALE);
    }

    @Override
    public float getFontScaleX() {
        return super.getFontScaleX() / FONT_SCALE;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Sizes the label to its text, no wider than the max width, then places it by the alignment.
     */
    public void setPositionAndResize(float x, float y, int alignment) {
        setSize(Math.min(getPrefWidth(), maxWidth), getPrefHeight());
        setPosition(x, y, alignment);
    }
}
