/*
 * Serializable career state: the human driver, the series with their teams, accumulated results,
 * race settings, a shared random source and the current season number. All of it except the race
 * settings and season is fixed at construction. CareerGameModelService reads it to work out next
 * tracks and standings.
 */
package com.quavolia.marbles.core;

import com.quavolia.marbles.ui.RaceSettings;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class CareerGameModel implements Serializable {
	
	private static final long serialVersionUID = -3419529843651167446L;

	private final Random random;
	
	private final List<Series> seriesList;
	private final boolean singleSeason;
	private final Driver humanDriver;
	private final SeriesResults seasonResults;

	private RaceSettings raceSettings;
	
	/**
	 * One-based: CareerGameModelService reads the current season's results at index season - 1, so
	 * season 1 reads index 0.
	 */
	private int season = 1;
	public CareerGameModel(Random random, boolean singleSeason,RaceSettings raceSettings, List<Series> seriesList, Driver humanDriver) {
		this.random = random;
		this.singleSeason = singleSeason;
		this.seriesList = seriesList;
		this.humanDriver = humanDriver;
		this.raceSettings = raceSettings;
		seasonResults = new SeriesResults();
	}
	
	public Random getRandom() {
		return random;
	}
	

	public List<Series> getSeriesList() {
		return seriesList;
	}

	public Driver getHumanDriver() {
		return humanDriver;
	}

	public boolean isSingleSeason() {
		return singleSeason;
	}

	public SeriesResults getSeriesResults() {
		return seasonResults;
	}

	public int getSeason() {
		return season;
	}

	public void setSeason(int season) {
		this.season = season;
	}

	public void setRaceSettings(RaceSettings settings) {
		this.raceSettings = settings;
	}
	
	public RaceSettings getRaceSettings() {
		return raceSettings;
	}

}
