/*
 * Shows the user's next corner as a CornerActor, with a distance label above it, and refreshes it
 * every frame from the race model. The next corner is the first one in the track's list that lies
 * strictly ahead of the user's car. After the car passes the last corner, it wraps to the first.
 * The actor is rebuilt only when that corner changes.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.core.Corner;
import com.quavolia.marbles.core.RaceGameModel;

import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;

class NextCornerSign extends BeelineGroup {

    private final BeelineLabel nextCornerDistance;

    private final BeelineLabel nextCornerTitle;

    private Corner currentCorner;

    private CornerActor currentCornerActor;

    private GameAssets assets;

    private RaceGameModel raceGameModel;

    public NextCornerSign(GameAssets assets, GameScreen screen, RaceGameModel raceGameModel) {
        this.assets = assets;
        this.raceGameModel = raceGameModel;

        nextCornerTitle = new BeelineLabel("Next\nCorner", assets.getSkin());
        nextCornerTitle.setFontScale(0.6f);
        nextCornerTitle.getColor().a = 0.75f;
        addActor(nextCornerTitle);
        
        nextCornerDistance = new BeelineLabel("", assets.getSkin());
        nextCornerDistance.setFontScale(0.9f);
        nextCornerDistance.getColor().a = 1f;
        addActor(nextCornerDistance);
        // Must run before setSize, which reads the corner actor this call creates.
        refreshCurrentCornerActor();
        
        setSize(currentCornerActor.getWidth(), currentCornerActor.getHeight());
        
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        refreshCurrentCornerActor();
        
    }

    private void refreshCurrentCornerActor() {

        // An unchanged next corner keeps its actor; otherwise the old actor is removed before its
        // replacement is added.
        if (currentCorner == null || !currentCorner.equals(getNextCorner())) {
            currentCorner = getNextCorner();
            if (currentCornerActor != null) {
                currentCornerActor.remove();
            }
            currentCornerActor = new CornerActor(assets, currentCorner);
            currentCornerActor.setPostInvisible();
            addActor(currentCornerActor);
            
        }
        
        // The labels sit 64 left of the group origin and stack upward from the corner actor's top:
        // distance first, title above it.
        nextCornerDistance.setPositionAndResize(- 64, currentCornerActor.getY() + currentCornerActor.getHeight(), Align.bottomLeft);
        nextCornerTitle.setPositionAndResize(nextCornerDistance.getX(), nextCornerDistance.getY() + nextCornerDistance.getHeight(), Align.bottomLeft);
        
        // wrap around the lap when the next corner lies behind the car
        float cornerDistance = currentCorner.getTrackPosition() - raceGameModel.getUserRaceCar().getTrackPosition();
        // Example: track length 5000, car at 4800, next corner wrapped to one at 300. That gives
        // 300 - 4800 = -4500, plus 5000 = 500. The int cast then truncates, so 499.9 shows as 499.
        float distanceToCorner = cornerDistance < 0 ? cornerDistance + raceGameModel.getTrack().getLength() : cornerDistance;
        nextCornerDistance.setText((int)distanceToCorner + "m");

    }

    /**
     * A corner at the car's exact position counts as passed. The track needs at least one corner,
     * or get(0) throws.
     */
    private Corner getNextCorner() {
        return raceGameModel
                .getTrack()
                .getCorners()
                .stream()
                .filter(corner -> raceGameModel.getUserRaceCar().getTrackPosition() < corner.getTrackPosition())
                .findFirst().orElse(raceGameModel.getTrack().getCorners().get(0));
    }

}
