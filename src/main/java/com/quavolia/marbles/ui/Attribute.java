package com.quavolia.marbles.ui;

/**
 * A named value shown by AttributeActor, read as out of 100 where a bar is drawn.
 */
public class Attribute {

    private final String name;
    private final float value;

    public Attribute(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
