package com.quavolia.marbles.core;

import java.io.Serializable;

/**
 * A driver. Keeps Object's equals: every series reuses the same numbers and some names, and a
 * driver's series is found by identity.
 */
public class Driver implements Serializable {

	private static final long serialVersionUID = 5214498760343175842L;

	private final int number;
	private final String name;
	private final String shortName;
	private int skill;
	private int age;

	public Driver(int number, String name, String shortName) {
		this.number = number;
		this.name = name;
		this.shortName = shortName;
	}

	public int getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public String getShortName() {
		return shortName;
	}

	public int getSkill() {
		return skill;
	}

	public void setSkill(int skill) {
		this.skill = skill;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
