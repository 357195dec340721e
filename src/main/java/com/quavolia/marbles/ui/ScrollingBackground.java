/*
 * Builds the race's far background: a strip of repeating back tiles plus ten parallax clouds. The
 * constructor makes the tile strip from the "track1back" sprite. It then creates cloud
 * ScrollActors with random speed, height, track position and image, and adds them slowest first.
 * Each frame, act moves the strip's track point in whole tile widths until the strip's left edge
 * sits at or left of x 0 and within one tile of it. It then places the strip at the x for that
 * point.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.google.common.collect.Lists;
import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.core.RaceGameModelService;
import com.quavolia.marbles.core.SingletonService;
import com.quavolia.marbles.utils.GameUtils;

import java.util.List;
import java.util.Random;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineGroup;

class ScrollingBackground extends BeelineGroup {
    private final RaceGameModelService raceGameModelService = SingletonService.getInstance(RaceGameModelService.class);

    private RaceGameModel raceGameModel;
    /**
     * Tile strip whose track point is moved in whole tile widths; act positions it relative to the
     * user's car.
     */
    private final BackTiles backTiles;
    /**
     * Width of one back tile in screen units, used as the step size when the strip's track point
     * is moved.
     */
    private final float actorWidth;

    public ScrollingBackground(GameAssets gameAssets, RaceGameModel raceGameModel) {
        this.raceGameModel = raceGameModel;

        Sprite sprite = gameAssets.createSprite(() -> "track1back");
        actorWidth = sprite.getWidth() * Constants.PIXEL;
        backTiles = new BackTiles(sprite);
        addActor(backTiles);

        // And add some clouds

        List<String> cloudImageNames = Lists.newArrayList("cloud1", "cloud2");
        List<ScrollActor> scrollActors = Lists.newArrayList();
        Random random = new Random();

        /////////////////
        // CLOUD SETUP //
        /////////////////

        for (int i = 0; i < 10; i++) {
            float scrollSpeed;
            // Picks one of three close speeds at random; the default branch cannot be reached
            // because nextInt(3) only returns 0, 1 or 2.
            switch (random.nextInt(3)) {
                case 0:
                    scrollSpeed = 0.25f;
                    break;
                case 1:
                    scrollSpeed = 0.24f;
                    break;
                case 2:
                    scrollSpeed = 0.23f;
                    break;
                default:
                    throw new IllegalStateException();
            }
            // Cloud height falls in the range 800 to 1199.
            int y = 800 + random.nextInt(400);
            // Each cloud gets a random track position from 0 up to, but not including, the track
            // length.
            int trackPosition = random.nextInt(raceGameModel.getTrack().getLength());

            // The image name is picked at random inside the asset-path lambda, each time that
            // lambda is evaluated.
            scrollActors.add(new ScrollActor(gameAssets, raceGameModel, () -> cloudImageNames.get(random.nextInt(cloudImageNames.size())),
                    scrollSpeed, trackPosition, y
            ));
        }

        // Sort by scroll speed, slowest first, so the faster clouds are drawn on top of the slower ones

        scrollActors.sort((r, p) -> {
            return Float.compare(r.getScrollSpeed(), p.getScrollSpeed());
        });
        scrollActors.stream().forEach(a -> addActor(a));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (raceGameModel != null) {
            float diffFromCameraCenter = raceGameModelService.getXGap(raceGameModel, raceGameModel.getUserRaceCar().getTrackPosition(), backTiles.getTrackPoint());

            // While the strip's left edge would be right of x 0, its track point moves back by one
            // tile width converted to metres. The gap is recomputed after each step, so the loop
            // ends once the left edge is at or left of 0.
            while (GameUtils.getXForTrackPositionDiff(diffFromCameraCenter) > 0) {
                backTiles.setTrackPoint(backTiles.getTrackPoint() - GameUtils.getMetresForPixels(actorWidth));
                diffFromCameraCenter = raceGameModelService.getXGap(raceGameModel, raceGameModel.getUserRaceCar().getTrackPosition(), backTiles.getTrackPoint());
            }
            // If the left edge is more than one tile width off the left of the screen, the point
            // moves forward by a single tile. This is one step per frame, unlike the loop above.
            if (GameUtils.getXForTrackPositionDiff(diffFromCameraCenter) < -actorWidth) {
                backTiles.setTrackPoint(backTiles.getTrackPoint() + GameUtils.getMetresForPixels(actorWidth));
                diffFromCameraCenter = raceGameModelService.getXGap(raceGameModel, raceGameModel.getUserRaceCar().getTrackPosition(), backTiles.getTrackPoint());
            }
            backTiles.setPosition(GameUtils.getXForTrackPositionDiff(diffFromCameraCenter), 0);
        }
    }

    /**
     * Row of identical back tiles laid edge to edge; trackPoint is the track position that the
     * row's left edge stands for.
     */
    private class BackTiles extends BeelineGroup {
        private float trackPoint;

        private final List<BeelineActor> backTiles = Lists.newArrayList();

        /**
         * Adds tiles until the row is wider than the screen plus one tile, so shifting it by up to
         * a tile still covers the screen. For example, a 1920 screen with 256-wide tiles needs
         * more than 2176, giving 9 tiles, or 2304.
         */
        public BackTiles(Sprite sprite) {
            // Create enough road backgrounds to fill the screen
            while (getWidth() < RaceGame.getWidth() + sprite.getWidth() * Constants.PIXEL) {
                BeelineActor backActor = new BeelineActor(sprite, sprite.getWidth() * Constants.PIXEL, sprite.getHeight() * Constants.PIXEL);
                backActor.setPosition(backTiles.size() * backActor.getWidth(), 0);
                addActor(backActor);
                backTiles.add(backActor);
                setSize(backTiles.size() * backActor.getWidth(), backActor.getHeight());
            }
        }

        public float getTrackPoint() {
            return trackPoint;
        }

        public void setTrackPoint(float trackPoint) {
            this.trackPoint = trackPoint;
        }
    }
}
