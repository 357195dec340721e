/*
 * Builds race sessions, runs the per-tick loop, ranks cars into leaderboards, turns a finished
 * qualifying session into a race grid and copies results into the career. generate calibrates each
 * car by running a hidden 1000-tick drag race on a deep copy of the series with maximum-skill
 * drivers. Lap tick lists feed the leaderboards, and the leaderboards feed the season results, so
 * resetModelForRace must rank qualifying before it clears the laps.
 */
package com.quavolia.marbles.core;

import com.google.common.collect.Lists;
import com.quavolia.marbles.config.Constants;
import com.quavolia.marbles.core.RaceGameModel.Mode;
import com.quavolia.marbles.ui.Leaderboard;
import com.quavolia.marbles.ui.LeaderboardEntry;
import com.quavolia.marbles.ui.RaceSettings;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang.SerializationUtils;

public class RaceGameModelService {

	private final Supplier<RaceCarService> raceCarService = () -> {
		return SingletonService.getInstance(RaceCarService.class);
	};
	private final Supplier<RaceCarAiService> raceCarAiService = () -> {
		return SingletonService.getInstance(RaceCarAiService.class);
	};
	private final Supplier<CareerGameModelService> careerGameModelService = () -> {
		return SingletonService.getInstance(CareerGameModelService.class);
	};

	public void eachTick(RaceGameModel raceGameModel) {
		if (raceGameModel.isRunning()) {
			// Physics runs for every car and AI for every non-user car. The tick counter rises
			// only after all cars, so every car in a tick sees the same count.
			for (RaceCar rcar : raceGameModel.getRaceCars()) {
				raceCarService.get().eachTick(raceGameModel, rcar, false);
				if (!rcar.equals(raceGameModel.getUserRaceCar())) {
					raceCarAiService.get().eachTickAi(raceGameModel, rcar);
				}
			}
			raceGameModel.increaseTicks();
		}
	}

	public RaceGameModel generate(Random random, Mode mode, Track track, Series currentSeries, Driver userDriver, RaceSettings raceSettings) {
		final List<RaceCar> cars = Lists.newArrayList();
		// Two cars per team, one per driver.
		currentSeries.getSeriesTeams().getTeams().stream().forEach(team -> {
			cars.add(new RaceCar(currentSeries.getRaceCarType(), team, team.getDriver1()));
			cars.add(new RaceCar(currentSeries.getRaceCarType(), team, team.getDriver2()));
		});
		// Matched by driver number. It is null when no car has the user's number.
		final RaceCar userRaceCar = cars.stream().filter(car -> car.getDriver().getNumber() == userDriver.getNumber()).findFirst()
				.orElse(null);
		if (mode == Mode.PRACTICE) {
			// Practice keeps only the user's car.
			cars.clear();
			cars.add(userRaceCar);
		}
		final RaceGameModel raceGameModel = new RaceGameModel(random, random.nextFloat() + Constants.MIN_TIME_FOR_GREENLIGHT, raceSettings, track, cars,
				userRaceCar);

		// The drag track skips this branch, so the recursion goes only one level deep.
		if (!raceGameModel.getTrack().equals(Tracks.DRAG_TRACK)) {
			// get fastest speed and acceleration from drag race
			Series clonedSeries = (Series) SerializationUtils.clone(currentSeries);
			final RaceGameModel dragRaceGameModel = generate(random, mode, Tracks.DRAG_TRACK, clonedSeries, userDriver, raceSettings);
			dragRaceGameModel.refreshListeners();
			dragRaceGameModel.setRunning(true);
			dragRaceGameModel.getRaceCars().stream().forEach(car -> {
				car.getDriver().setSkill(100);
				car.setRandomisedDriverSkillOffset(0f);
			});
			RaceCar userRCar = dragRaceGameModel.getUserRaceCar();
			// With no user car set, AI drives every drag car, including the user's.
			dragRaceGameModel.setUserRaceCar(null);
			for (int i = 0; i < 1000; i++) {
				eachTick(dragRaceGameModel);
			}
			dragRaceGameModel.setUserRaceCar(userRCar);
			// Each real car takes the final drag speed and acceleration of the drag car with the
			// same driver number. get() throws if none matches.
			cars.forEach(car -> {
				RaceCar dragRaceCar = dragRaceGameModel.getRaceCars().stream()
						.filter(c -> c.getDriver().getNumber() == car.getDriver().getNumber()).findFirst().get();
				car.setMaxCarSpeedWithBestDriver(dragRaceCar.getSpeed());
				car.setMaxCarAccelerationWithBestDriver(dragRaceCar.getAcceleration());
			});
		}

		cars.forEach(car -> {
			// Cars start at 70% of the lap. Mode is still QUALIFYING here, so onSetup and the drag
			// race run as qualifying.
			car.setTrackPosition(track.getLength() * 0.7f);
			raceCarAiService.get().onSetup(raceGameModel, car);
		});

		raceGameModel.setMode(mode);

		return raceGameModel;
	}

