/*
 * Drives computer-controlled cars by setting each car's force once per tick. Near a corner it
 * deep-copies the car and steps the copy under braking through RaceCarService until it reaches the
 * speed target. It brakes the real car if the copy would still end up inside the braking gap;
 * otherwise the car accelerates once any delay runs out. Per-car random values drawn from skill
 * and difficulty are generated lazily.
 */
package com.quavolia.marbles.core;

import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.utils.MathUtils;

import java.util.Optional;
import java.util.function.Supplier;

import org.apache.commons.lang.SerializationUtils;
import org.beelinelibgdx.util.BeelineLogger;

public class RaceCarAiService {

    /**
     * Resolved from SingletonService on each use rather than held from construction.
     */
    private final Supplier<RaceCarService> raceCarService =() -> SingletonService.getInstance(RaceCarService.class);

    /**
     * Random values are filled first because the start-delay formula unboxes the skill offset,
     * which is null on a fresh car.
     */
    public void onSetup(final RaceGameModel raceGameModel, final RaceCar car) {
        refreshAiRandomValues(raceGameModel, car);
        car.setFramesAfterCornerTillAccelerate(generateFramesAfterCornerTillAccelerate(raceGameModel, car));
        BeelineLogger.log(getClass().getSimpleName(), car.getDriver().getName() + " start delay " + car.getFramesAfterCornerTillAccelerate());
    }

    public void eachTickAi(final RaceGameModel raceGameModel, final RaceCar car) {
        refreshAiRandomValues(raceGameModel, car);

        // Serialization gives a deep copy, so stepping it ahead leaves the real car and anything
        // it references untouched.
        final RaceCar clonedCar = (RaceCar) SerializationUtils.clone(car);
        // A line crossing by the clone is no lap: it must not end the race or reach the listeners.
        clonedCar.setShouldIgnoreNextLap(true);

        final Optional<Corner> optNextCorner = raceCarService.get().getNextCornerOptional(raceGameModel, clonedCar);
        if (optNextCorner.isPresent()) { // Braking zone mode
            // A limit of 100 with a delta of 12 gives a target of 88.
            final float speedTarget = optNextCorner.get().getSpeedLimit() - car.getNextSpeedLimitDelta();

            // simulate the clone braking until it reaches the speed target
            clonedCar.setForce(Constants.BRAKE_FORCE);
            // Steps the copy one tick at a time and stops only once its speed is at or below the
            // target.
            while(clonedCar.getSpeed() > speedTarget) {
                raceCarService.get().eachTick(raceGameModel, clonedCar, true);
            }

            final float gapToNextSpeedLimitBrakingTarget = car.getGapToNextCornerBrakingTarget();
            float distanceToCornerFromClone = optNextCorner.get().getTrackPosition() - clonedCar.getTrackPosition();
            // If the copy, even after braking to the target, ends closer to the corner than the
            // gap, braking starts now. If the real car is still outside the gap it may accelerate;
            // otherwise its force is left unchanged.
            final boolean isClonePassedGapToNextSpeedLimit = distanceToCornerFromClone < gapToNextSpeedLimitBrakingTarget; // brake, need to check this first
            boolean isCarPassedGapToNextSpeedLimit = optNextCorner.get().getTrackPosition() - car.getTrackPosition() < gapToNextSpeedLimitBrakingTarget;

            if (isClonePassedGapToNextSpeedLimit) {
                car.setForce(Constants.BRAKE_FORCE);
            } else if (!isCarPassedGapToNextSpeedLimit) {
                tryToAccelerate(car);
            }


            // Inside the gap the force is flipped to hold the car near the target: braking below
            // it turns to accelerating, and accelerating above it turns to braking.
            if (isCarPassedGapToNextSpeedLimit && car.getForce() < 0 && car.getSpeed() < speedTarget) {  // workaround coasting to speedTarget
                car.setForce(Constants.ACC_FORCE);
            } else if (isCarPassedGapToNextSpeedLimit && car.getForce() > 0 && car.getSpeed() > speedTarget) {
                car.setForce(Constants.BRAKE_FORCE);
            }

        } else { // no corner in sight, go fast
            tryToAccelerate(car);
        }
    }

