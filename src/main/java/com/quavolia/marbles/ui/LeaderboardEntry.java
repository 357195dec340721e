/*
 * Pairs a race car with a tick count. LeaderboardEntryActor shows the ticks as a qualifying time
 * or turns them into a gap to the relative car.
 */
package com.quavolia.marbles.ui;

import com.quavolia.marbles.core.RaceCar;

public class LeaderboardEntry {

    private RaceCar raceCar;
    private float ticks;

    public LeaderboardEntry(RaceCar raceCar, float ticks) {
        this.raceCar = raceCar;
        this.ticks = ticks;
    }

    public RaceCar getRaceCar() {
        return raceCar;
    }

    public float getTicks() {
        return ticks;
    }

    public void setTicks(float ticks) {
        this.ticks = ticks;
    }
}
