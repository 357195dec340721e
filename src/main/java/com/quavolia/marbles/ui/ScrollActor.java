/*
 * Draws one sprite that slides sideways with parallax as the user's car moves along the track.
 * Each frame, act takes the track gap from the user's car to this actor's fixed track position
 * using RaceGameModelService.getXGap. It scales that gap by scrollSpeed, turns it into a screen x
 * with GameUtils.getXForTrackPositionDiff, and keeps y fixed.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.core.RaceGameModelService;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.utils.GameUtils;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineAssetPath;
import org.beelinelibgdx.actors.BeelineGroup;

class ScrollActor extends BeelineGroup {
    private final RaceGameModelService raceGameModelService = SingletonService.getInstance(RaceGameModelService.class);

    private RaceGameModel raceGameModel;
    private float scrollSpeed;
    private float trackPosition;
    private float y;

    public ScrollActor(GameAssets gameAssets, RaceGameModel raceGameModel, BeelineAssetPath beelineAssetPath, float scrollSpeed, float trackPosition, float y) {
        this.raceGameModel = raceGameModel;
        this.scrollSpeed = scrollSpeed;
        this.trackPosition = trackPosition;
        this.y = y;

        Sprite sprite = gameAssets.createSprite(beelineAssetPath);
        // The sprite's pixel size is scaled by Constants.PIXEL, and the group takes the child's
        // size so its bounds match the image.
        BeelineActor scrollActor = new BeelineActor(sprite, sprite.getWidth() * Constants.PIXEL, sprite.getHeight() * Constants.PIXEL);
        addActor(scrollActor);

        setSize(scrollActor.getWidth(), scrollActor.getHeight());
    }

    public float getScrollSpeed() {
        return scrollSpeed;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // A scrollSpeed below 1 shrinks the gap, so the actor drifts slower than the track itself;
        // with 0.25 a gap of 40 becomes 10 before it is turned into x.
        float diffFromCameraCenter = raceGameModelService.getXGap(raceGameModel, raceGameModel.getUserRaceCar().getTrackPosition(), trackPosition) * scrollSpeed;

        setPosition(GameUtils.getXForTrackPositionDiff(diffFromCameraCenter), y);
    }
}
