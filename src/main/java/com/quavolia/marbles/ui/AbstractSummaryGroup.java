/*
 * Panel with a button-style border at the given size and a title label; the group takes the
 * border's size so the layout follows the border. setTitle re-anchors the label after each text
 * change, top-centred 32 below the top edge, because the label's size depends on its text.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.utils.Align;

import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;
import org.beelinelibgdx.actors.BeelineNinePatch;

public class AbstractSummaryGroup extends BeelineGroup {

    private final BeelineLabel titleLabel;

    public AbstractSummaryGroup(GameAssets assets, float width, float height) {
        BeelineNinePatch buttonBorderActor = new BeelineNinePatch(assets.getButtonBorderActorStyle(), width, height);
        addActor(buttonBorderActor);
        setSize(buttonBorderActor.getWidth(), buttonBorderActor.getHeight());
        titleLabel = new BeelineLabel("", assets.getSkin());
        addActor(titleLabel);
    }

    protected void setTitle(String text) {
        titleLabel.setText(text);
        titleLabel.setPositionAndResize(getWidth() / 2, getHeight() - 32, Align.top);
    }

    public BeelineLabel getTitleLabel() {
        return titleLabel;
    }
}
