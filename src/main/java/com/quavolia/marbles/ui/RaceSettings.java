/*
 * A serializable holder for the chosen difficulty and lap count. RaceSettingsContent fills it from
 * its selectors. The fields stay null and 0 until their setters run.
 */
package com.quavolia.marbles.ui;

import java.io.Serializable;

public class RaceSettings implements Serializable {

    private static final long serialVersionUID = -2496058621866198467L;

    private DifficultyLevel difficultyLevel;
    private int laps;

    public DifficultyLevel getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(DifficultyLevel difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public int getLaps() {
        return laps;
    }

    public void setLaps(int laps) {
        this.laps = laps;
    }
}
