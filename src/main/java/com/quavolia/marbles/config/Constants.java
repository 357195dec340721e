/*
 * Shared layout sizes, debug switches, start-light timing and the force values the AI sets on
 * cars; a few flags are non-final so they can change at runtime.
 */
package com.quavolia.marbles.config;

public class Constants {

	public static final int GAP = 32;
	/**
	 * With GAP at 32, LARGE_GAP is 64 and SMALL_GAP is 16.
	 */
	public static final int LARGE_GAP = GAP * 2;
	public static final int SMALL_GAP = GAP / 2;
	public static final int PIXEL = 8;
	public static boolean CHEAT = false;
	
	
	public static final boolean CLEAR_SAVES = false;

	public static final boolean LOG_FRAMERATE = true;
	public static final boolean LOG_FRAME_RENDER_CALLS = false;

	public static final int NUMBER_OF_LIGHTS = 5;
	public static final float MIN_TIME_FOR_GREENLIGHT = 1.75f;
	public static final float LIGHT_DELAY_GAP = 0.25f;

	/**
	 * RaceCarAiService sets these on a car: the positive value speeds it up and the negative one
	 * slows it.
	 */
	public static final float ACC_FORCE = 1f;
	public static final float BRAKE_FORCE = -1f;
	public static final float SPIN_FORCE = -0.25f;

	public static final float RACE_CAR_FADED_ALPHA = 0.5f;

	public static final float LEADERBOARD_HEADER_ALPHA = 0.9f;

	public static final boolean SESSION_BUTTON_ALWAYS_SHOW = false; 

	public static boolean SKIP_QUALY = false;
	public static boolean CLEAR_PREFS = false;
}
