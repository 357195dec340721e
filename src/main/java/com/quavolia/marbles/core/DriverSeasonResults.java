/*
 * Pairs a driver with one finishing position per raced track. CareerGameModelService sorts these
 * by their summed positions to build standings.
 */
package com.quavolia.marbles.core;

import java.util.List;

/**
 * Aggregation of a drivers season
 */
public class DriverSeasonResults {
    private Driver driver;
    private List<Integer> finishes;

    public DriverSeasonResults(Driver driver, List<Integer> finishes) {
        this.driver = driver;
        this.finishes = finishes;
    }

    public Driver getDriver() {
        return driver;
    }

    public List<Integer> getFinishes() {
        return finishes;
    }
}
