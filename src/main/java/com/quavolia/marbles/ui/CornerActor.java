/*
 * Draws a trackside sign for a corner: a black post with a framed board above it showing the
 * corner's speed limit, and returns that Corner as its model. The post can be hidden to show the
 * board alone.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.core.Corner;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;
import org.beelinelibgdx.actors.BeelineNinePatch;
import org.beelinelibgdx.actors.VisibleActor;

class CornerActor extends BeelineGroup implements VisibleActor<Corner> {

    private final Corner corner;

    private final BeelineActor post;

    public CornerActor(GameAssets assets, Corner corner) {
        this.corner = corner;

        post = new BeelineActor(assets.createSprite(() -> "square"), 20f, 100f);
        post.setColor(Color.BLACK);
        addActor(post);

        BeelineNinePatch ninePatchBorder = new BeelineNinePatch(assets.getButtonBorderActorStyle(), 150f, 90f);
        // Centres the 150 px board on the post's middle, so x = 10 - 75 = -65, and rests its
        // bottom on the post's top at y = 100.
        ninePatchBorder.setPosition(post.getWidth() / 2, post.getHeight(), Align.bottom);
        ninePatchBorder.setColor(Color.BLACK);
        addActor(ninePatchBorder);

        // A square inset 8 px inside the frame, 134 by 74, forms the board's face behind the
        // label.
        BeelineActor ninePatch = new BeelineActor(assets.createSprite(() -> "square"), ninePatchBorder.getWidth() - 16f, ninePatchBorder.getHeight() - 16f);
        ninePatch.setPosition(ninePatchBorder.getX() + 8f, ninePatchBorder.getY() + 8f);
        addActor(ninePatch);

        BeelineLabel cornerLabel = new BeelineLabel("" + corner.getSpeedLimit(), assets.getSkin());
        cornerLabel.setFontScale(1f);
        cornerLabel.setPositionAndResize(ninePatchBorder.getX() + ninePatchBorder.getWidth() / 2, ninePatchBorder.getY() + ninePatchBorder.getHeight() / 2, Align.center);
        cornerLabel.setColor(Color.BLACK);
        addActor(cornerLabel);

        // Size runs from the origin to the board's far corner: width -65 + 150 = 85, height 100 +
        // 90 = 190, so the 65 px of board left of x = 0 fall outside it.
        setWidth(ninePatchBorder.getX() + ninePatchBorder.getWidth());
        setHeight(ninePatchBorder.getY() + ninePatchBorder.getHeight());
    }

    /**
     * Only hides the post; the group's height still counts its 100 px.
     */
    public void setPostInvisible() {
        post.setVisible(false);
    }

    @Override
    public Corner getModel() {
        return corner;
    }
}
