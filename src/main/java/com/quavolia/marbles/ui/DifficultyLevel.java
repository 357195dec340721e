/*
 * Defines a named difficulty with an integer offset, plus a fixed list of five levels whose
 * offsets fall from 50 for Rookie to 0 for World Class.
 */
package com.quavolia.marbles.ui;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

public class DifficultyLevel implements Serializable {
    /**
     * Fixed so serialized levels stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 3581251359502320919L;
    public static List<DifficultyLevel> LEVELS = Lists.newArrayList(new DifficultyLevel("Rookie", 50), new DifficultyLevel("Amateur", 30), new DifficultyLevel("Challenging", 10), new DifficultyLevel("Pro", 5), new DifficultyLevel("World Class", 0));

    private final String description;

    private final int difficultyOffset;

    public DifficultyLevel(String description, int difficultyOffset) {
        this.description = description;
        this.difficultyOffset = difficultyOffset;
    }

    public String getDescription() {
        return description;
    }

    public int getDifficultyOffset() {
        return difficultyOffset;
    }

    @Override
    public String toString() {
        // String conversion yields just the level name.
        return description;
    }
}
