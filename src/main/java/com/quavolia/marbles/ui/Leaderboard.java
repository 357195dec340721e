/*
 * Holds, as given and without copying, an ordered list of entries and the car the list is read
 * against. LeaderboardEntryActor shows list order as position and uses this car's entry for gaps.
 */
package com.quavolia.marbles.ui;

import com.quavolia.marbles.core.RaceCar;

import java.util.List;

public class Leaderboard {

    private static final long serialVersionUID = 7706791558839220324L;

    private List<LeaderboardEntry> leaderboardEntries;
    private RaceCar relativeRaceCar;

    public Leaderboard(List<LeaderboardEntry> leaderboardEntries, RaceCar relativeRaceCar) {
        this.leaderboardEntries = leaderboardEntries;
        this.relativeRaceCar = relativeRaceCar;
    }

    public List<LeaderboardEntry> getLeaderboardEntries() {
        return leaderboardEntries;
    }

    public RaceCar getRelativeRaceCar() {
        return relativeRaceCar;
    }

}
