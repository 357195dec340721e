/*
 * Answers career queries by scanning a CareerGameModel: which track comes next in a series, which
 * series and team hold a driver, and standings and points for the current season. Standings are
 * rebuilt from the stored track results on every call, and the points and position queries build
 * on them, so each such call rescans all results.
 */
package com.quavolia.marbles.core;

import com.google.common.collect.Lists;
import com.quavolia.marbles.utils.GameUtils;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Performs queries on the career game model.
 */
public class CareerGameModelService {

    private static final long serialVersionUID = -3419529843651167446L;


    /**
     * Counts the tracks that already hold results in the current season and returns the track at
     * that index. With 3 of 5 done it returns the fourth, and it returns empty once all 5 are
     * done; a series with no results yet starts at the first track.
     */
    public Optional<Track> getNextTrack(final CareerGameModel careerGameModel, final Series series) {
        final List<SeasonResults> allResultsForSeries = careerGameModel.getSeriesResults().getSeriesResultsMap().get(series);

        final int completedTracks;
        if (allResultsForSeries == null) {
            completedTracks = 0;
        } else {
            final SeasonResults currentSeasonResults = allResultsForSeries.get(careerGameModel.getSeason() - 1);
            completedTracks = currentSeasonResults.getTrackResults().size();
        }

        if (completedTracks < series.getTracks().size()) {
            return Optional.of(series.getTracks().get(completedTracks));
        }
        return Optional.empty();
    }

    /**
     * Returns the first series whose teams hold the driver in either seat; throws
     * IllegalStateException when none does.
     */
    public Series getSeriesForDriver(final CareerGameModel careerGameModel, final Driver driver) {
        for (final Series series : careerGameModel.getSeriesList()) {
            for (final Team team : series.getSeriesTeams().getTeams()) {
                if (team.getDriver1().equals(driver) || team.getDriver2().equals(driver)) {
                    return series;
                }
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Same scan as getSeriesForDriver, but returns the matching team.
     */
    public Team getCurrentTeamForDriver(CareerGameModel careerGameModel, Driver driver) {
        for (final Series series : careerGameModel.getSeriesList()) {
            for (final Team team : series.getSeriesTeams().getTeams()) {
                if (team.getDriver1().equals(driver) || team.getDriver2().equals(driver)) {
                    return team;
                }
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Two entries per team, driver 1 then driver 2, in team order.
     */
    public List<Driver> getAllDriversForSeries(Series series) {
        final List<Driver> drivers = Lists.newArrayList();
        series.getSeriesTeams().getTeams().stream().forEach(team -> {
            drivers.add(team.getDriver1());
            drivers.add(team.getDriver2());
        });

        return drivers;
    }

    /*
     Calculates standings for all drivers of the series
     */
    public List<DriverSeasonResults> getDriverSeasonResults(CareerGameModel careerGameModel, final Series series) {
        return getDriverSeasonResults(careerGameModel, series, getAllDriversForSeries(series));
    }
    
    public List<DriverSeasonResults> getDriverSeasonResults(CareerGameModel careerGameModel, final Series series, List<Driver> allDriversForSeries) {
        final List<DriverSeasonResults> driverSeasonResultsList = Lists.newArrayList();

        for ( Driver driver : allDriversForSeries) {
            final List<SeasonResults> seriesSeasonResults = careerGameModel.getSeriesResults().getSeriesResultsMap().get(series);
            final List<Integer> finishes = Lists.newArrayList();
            // With no results for the series, or none for the current season, the finishes list
            // stays empty and sums to 0.
            if (seriesSeasonResults != null && seriesSeasonResults.size() > careerGameModel.getSeason() - 1) {


                // Each finish comes from one track result; a driver not found in a track's results
                // gets 0 for it, since indexOf returns -1.
                final SeasonResults currentSeasonResults = seriesSeasonResults.get(careerGameModel.getSeason() - 1);
                currentSeasonResults.getTrackResults().values().forEach(raceResultsForTrack ->
                        finishes.add(raceResultsForTrack.getRaceResults().indexOf(driver) + 1)
                ); // indexOf + 1 gives a finishing position
            }

            driverSeasonResultsList.add(new DriverSeasonResults(driver, finishes));
        }

        // sorted by the sum of finishing positions
        Collections.sort(driverSeasonResultsList, (results1, results2) -> Integer.compare(
                results1.getFinishes().stream().mapToInt(o -> o).sum(),
                results2.getFinishes().stream().mapToInt(o -> o).sum()));
        
        // Ascending by sum, so lower totals lead: finishes 1 and 4 (sum 5) rank above 3 and 3 (sum
        // 6). Collections.sort is stable, so ties keep the input driver order.
        return driverSeasonResultsList;
    }

    /**
     * Adds the two drivers' integer points and returns the total as a float.
     */
    public float getPointsForTeam(CareerGameModel careerGameModel, Series series, Team team) {
        return getPointsForDriver(careerGameModel, series, team.getDriver1()) + getPointsForDriver(careerGameModel, series, team.getDriver2());
    }


    /**
     * Rebuilds the full standings, picks this driver's entry and sums the GameUtils points for
     * each finish; throws NoSuchElementException if the driver is not in the series.
     */
    public int getPointsForDriver(CareerGameModel careerGameModel, Series series, Driver driver) {
        return getDriverSeasonResults(careerGameModel, series).stream()
                .filter(driverSeasonResults -> driverSeasonResults.getDriver().equals(driver))
                .findFirst().get().getFinishes().stream().mapToInt(value -> GameUtils.getPointsForPosition(value)).sum();
    }


    /**
     * One-based position in the standings; throws IllegalStateException if the driver is absent.
     */
    public int getStandingsPositionForDriver(CareerGameModel careerGameModel, Series series, Driver driver) {
        final List<DriverSeasonResults> standings = getDriverSeasonResults(careerGameModel, series);
        for (int i = 0; i < standings.size(); i++) {
            if (standings.get(i).getDriver().equals(driver)) {
                return i + 1;
            }
        }
        throw new IllegalStateException();
    }
}
