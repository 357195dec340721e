/*
 * Describes a class of race vehicle: display name, sprite keys, engine sound path, length, and
 * speed and braking attributes. Six predefined instances are exposed as static fields and gathered
 * by getAllTypes.
 */
package com.quavolia.marbles.core;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import org.beelinelibgdx.actors.VisibleModel;

/**
 * No equals override exists, so equality is identity, and a deserialized copy is a different
 * object from the static instance it came from.
 */
public class RaceCarType implements Serializable, VisibleModel {

	private static final long serialVersionUID = -4436924554148121349L;

	/**
	 * The attributes give a force multiplier of attribute / 25 + 1. Example: KART gets 1 and
	 * FORMULA_A speed gets 5.
	 */
	public static RaceCarType KART = new RaceCarType("Kart", "kartteam", "kartwheels", "sound/kart1.mp3", 3f, 0, 0);
	public static RaceCarType SUPER_KART = new RaceCarType("Super Kart", "superkartteam", "superkartwheels",
			"sound/kart1.mp3", 3.25f, 10, 10);
	public static RaceCarType SPORTS_CAR = new RaceCarType("Sports Car", "sportscarteam", "sportscarwheels",
			"sound/kart2.mp3", 3.75f, 40, 20);
	public static RaceCarType SUPER_CAR = new RaceCarType("Super Car", "supercarteam", "supercarwheels",
			"sound/kart2.mp3", 3.75f, 65, 30);
	public static RaceCarType FORMULA_B = new RaceCarType("Formula B", "formulabteam", "formulabwheels",
			"sound/kart3.mp3", 3.75f, 80, 65);
	public static RaceCarType FORMULA_A = new RaceCarType("Formula A", "formulaateam", "formulaawheels",
			"sound/kart3.mp3", 4f, 100, 90);

	private String name;

	private String teamSpritePath;
	private String wheelsSpritePath;
	private String engineSound;

	/**
	 * Serves as the blocking distance in RaceCarService and as the grid spacing, at half a length
	 * per grid place.
	 */
	private float length;
	private float speedAttribute;
	/**
	 * Scales braking force only when the car's force is negative.
	 */
	private float breakingAttribute;

	public RaceCarType(String name, String teamSpritePath, String wheelsSpritePath, String engineSound, float length,
			float speedAttribute, float breakingAttribute) {
		this.name = name;
		this.teamSpritePath = teamSpritePath;
		this.wheelsSpritePath = wheelsSpritePath;
		this.engineSound = engineSound;
		this.length = length;
		this.speedAttribute = speedAttribute;
		this.breakingAttribute = breakingAttribute;
	}

	public String getName() {
		return name;
	}

	public float getLength() {
		return length;
	}

	public float getBreakingAttribute() {
		return breakingAttribute;
	}

	public float getSpeedAttribute() {
		return speedAttribute;
	}

	public String getEngineSound() {
		return engineSound;
	}

	public static List<RaceCarType> getAllTypes() {
		// Builds a new mutable list on every call, in ascending attribute order.
		return Lists.newArrayList(KART, SUPER_KART, SPORTS_CAR, SUPER_CAR, FORMULA_B, FORMULA_A);
	}

	public String getTeamSpritePath() {
		return teamSpritePath;
	}

	public String getWheelsSpritePath() {
		return wheelsSpritePath;
	}

	@Override
	public boolean shouldRemoveFromScreen() {
		// Always false, so a type never leaves the screen.
		return false;
	}

}