	/**
	 * Returns the signed gap from x1 to x2, taking the shortest way around the lap. Example:
	 * length 1000, x1 990 and x2 10 give candidates -980, -1980 and 20, so the result is 20.
	 */
	public float getXGap(RaceGameModel raceGameModel, float x1, float x2) {
		float raceTrackLength = raceGameModel.getTrack().getLength();
		float gap1 = (x2) - x1;
		float gap2 = x2 - (x1 + raceTrackLength);
		float gap3 = x2 - (x1 - raceTrackLength);
		if (Math.abs(gap2) < Math.abs(gap1)) {
			gap1 = gap2;
		}
		if (Math.abs(gap3) < Math.abs(gap1)) {
			gap1 = gap3;
		}
		return gap1;
	}

	public Leaderboard getLeaderboardEntries(RaceGameModel raceGameModel, boolean indexStartsAtUserRaceCar) {
		List<RaceCar> sortedRaceCars = raceGameModel.getRaceCars().stream().sorted((c1, c2) -> {
			// Qualifying ranks by the second lap entry. The race ranks by more laps first, then by
			// the lower total of lap ticks.
			if (raceGameModel.isQualifying()) {
				return Double.compare(getQualifyingLap(c1), getQualifyingLap(c2));
			} else {
				int laps = Integer.compare(c2.getLapTicks().size(), c1.getLapTicks().size());
				return laps == 0
						? Double.compare(c1.getLapTicks().stream().mapToDouble(Float::floatValue).sum(),
								c2.getLapTicks().stream().mapToDouble(Float::floatValue).sum())
						: laps;
			}
		}).collect(Collectors.toList());
		final RaceCar startRaceCar = sortedRaceCars
				.get(indexStartsAtUserRaceCar ? sortedRaceCars.indexOf(raceGameModel.getUserRaceCar()) : 0);
		final List<LeaderboardEntry> leaderboardEntries = sortedRaceCars.stream().map(rc -> {
			double time;
			if (raceGameModel.isQualifying()) {
				time = getQualifyingLap(rc);
			} else {
				time = rc.getLapTicks().stream().mapToDouble(Float::floatValue).sum();
			}
			return new LeaderboardEntry(rc, (float) time);
		}).collect(Collectors.toList());

		return new Leaderboard(leaderboardEntries, startRaceCar);
	}

	private double getQualifyingLap(RaceCar rc) {
		// The first entry covers the run from the 70% start to the line, so the second entry is
		// the first full lap. Cars without it sort last.
		return rc.getLapTicks().size() > 1 ? rc.getLapTicks().get(1) : Double.MAX_VALUE;
	}