    /**
     * While a delay remains the call only counts it down and leaves the force unchanged, so a
     * delay of 3 costs three ticks.
     */
    private void tryToAccelerate(RaceCar car) {
        if (car.getFramesAfterCornerTillAccelerate() > 0) {
            car.setFramesAfterCornerTillAccelerate(car.getFramesAfterCornerTillAccelerate() - 1);
        } else {
            car.setForce(Constants.ACC_FORCE);
        }
    }

    public Float generateGapToNextCornerBrakingTarget(final RaceGameModel raceGameModel, final RaceCar car) {
        final Corner corner = raceCarService.get().getNextCorner(raceGameModel, car);
        float base;

        // (115 - (skill + offset - difficultyOffset)) / 125 scales the corner speed limit

        base = (115f - (car.getDriver().getSkill() + car.getRandomisedDriverSkillOffset() -  raceGameModel.getRaceSettings().getDifficultyLevel().getDifficultyOffset())) / 125f * corner.getSpeedLimit();

        // Higher effective skill gives a smaller gap. With skill 80, offset 5, difficulty offset 0
        // and a limit of 100, base is 30 / 125 * 100 = 24. The result is then 21.6 plus a
        // MathUtils variance based on 24.
        return base*0.9f + MathUtils.randomVarianceFloat(raceGameModel.getRandom(), base, 2f);
    }

    public Float generateNextSpeedLimitDelta(final RaceGameModel raceGameModel, final RaceCar car) {
        final Corner corner = raceCarService.get().getNextCorner(raceGameModel, car);
        float base;

        base = (115f - (car.getDriver().getSkill() + car.getRandomisedDriverSkillOffset() -  raceGameModel.getRaceSettings().getDifficultyLevel().getDifficultyOffset())) / 125f * corner.getSpeedLimit();

        // Same base as the braking gap, but the result is capped at 20.
        return Math.min(20f, base*0.9f + MathUtils.randomVarianceFloat(raceGameModel.getRandom(), base, 2f));
    }

    public int generateFramesAfterCornerTillAccelerate(final RaceGameModel raceGameModel, final RaceCar car) {
        // With effective skill 85, the base is (150 - 85) / 20 = 3.25 ticks; a variance based on
        // 3.25 is added and the sum is rounded.
        return Math.round(((150.f - (car.getDriver().getSkill() + car.getRandomisedDriverSkillOffset() -  raceGameModel.getRaceSettings().getDifficultyLevel().getDifficultyOffset())) / 20.0f) +
                MathUtils.randomVarianceFloat(raceGameModel.getRandom(), (150.f - (car.getDriver().getSkill() + car.getRandomisedDriverSkillOffset() -  raceGameModel.getRaceSettings().getDifficultyLevel().getDifficultyOffset())) / 20.0f, 1f));
    }

    public float generateRandomisedDriverSkillOffset(final RaceGameModel raceGameModel) {
        return MathUtils.randomVarianceFloat(raceGameModel.getRandom(), 5, 2);
    }


    /**
     * Each value is generated only while it is null, so it stays fixed across ticks. The gap and
     * delta use whichever corner is next at the moment they are made.
     */
    public void refreshAiRandomValues(final RaceGameModel raceGameModel, final RaceCar car) {
        if (car.getRandomisedDriverSkillOffset() == null) {
            car.setRandomisedDriverSkillOffset(generateRandomisedDriverSkillOffset(raceGameModel));
        }
        if (car.getGapToNextCornerBrakingTarget() == null) {
            car.setGapToNextCornerBrakingTarget(generateGapToNextCornerBrakingTarget(raceGameModel, car));
        }
        if (car.getNextSpeedLimitDelta() == null) {
            car.setNextSpeedLimitDelta(generateNextSpeedLimitDelta(raceGameModel, car));
        }
    }
}
