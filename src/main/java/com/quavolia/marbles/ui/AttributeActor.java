/*
 * One fixed-height row for an attribute: the name right-aligned ending 16 left of the midline, the
 * integer value left-aligned 16 right of it (full mode only), and an optional bar filling the rest
 * of the row. The bar's inner fill shows the value as a share of 100.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;
import org.beelinelibgdx.actors.BeelineNinePatch;

public class AttributeActor extends BeelineGroup {

    public static final int HEIGHT = 40;
    private Attribute attribute;
    private boolean mini;

    public AttributeActor(GameAssets assets, Attribute attribute, boolean mini, boolean showBar, float width) {
        this.attribute = attribute;
        this.mini = mini;

        BeelineLabel nameLabel = new BeelineLabel(attribute.getName(), assets.getSkin());
        nameLabel.setFontScale(mini ? 0.7f : 0.8f);
        float x = width * 0.5f;
        nameLabel.setMaxWidth(x);
        // The name is capped at half the row width and ends 16 left of the midline.
        nameLabel.setPositionAndResize(x - 16, 20, Align.right);
        nameLabel.setTouchable(Touchable.disabled);
        nameLabel.getColor().a = 0.8f;
        addActor(nameLabel);

        if (!mini) {
            BeelineLabel valueLabel = new BeelineLabel(renderValue(), assets.getSkin());
            valueLabel.setFontScale(nameLabel.getFontScaleX());
            valueLabel.setPositionAndResize(x + 16, 20, Align.left);
            valueLabel.setTouchable(Touchable.disabled);
            addActor(valueLabel);
            // Moves the bar start past the value label; in mini mode x stays at the midline.
            x = valueLabel.getX() + valueLabel.getWidth() + 16;
        }

        if (showBar) {
            // Width - x - 16 placed at x + 16 puts the border's right edge exactly on the row's
            // right edge.
            BeelineNinePatch border = new BeelineNinePatch(assets.getButtonBorderActorStyle(), width - x - 16, HEIGHT);
            border.setPosition(x + 16, 0);
            border.setTouchable(Touchable.disabled);
            addActor(border);

            // The fill is inset 8 on each side of the border.
            float barWidth = border.getWidth() - 16;
            BeelineActor bar = new BeelineActor(assets.createSprite(() -> "square"), 0, border.getHeight() - 16);
            bar.setPosition(border.getX() + 8, border.getY() + 8);
            // Bar fills in proportion to the value out of 100
            float value = attribute.getValue();
            // A value of 75 with barWidth 200 gives a fill 150 wide; 0 gives an empty bar.
            bar.setWidth(value != 0 ? value / 100f * barWidth : 0);
            bar.setTouchable(Touchable.disabled);
            addActor(bar);
        }

        setSize(width, HEIGHT);
    }

    public Attribute getAttribute() {
        return attribute;
    }

    protected String renderValue() {
        // The cast drops the fraction toward zero, so 72.9 shows as "72".
        return "" + (int) getAttribute().getValue();
    }

}
