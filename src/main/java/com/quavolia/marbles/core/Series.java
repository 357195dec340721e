/*
 * Defines the six racing series as shared static instances, each pairing a display name, a car
 * type, a team roster and a track list. Loading this class builds all six at once, which runs the
 * SeriesTeams and Tracks factory methods, so every caller that reaches KARTS through FORMULA_A
 * sees the same objects for as long as the class is loaded.
 */
package com.quavolia.marbles.core;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import org.beelinelibgdx.actors.VisibleModel;

public class Series implements Serializable, VisibleModel{


	private static final long serialVersionUID = -4436924554148121349L;
	/**
	 * Each constant's roster is built once here; calling SeriesTeams.getKartSeriesTeams() again
	 * elsewhere yields separate Team objects that are not these.
	 */
	public static Series KARTS = new Series("Karts", RaceCarType.KART, SeriesTeams.getKartSeriesTeams(), Tracks.getKartTracks());
	public static Series SUPER_KARTS = new Series("Super Karts", RaceCarType.SUPER_KART, SeriesTeams.getSuperKartSeriesTeams(), Tracks.getSuperKartTracks());
	public static Series SPORTS_CARS = new Series("Sports Cars", RaceCarType.SPORTS_CAR, SeriesTeams.getSportsSeriesTeams(), Tracks.getSportsCarsTracks());
	public static Series SUPER_CARS = new Series("Super Cars", RaceCarType.SUPER_CAR, SeriesTeams.getSuperCarsSeriesTeams(), Tracks.getSuperCarsTracks());
	public static Series FORMULA_B = new Series("Formula B", RaceCarType.FORMULA_B, SeriesTeams.getFormulaBSeriesTeams(), Tracks.getFormulaBTracks());
	public static Series FORMULA_A = new Series("Formula A", RaceCarType.FORMULA_A, SeriesTeams.getFormulaASeriesTeams(), Tracks.getFormulaATracks());

	private String name;
	private RaceCarType raceCarType;
	private SeriesTeams seriesTeams;
	private List<Track> tracks;


	public Series(String name, RaceCarType raceCarType, SeriesTeams seriesTeams, List<Track> tracks){
		this.name = name;
		this.raceCarType = raceCarType;
		this.seriesTeams = seriesTeams;
		this.tracks = tracks;
	}

	public String getName(){
		return name;
	}

	public SeriesTeams getSeriesTeams(){
		return seriesTeams;
	}

	public List<Track> getTracks(){
		return tracks;
	}

	/**
	 * A new list on each call, ordered from Karts up to Formula A, holding the same six static
	 * instances.
	 */
	public static List<Series> getAllSeries(){
		return Lists.newArrayList(KARTS, SUPER_KARTS, SPORTS_CARS, SUPER_CARS, FORMULA_B, FORMULA_A);
	}

	public RaceCarType getRaceCarType() {
		return raceCarType;
	}

	@Override
	public boolean shouldRemoveFromScreen() {
		return false;
	}
}
