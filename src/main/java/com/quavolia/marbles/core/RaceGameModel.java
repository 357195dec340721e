/*
 * Holds the mutable state of one session: track, cars, user car, tick counter, mode, running and
 * race-over flags, both leaderboards, the career link and event listeners. Services read and write
 * it directly. The listener list is transient, so after deserialization it is null until
 * refreshListeners runs.
 */
package com.quavolia.marbles.core;

import com.google.common.collect.Lists;
import com.quavolia.marbles.ui.Leaderboard;
import com.quavolia.marbles.ui.RaceEventListener;
import com.quavolia.marbles.ui.RaceSettings;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class RaceGameModel implements Serializable {

	private static final long serialVersionUID = 2763002483554679279L;

	public static enum Mode {
		PRACTICE, RACE, QUALIFYING
	};

	private CareerGameModel careerGameModel;

	/**
	 * Transient, so it is not serialized. refreshListeners must run before listeners are used
	 * again.
	 */
	private transient List<RaceEventListener> raceEventListeners;

	/**
	 * RaceGameModelService.eachTick advances nothing while this is false.
	 */
	private boolean running = false;
	/**
	 * Set when the first car completes its final lap. Each car then finishes at its own next
	 * crossing.
	 */
	private boolean raceOver = false;
	private boolean qualifying = true;
	/**
	 * Stays QUALIFYING while generate sets cars up, because the chosen mode is applied only at the
	 * end of generate.
	 */
	private Mode mode = Mode.QUALIFYING;

	/**
	 * Counts simulated ticks. Lap entries are measured in these ticks.
	 */
	private int ticks;

	private final Random random;

	private RaceSettings raceSettings;
	private final Track track;
	private final List<RaceCar> raceCars;
	private RaceCar userRaceCar;
	/**
	 * generate passes a random fraction plus a minimum constant.
	 */
	private float greenLightTime;
	/**
	 * Null until resetModelForRace fills it. A non-null value makes lap completion use the
	 * configured race lap count.
	 */
	private Leaderboard qualifyingLeaderboard;
	private Leaderboard raceLeaderboard;

	/**
	 * The car list is held by reference, so later changes to it are seen here.
	 */
	public RaceGameModel(Random random, float greenLightTime, RaceSettings raceSettings, final Track track,
			List<RaceCar> raceCars, RaceCar userRaceCar) {
		this.random = random;
		this.greenLightTime = greenLightTime;
		this.raceSettings = raceSettings;
		this.track = track;
		this.raceCars = raceCars;
		this.userRaceCar = userRaceCar;
		refreshListeners();
	}

	public void refreshListeners() {
		// Replaces the list with an empty one, dropping every registered listener.
		this.raceEventListeners = Lists.newArrayList();
	}

	public List<RaceEventListener> getRaceEventListeners() {
		return raceEventListeners;
	}

	public Track getTrack() {
		return track;
	}

	public List<RaceCar> getRaceCars() {
		return raceCars;
	}

	public RaceCar getUserRaceCar() {
		return userRaceCar;
	}

	public void setUserRaceCar(RaceCar userRaceCar) {
		this.userRaceCar = userRaceCar;
	}

	public boolean isRunning() {
		return this.running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void increaseTicks() {
		ticks++;
	}

	public int getTicks() {
		return ticks;
	}

	public Random getRandom() {
		return random;
	}

	public RaceSettings getRaceSettings() {
		return raceSettings;
	}

	public Mode getMode() {
		return mode;
	}

	public boolean isRaceOver() {
		return raceOver;
	}

	public void setRaceOver(boolean raceOver) {
		this.raceOver = raceOver;
	}

	public Leaderboard getQualifyingLeaderboard() {
		return qualifyingLeaderboard;
	}

	public void setQualifyingLeaderboard(Leaderboard qualifyingLeaderboard) {
		this.qualifyingLeaderboard = qualifyingLeaderboard;
	}

	public Leaderboard getRaceLeaderboard() {
		return raceLeaderboard;
	}

	public void setRaceLeaderboard(Leaderboard raceLeaderboard) {
		this.raceLeaderboard = raceLeaderboard;
	}

	public boolean isQualifying() {
		// Derived from mode alone.
		return this.mode == Mode.QUALIFYING;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public float getGreenLightTime() {
		return greenLightTime;
	}

	public void setTicks(int ticks) {
		this.ticks = ticks;
	}

	public CareerGameModel getCareerGameModel() {
		return careerGameModel;
	}

	public void setCareerGameModel(CareerGameModel careerGameModel) {
		this.careerGameModel = careerGameModel;
	}

}
