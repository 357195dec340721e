/*
 * Serializable track feature: a corner at a fixed point along the track with a speed limit the AI
 * brakes toward. It is never removed from the screen.
 */
package com.quavolia.marbles.core;

import java.io.Serializable;

import org.beelinelibgdx.actors.VisibleModel;

public class Corner implements Serializable, VisibleModel {

	private static final long serialVersionUID = -8624550770519884980L;
	
	

	private float trackPoint;
	private int speedLimit;

	public Corner(float trackPoint, int speedLimit) {
		this.trackPoint = trackPoint;
		this.speedLimit = speedLimit;
	}

	public float getTrackPosition() {
		return this.trackPoint;
	}

	public int getSpeedLimit() {
		return speedLimit;
	}

	@Override
	public boolean shouldRemoveFromScreen() {
		return false;
	}

}
