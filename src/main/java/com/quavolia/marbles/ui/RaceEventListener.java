/*
 * Callback fired when a race car completes a lap.
 */
package com.quavolia.marbles.ui;

import com.quavolia.marbles.core.RaceCar;

public interface RaceEventListener {

    void onLapCompleted(RaceCar raceCar);

}