	public void resetModelForRace(RaceGameModel raceGameModel) {
		raceGameModel.setTicks(0);
		// This must run before the lap lists are cleared below, because the ranking reads them.
		raceGameModel.setQualifyingLeaderboard(getLeaderboardEntries(raceGameModel, false));
		raceGameModel.setRaceOver(false);
		raceGameModel.getRaceCars().forEach(car -> {
			LeaderboardEntry leaderboardEntryForCar = raceGameModel.getQualifyingLeaderboard().getLeaderboardEntries().stream()
					.filter(le -> le.getRaceCar().equals(car)).findFirst().get();
			int gridPosition = raceGameModel.getQualifyingLeaderboard().getLeaderboardEntries().indexOf(leaderboardEntryForCar) + 1;
			// Grid place n sits n half car lengths behind the line. Example: length 1000 and a car
			// length of 3 give 998.5 for first place and 997 for second.
			car.setTrackPosition(
					raceGameModel.getTrack().getLength() - (gridPosition * car.getRaceCarType().getLength() * 0.5f));
			car.setSpeed(0f);
			car.setForce(0f);
			car.getLapTicks().clear();
			car.setRaceOver(false);
			car.setOffRoadFrames(0);
			// The grid is just short of the line, so the first crossing must not count as a lap.
			car.setShouldIgnoreNextLap(true);
			// Cleared so onSetup generates them for the grid's next corner, not qualifying's.
			car.setGapToNextCornerBrakingTarget(null);
			car.setNextSpeedLimitDelta(null);
			raceCarAiService.get().onSetup(raceGameModel, car);
		});
		raceGameModel.setMode(Mode.RACE);
		// The race does not advance until something sets running back to true.
		raceGameModel.setRunning(false);
	}

	public LeaderboardEntry getLeaderboardEntryForRaceCar(Leaderboard leaderboard, RaceCar raceCar) {
		// Throws if the car has no entry.
		return leaderboard.getLeaderboardEntries().stream().filter(le -> le.getRaceCar().equals(raceCar)).findFirst().get();
	}

	public void finishRace(RaceGameModel raceGameModel) {
		raceGameModel.setRaceLeaderboard(getLeaderboardEntries(raceGameModel, false));
		if (raceGameModel.getCareerGameModel() != null) {
			copyLeaderboardsToSeasonResults(raceGameModel);
		}
	}

	private void copyLeaderboardsToSeasonResults(RaceGameModel raceGameModel) {
		final CareerGameModel careerGameModel = raceGameModel.getCareerGameModel();
		// The series is resolved from the first car's driver.
		final Series series = careerGameModelService.get().getSeriesForDriver(careerGameModel,
				raceGameModel.getRaceCars().get(0).getDriver());
		final Map<Series, List<SeasonResults>> seriesSeasonResultsMap = careerGameModel.getSeriesResults().getSeriesResultsMap();
		if (seriesSeasonResultsMap.get(series) == null) {
			seriesSeasonResultsMap.put(series, Lists.newArrayList());
		}
		final List<SeasonResults> seasonResultsList = seriesSeasonResultsMap.get(series);
		// Example: season 2 with one stored season appends a second one. Results always go to the
		// last stored season.
		if (seasonResultsList.size() < careerGameModel.getSeason()) {
			seasonResultsList.add(new SeasonResults());
		}
		final SeasonResults season = seasonResultsList.get(seasonResultsList.size() - 1);
		final Map<Track, TrackResults> trackResultsMap = season.getTrackResults();
		final TrackResults trackResults = new TrackResults();
		trackResults.setQualifyingResults(raceGameModel.getQualifyingLeaderboard().getLeaderboardEntries().stream()
				.map(le -> le.getRaceCar().getDriver()).collect(Collectors.toList()));
		trackResults.setRaceResults(raceGameModel.getRaceLeaderboard().getLeaderboardEntries().stream()
				.map(le -> le.getRaceCar().getDriver()).collect(Collectors.toList()));
		// Replaces any earlier result for the same track.
		trackResultsMap.put(raceGameModel.getTrack(), trackResults);
	}

}
