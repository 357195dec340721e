/*
 * Draws one race car as a group of tinted sprites sized from the car type's length, and each frame
 * copies the car's model state onto them. The constructor builds a black frame with an inset
 * team-coloured fill, the team and wheel sprites, an optional driver number and a rotated chevron.
 * act() shows the chevron when the car is off road or blocked, fades other cars during qualifying,
 * randomly jolts the body, sets the engine loop's pitch and volume for the user's car, and tilts
 * the body with acceleration. onBack stops that loop.
 */
package com.quavolia.marbles.ui;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.core.RaceCar;
import com.quavolia.marbles.core.RaceGameModel;
import com.quavolia.marbles.utils.GameUtils;

import java.util.Random;

import org.beelinelibgdx.actors.BeelineActor;
import org.beelinelibgdx.actors.BeelineGroup;
import org.beelinelibgdx.actors.VisibleActor;

class RaceCarActor extends BeelineGroup implements VisibleActor<RaceCar> {

    private GameAssets assets;
    private RaceGameModel raceGameModel;

    private final RaceCar raceCar;

    private final Random random;
    private final BeelineActor back;
    private final BeelineActor backInner;
    private final BeelineActor team;
    private final BeelineActor wheels;
    private DriverNumber driverNumber;
    private float driverNumberY;
    private final BeelineActor slowChevron;
    private Sound sound;
    private long soundId;

    public RaceCarActor(GameAssets assets, RaceGameModel raceGameModel, RaceCar raceCar) {
        this.assets = assets;
        this.raceGameModel = raceGameModel;
        this.raceCar = raceCar;
        this.random = new Random();

        // The frame's width is the car length converted from metres to pixels, and its height is
        // fixed at 50. It also sets this group's size and anchors the chevron.
        back = new BeelineActor(this.assets.createSprite(() -> "square"),
                GameUtils.getPixelsForMetres(raceCar.getRaceCarType().getLength()), 50f);
        back.setColor(Color.BLACK);

        // The fill is 8 pixels smaller in each dimension and offset by 4, which leaves a 4-pixel
        // black border on every side of the frame.
        backInner = new BeelineActor(this.assets.createSprite(() -> "square"), back.getWidth() - 8, back.getHeight() - 8);
        backInner.setPosition(4, 4);
        backInner.setColor(raceCar.getTeam().getColor());

        // The length is rounded to whole pixels, so the team and wheel sprites are squares with
        // that side.
        int renderWidth = Math.round(GameUtils.getPixelsForMetres(raceCar.getRaceCarType().getLength()));
        team = new BeelineActor(this.assets.createSprite(() -> raceCar.getRaceCarType().getTeamSpritePath()), renderWidth, renderWidth);
        team.setColor(raceCar.getTeam().getColor());
        addActor(team);

        wheels = new BeelineActor(this.assets.createSprite(() -> raceCar.getRaceCarType().getWheelsSpritePath()), renderWidth, renderWidth);
        addActor(wheels);

        if (raceCar.getDriver() != null) {
            driverNumber = new DriverNumber(this.assets, raceCar.getTeam(), raceCar.getDriver());
            driverNumber.setPosition(wheels.getWidth() / 2 + 8, wheels.getHeight() / 2 - 16, Align.center);
            // This is the resting height of the number; act() moves the number 4 pixels below it
            // and back again, in step with the body.
            driverNumberY = driverNumber.getY();
            addActor(driverNumber);
        }

        slowChevron = new BeelineActor(this.assets.createSprite(() -> "chevron"), 128f, 128f);
        // The chevron is turned 90 degrees about its own centre. It is then placed centred on the
        // frame, with its bottom 64 pixels above the frame's top.
        slowChevron.setOrigin(slowChevron.getWidth() / 2, slowChevron.getHeight() / 2);
        slowChevron.rotateBy(90f);
        slowChevron.setPosition(back.getX() + back.getWidth() / 2, back.getY() + back.getHeight() + 64f, Align.bottom);
        addActor(slowChevron);

        // Only the user's car gets a looping engine sound. soundId names that loop instance for
        // the later pitch and volume calls. act() and onBack repeat the same user-car check before
        // they touch sound.
        if (raceGameModel != null) {
            if (raceCar.equals(raceGameModel.getUserRaceCar())) {
                sound = this.assets.getSound(raceCar.getRaceCarType().getEngineSound());
                soundId = sound.loop();
            }
        }

        // The pivot is at the sprite's horizontal centre, 16 pixels up, so the acceleration tilt
        // in act() swings the body about a point near its base.
        team.setOrigin(team.getX() + (team.getWidth() / 2), 16f);

        setWidth(back.getWidth());
        setHeight(back.getHeight());

    }

    public RaceCar getModel() {
        return raceCar;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The chevron shows while the car has any off-road frames or is blocked by another car,
        // and is hidden otherwise.
        if (raceCar.getOffRoadFrames() != 0) {
            slowChevron.setVisible(true);
        } else if (raceCar.getBlockedByCar() != null) {
            slowChevron.setVisible(true);
        } else {
            slowChevron.setVisible(false);
        }

        // Every car except the user's is faded to the configured alpha while qualifying. The alpha
        // is reapplied to each sprite every frame, so a change of mode shows at once.
        boolean dim = raceGameModel != null && raceGameModel.isQualifying() && raceGameModel.getUserRaceCar() != raceCar;
        float alpha = dim ? Constants.RACE_CAR_FADED_ALPHA : 1.0f;
        back.getColor().a = alpha;
        backInner.getColor().a = alpha;
        wheels.getColor().a = alpha;
        team.getColor().a = alpha;

        if (driverNumber != null) {
            driverNumber.getColor().a = alpha;
        }

        // This is the body jolt. Each frame there is a 1-in-40 chance to drop the body and number
        // 4 pixels; otherwise there is a 1-in-10 chance to restore them. That is about 0.025 per
        // frame to drop and (39/40)·(1/10) ≈ 0.0975 to restore.
        if (random.nextInt(40) == 0) {
            team.setPosition(0f, -4f);
            if (driverNumber != null) {
                driverNumber.setY(driverNumberY - 4f);
            }
        } else if (random.nextInt(10) == 0) {
            team.setPosition(0, 0);
            if (driverNumber != null) {
                driverNumber.setY(driverNumberY);
            }
        }

        if (raceGameModel != null) {
            if (raceCar.equals(raceGameModel.getUserRaceCar())) {
                // Pitch rises linearly with speed: 0 gives 0.5, 85 gives 1.5 and 170 gives 2.5.
                // Volume is 0.5 unless the "sound" preference, which defaults to true, is off.
                sound.setPitch(soundId, raceCar.getSpeed() / 85 + 0.5f);
                sound.setVolume(soundId, assets.getPreferences().getBoolean("sound", true) ? 0.5f : 0f);
            }
        }

        if (raceGameModel != null) {
            // The tilt is 2 degrees times the car's share of the best possible acceleration, so a
            // ratio of 0.5 leans the body by 1 degree.
            float accelerationRatio = (raceCar.getAcceleration() / raceCar.getMaxCarAccelerationWithBestDriver());
            team.setRotation(2f * accelerationRatio);
        }
    }

    public DriverNumber getDriverNumber() {
        return driverNumber;
    }

    /**
     * Stops the engine loop started in the constructor when this is the user's car.
     */
    public void onBack() {
        if (raceGameModel != null && raceCar.equals(raceGameModel.getUserRaceCar())) {
            sound.stop();
        }
    }
}
