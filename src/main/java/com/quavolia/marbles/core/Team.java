package com.quavolia.marbles.core;

import com.badlogic.gdx.graphics.Color;

import java.io.Serializable;

import org.beelinelibgdx.actors.VisibleModel;

/**
 * A team with two drivers. The colour is kept as RGBA8888, because libGDX's Color is not
 * Serializable and teams are cloned and saved with the season.
 */
public class Team implements Serializable, VisibleModel {

	private static final long serialVersionUID = -1932786502954826341L;

	private final String name;
	private final String code;
	private final int color;
	private int speed;
	private int braking;
	private Driver driver1;
	private Driver driver2;

	public Team(String name, String code, Color color) {
		this.name = name;
		this.code = code;
		this.color = Color.rgba8888(color);
	}

	public String getName() {
		return name;
	}

	public Color getColor() {
		return new Color(color);
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getBraking() {
		return braking;
	}

	public void setBraking(int braking) {
		this.braking = braking;
	}

	public Driver getDriver1() {
		return driver1;
	}

	public void setDriver1(Driver driver1) {
		this.driver1 = driver1;
	}

	public Driver getDriver2() {
		return driver2;
	}

	public void setDriver2(Driver driver2) {
		this.driver2 = driver2;
	}

	@Override
	public boolean shouldRemoveFromScreen() {
		return false;
	}
}
