/*
 * Draws a one-dimensional track map: a translucent black strip with a marker and a speed-limit
 * label for each corner, plus a driver number for each car placed along it. Each x is the track
 * position as a fraction of the track length, times the strip width. On a 1000-wide strip for a
 * track of length 5000, position 1250 sits at x 250. Cars are re-placed every frame in act, while
 * corners are placed once.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.google.common.collect.Lists;
import com.quavolia.marbles.core.Corner;
import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.RaceGameModel;

import java.util.List;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.BeelineLabel;

public class MapView extends BeelineGroup {

    /**
     * Pairs each car with its number actor so act can move the actors without looking them up.
     */
    private final List<RaceCarWithDriverNumber> raceCarWithDriverNumbers = Lists.newArrayList();

    private class RaceCarWithDriverNumber {

        private RaceCar raceCar;

        private DriverNumber driverNumber;

        public RaceCarWithDriverNumber(RaceCar raceCar, DriverNumber driverNumber) {
            this.raceCar = raceCar;
            this.driverNumber = driverNumber;
        }

        public void refresh() {
            driverNumber.setPosition(getWidth() * (raceCar.getTrackPosition() / raceGameModel.getTrack().getLength()), getHeight() / 2, Align.center);
        }

    }

    private RaceGameModel raceGameModel;

    public MapView(GameAssets assets, GameScreen screen, RaceGameModel raceGameModel, float width, float height) {
        this.raceGameModel = raceGameModel;
        BeelineActor background = new BeelineActor(assets.createSprite(() -> "square"), width, height);
        background.setColor(Color.BLACK);
        background.getColor().a = 0.5f;
        addActor(background);
        setSize(background.getWidth(), background.getHeight());

        for (RaceCar raceCar : raceGameModel.getRaceCars()) {
            DriverNumber driverNumber = new DriverNumber(assets, raceCar.getTeam(), raceCar.getDriver());
            // Only the user's car stays fully opaque; every other car is drawn at half alpha.
            if (!raceCar.equals(raceGameModel.getUserRaceCar())) {
                driverNumber.getColor().a = 0.5f;
            }
            addActor(driverNumber);
            raceCarWithDriverNumbers.add(new RaceCarWithDriverNumber(raceCar, driverNumber));
        }

        // Corner markers are added after the driver numbers, so scene2d draws the markers over the
        // numbers.
        for (Corner corner : raceGameModel.getTrack().getCorners()) {
            BeelineActor cornerSprite = new BeelineActor(assets.createSprite(() -> "square"), 8, getHeight());
            cornerSprite.getColor().a = 0.3f;
            cornerSprite.setPosition(getWidth() * (corner.getTrackPosition() / raceGameModel.getTrack().getLength()), 0, Align.bottom);
            addActor(cornerSprite);
            BeelineLabel speedLimitLabel = new BeelineLabel(corner.getSpeedLimit() + "", assets.getSkin());
            speedLimitLabel.setFontScale(0.6f);
            // The label is centred on the middle of the 8-wide marker, halfway up the strip.
            speedLimitLabel.setPositionAndResize(cornerSprite.getX() + cornerSprite.getWidth() / 2, cornerSprite.getHeight() / 2, Align.center);
            addActor(speedLimitLabel);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (RaceCarWithDriverNumber raceCarWithDriverNumber : raceCarWithDriverNumbers) {
            raceCarWithDriverNumber.refresh();
        }
       
    }

}
