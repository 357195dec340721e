/*
 * Mutable, serializable state of one car in a race: physics values, lap ticks, links to its
 * driver, team and any blocking car, and the AI's targets. RaceCarAiService deep-copies a car
 * through Java serialization each tick, so every field must stay serializable. A copy also carries
 * copies of everything the car references. The boxed Float fields start null, meaning not yet
 * generated, and refreshAiRandomValues fills them on demand.
 */
package com.quavolia.marbles.core;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import org.beelinelibgdx.actors.VisibleModel;

public class RaceCar implements Serializable, VisibleModel {

    private static final long serialVersionUID = -4256687505579338298L;
    private float acceleration, trackPosition, maxCarAccelerationWithBestDriver;
    private float speed = 0f;
    private float force = 0f;
    /**
     * Gear starts at 1; offRoadFrames starts at 0 and changes only through its setter.
     */
    private int gear = 1, offRoadFrames;
    /**
     * shouldIgnoreNextLap is set on the AI's simulation copy, so a line crossing made while that
     * copy is stepped ahead is not counted.
     */
    private boolean raceOver, shouldIgnoreNextLap;
    private RaceCarType raceCarType;
    private Driver driver;
    /**
     * Final, and handed out directly by getLapTicks, so entries that callers add become part of
     * this car's record and of any serialized copy.
     */
    private final List<Float> lapTicks = Lists.newArrayList();
    /**
     * Distance before the next corner within which the AI must be slowing; null until generated,
     * and regenerated only after it is set back to null.
     */
    private Float gapToNextCornerBrakingTarget;
    /**
     * Amount taken off the next corner's speed limit to give the AI's speed target; null until
     * generated.
     */
    private Float speedLimitDelta;
    /**
     * Ticks left before the AI may accelerate; tryToAccelerate lowers it by one per call and sets
     * the accelerating force only once it reaches 0.
     */
    private int framesAfterCornerTillAccelerate;
    /**
     * A serialized copy of this car copies the referenced car too, rather than sharing it.
     */
    private RaceCar blockedByCar;
    /**
     * Random per-car amount added to driver skill in every AI formula; it must be set before they
     * run, because they unbox it.
     */
    private Float randomisedDriverSkillOffset;
    private Team team;
    private float maxCarSpeedWithBestDriver;

    public RaceCar(RaceCarType raceCarType, Team team, Driver driver) {
        this.raceCarType = raceCarType;
        this.team = team;
        this.driver = driver;
    }

    public void setRandomisedDriverSkillOffset(Float randomisedDriverSkillOffset) {
        this.randomisedDriverSkillOffset = randomisedDriverSkillOffset;
    }

    public Float getRandomisedDriverSkillOffset() {
        return randomisedDriverSkillOffset;
    }

    public int getGear() {
        return gear;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    public float getForce() {
        return force;
    }

    public void setForce(float force) {
        this.force = force;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    public float getTrackPosition() {
        return trackPosition;
    }

    public void setTrackPosition(float trackPoint) {
        this.trackPosition = trackPoint;
    }

    public List<Float> getLapTicks() {
        return lapTicks;
    }

    public RaceCarType getRaceCarType() {
        return raceCarType;
    }

    public int getOffRoadFrames() {
        return offRoadFrames;
    }

    public void setOffRoadFrames(int offRoadFrames) {
        this.offRoadFrames = offRoadFrames;
    }

    public Float getGapToNextCornerBrakingTarget() {
        return gapToNextCornerBrakingTarget;
    }

    public void setGapToNextCornerBrakingTarget(Float gapToNextCornerBrakingTarget) {
        this.gapToNextCornerBrakingTarget = gapToNextCornerBrakingTarget;
    }

    public Driver getDriver() {
        return driver;
    }

    public Float getNextSpeedLimitDelta() {
        return speedLimitDelta;
    }

    public void setNextSpeedLimitDelta(Float speedLimitDelta) {
        this.speedLimitDelta = speedLimitDelta;
    }

    public boolean isRaceOver() {
        return raceOver;
    }

    public void setRaceOver(boolean raceOver) {
        this.raceOver = raceOver;
    }

    public int getFramesAfterCornerTillAccelerate() {
        return framesAfterCornerTillAccelerate;
    }

    public void setFramesAfterCornerTillAccelerate(int framesAfterCornerTillAccelerate) {
        this.framesAfterCornerTillAccelerate = framesAfterCornerTillAccelerate;
    }

    public void setBlockedByCar(RaceCar blockedByCar) {
        this.blockedByCar = blockedByCar;
    }

    public RaceCar getBlockedByCar() {
        return blockedByCar;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public boolean isShouldIgnoreNextLap() {
        return shouldIgnoreNextLap;
    }

    public void setShouldIgnoreNextLap(boolean shouldIgnoreNextLap) {
        this.shouldIgnoreNextLap = shouldIgnoreNextLap;
    }

    public float getMaxCarSpeedWithBestDriver() {
        return maxCarSpeedWithBestDriver;
    }

    public void setMaxCarSpeedWithBestDriver(float maxCarSpeedWithBestDriver) {
        this.maxCarSpeedWithBestDriver = maxCarSpeedWithBestDriver;
    }

    public float getMaxCarAccelerationWithBestDriver() {
        return maxCarAccelerationWithBestDriver;
    }

    public void setMaxCarAccelerationWithBestDriver(float maxCarAccelerationWithBestDriver) {
        this.maxCarAccelerationWithBestDriver = maxCarAccelerationWithBestDriver;
    }

    @Override
    public boolean shouldRemoveFromScreen() {
        return false;
    }
}
