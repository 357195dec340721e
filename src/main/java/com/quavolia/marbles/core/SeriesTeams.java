/*
 * Builds the six fixed team rosters, one per racing series, each holding six two-driver teams.
 * Every roster getter creates fresh Driver and Team objects through createTeamWithDrivers on each
 * call, so two calls give equal data but separate objects, and changes to one set do not reach the
 * other. The team side (name, code, colour, speed, braking) and the car numbers repeat unchanged
 * in every roster; only the drivers' names, codes, skills and ages differ between series.
 */
package com.quavolia.marbles.core;

import com.badlogic.gdx.graphics.Color;
import com.google.common.collect.Lists;
import com.quavolia.marbles.ui.GameAssets;

import java.io.Serializable;
import java.util.List;

public class SeriesTeams implements Serializable{
	private static final long serialVersionUID = -6451140106470697313L;
	/**
	 * Held by reference: the list passed to the constructor is the one getTeams returns, so edits
	 * through either are shared.
	 */
	private List<Team> teams;

	public SeriesTeams(List<Team> teams){
		this.teams = teams;
	}

	public List<Team> getTeams(){
		return teams;
	}

	/**
	 * Team order is fixed as Black, Red, Yellow, Pink, Blue, Green, and all six roster getters
	 * keep that order and the same car-number pairs 7/4, 17/2, 1/5, 6/10, 11/12 and 3/9.
	 */
	public static SeriesTeams getKartSeriesTeams(){
		return new SeriesTeams(Lists.newArrayList(
				createTeamWithDrivers(7, "M. Smith", "SMT", 98, 16, 4,"B. Winston", "WIN", 98, 17, "Black", "BLK", Color.DARK_GRAY, 79, 81),
				createTeamWithDrivers(17, "A. Sid", "SID", 94, 25, 2,"D. Wilson", "WIL", 96, 26,"Red", "RED", GameAssets.RED, 76, 82),
				createTeamWithDrivers(1, "Y. Sanchez", "SAN", 94, 19, 5, "J. Wirgie", "WRG", 93, 28, "Yellow", "YEL", GameAssets.YELLOW, 74, 79),	
				createTeamWithDrivers(6, "P. Roy", "ROY", 98, 21, 10, "Z. Lopez","LOP", 94, 25, "Pink", "PIN", GameAssets.PINK, 69, 72),
				createTeamWithDrivers(11, "W. Jones", "JON", 90, 31, 12, "U. White", "WHI", 92, 16, "Blue", "BLU", GameAssets.BLUE, 68, 64),
				createTeamWithDrivers(3, "L. Bird", "BRD", 93, 16, 9, "F. Black", "BLK",  89, 16,"Green", "GRE", GameAssets.GREEN, 65, 65)

				));
	}

	public static SeriesTeams getSuperKartSeriesTeams(){
		return new SeriesTeams(Lists.newArrayList(
				createTeamWithDrivers(7, "M. Stan", "STN", 97, 17, 4,"B. Mollet", "MOL", 98, 19,"Black", "BLK", Color.DARK_GRAY, 79, 81),
				createTeamWithDrivers(17, "F. Rabino", "RAB", 98, 22, 2,"L. Dray", "DRA", 92, 19,"Red", "RED", GameAssets.RED, 76, 82),
				createTeamWithDrivers(1, "E. Brewer", "BRE", 94, 17, 5, "A. Frasher", "FRA", 97, 18, "Yellow", "YEL", GameAssets.YELLOW, 74, 79),
				createTeamWithDrivers(6, "I. Rod", "ROD", 91, 32, 10, "K. Gogen", "GOG", 92, 28, "Pink", "PIN", GameAssets.PINK, 69, 72),
				createTeamWithDrivers(11, "L. Berg", "BER", 95, 23, 12, "T. Rico", "RIC", 92, 24,"Blue", "BLU", GameAssets.BLUE, 68, 64),
				createTeamWithDrivers(3, "D. Morris", "MOR", 90, 25, 9, "D. Bent", "BEN", 90, 19,"Green", "GRE", GameAssets.GREEN, 65, 65)
				));
	}

	public static SeriesTeams getSportsSeriesTeams(){
		return new SeriesTeams(Lists.newArrayList(
				createTeamWithDrivers(7, "E. Eber", "EBE", 98, 19, 4,"E. Richard", "RIC", 99, 18,"Black", "BLK", Color.DARK_GRAY, 79, 81),
				createTeamWithDrivers(17, "B. Estes", "EST", 98, 22, 2,"R. Booker", "BOO", 95, 23,"Red", "RED", GameAssets.RED, 76, 82),
				createTeamWithDrivers(1, "R. Ren", "REN", 97, 29, 5, "J. Kars", "KAR", 95, 22, "Yellow", "YEL", GameAssets.YELLOW, 74, 79),
				createTeamWithDrivers(6, "R. Lamana", "LAM", 91, 21, 10, "M. Forcier", "FOR", 90, 18, "Pink", "PIN", GameAssets.PINK, 69, 72),
				createTeamWithDrivers(11, "M. Cox", "COX", 93, 25, 12, "M. Holms", "HOL", 94, 23,"Blue", "BLU", GameAssets.BLUE, 68, 64),
				createTeamWithDrivers(3, "L. Kreg", "KRE", 90, 29, 9, "F. Cave", "CAV", 92, 30,"Green", "GRE", GameAssets.GREEN, 65, 65)
				));
	}

	public static SeriesTeams getSuperCarsSeriesTeams(){
		return new SeriesTeams(Lists.newArrayList(
				createTeamWithDrivers(7, "J. Victor", "VIC", 95, 32, 4,"L. Shep", "SHE", 96, 28,"Black", "BLK", Color.DARK_GRAY, 79, 81),
				createTeamWithDrivers(17, "A. Graham", "GRA", 98, 20, 2,"F. Monty", "MON", 98, 27,"Red", "RED", GameAssets.RED, 76, 82),
				createTeamWithDrivers(1, "L. Thorne", "THO", 93, 18, 5, "R. Flower", "FLO", 95, 25, "Yellow", "YEL", GameAssets.YELLOW, 74, 79),
				createTeamWithDrivers(6, "E. Towns", "TOW", 95, 26, 10, "A. Pounce", "POU", 96, 29, "Pink", "PIN", GameAssets.PINK, 69, 72),
				createTeamWithDrivers(11, "P. Yule", "YUL", 90, 33, 12, "S. Ellis", "ELL", 89, 33, "Blue", "BLU", GameAssets.BLUE, 68, 64),
				createTeamWithDrivers(3, "A. Aron", "ARO", 89, 19, 9, "K. Dostal", "DOS", 94, 29, "Green", "GRE", GameAssets.GREEN, 65, 65)
				));
	}


	public static SeriesTeams getFormulaBSeriesTeams(){
		return new SeriesTeams(Lists.newArrayList(
				createTeamWithDrivers(7, "M. Bucks", "BUC", 96, 17, 4,"J. Free", "FRE", 98, 19,"Black", "BLK", Color.DARK_GRAY, 79, 81),
				createTeamWithDrivers(17, "P. Bronco", "BRO", 97, 25, 2,"H. Dick", "DIC", 97, 23,"Red", "RED", GameAssets.RED, 76, 82),
				createTeamWithDrivers(1, "D. Dudley", "DUD", 97, 22, 5, "L. Sim", "SIM", 93, 28, "Yellow", "YEL", GameAssets.YELLOW, 74, 79),
				createTeamWithDrivers(6, "T. Frost", "FRO", 90, 31, 10, "D. Brent", "BRE", 93, 30, "Pink", "PIN", GameAssets.PINK, 69, 72),
				createTeamWithDrivers(11, "W. Jones", "JON", 94, 31, 12, "U. White", "WHI", 94, 25,"Blue", "BLU", GameAssets.BLUE, 68, 64),
				createTeamWithDrivers(3, "T. Rowan", "ROW", 92, 22, 9, "R. Richard", "RIH", 89, 21, "Green", "GRE", GameAssets.GREEN, 65, 65)
				));
	}

	/**
	 * Across all six rosters, driver skills fall between 89 and 99 and driver ages between 16 and
	 * 33.
	 */
	public static SeriesTeams getFormulaASeriesTeams(){
		return new SeriesTeams(Lists.newArrayList(
				createTeamWithDrivers(7, "A. Turnbull", "TUR", 99, 21, 4,"M. Rose", "ROS", 97, 23,"Black", "BLK", Color.DARK_GRAY, 79, 81),
				createTeamWithDrivers(17, "F. Graf", "GRA", 99, 27, 2,"Z. Wendell", "WEN", 98, 28,"Red", "RED", GameAssets.RED, 76, 82),
				createTeamWithDrivers(1, "R. Dupe", "DUP", 93, 29, 5, "C. Hansen", "HAN", 92, 22, "Yellow", "YEL", GameAssets.YELLOW, 74, 79),
				createTeamWithDrivers(6, "G. Keenan", "KEE", 97, 21, 10, "A. Guy", "GUY", 95, 25,"Pink", "PIN", GameAssets.PINK, 69, 72),
				createTeamWithDrivers(11, "L. Young", "YOU", 93, 19, 12, "G. Astle", "AST", 94, 21,"Blue", "BLU", GameAssets.BLUE, 68, 64),
				createTeamWithDrivers(3, "C. Derek", "DER", 92, 26, 9, "K. Jaco", "JAC", 90, 27,"Green", "GRE", GameAssets.GREEN, 65, 65)
				));
	}

	/**
	 * Takes each driver's number, name, code, skill and age in that order, then the team's name,
	 * code, colour, speed and braking; as these are positional ints and strings, swapping two of
	 * the same type still compiles. For the first kart entry, driver 1 gets number 7, skill 98,
	 * age 16; driver 2 gets number 4, skill 98, age 17; the team is Black, code BLK, colour
	 * DARK_GRAY, speed 79, braking 81.
	 */
	private static Team createTeamWithDrivers(int driver1Number, String driver1Name, String driver1Code, int driver1Skill, int driver1Age, int driver2Number, String driver2Name, String driver2Code, int driver2Skill, int driver2Age, String teamName, String teamCode, Color teamColor, int teamSpeed, int teamBraking){
		Driver driver1 = new Driver(driver1Number, driver1Name, driver1Code);
		Driver driver2 = new Driver(driver2Number, driver2Name, driver2Code);
		// Skill and age go in through setters after construction, because the Driver constructor
		// call here takes only number, name and code.
		driver1.setSkill(driver1Skill);
		driver2.setSkill(driver2Skill);
		driver1.setAge(driver1Age);
		driver2.setAge(driver2Age);
		Team team = new Team(teamName, teamCode, teamColor);
		team.setSpeed(teamSpeed);
		team.setBraking(teamBraking);
		// Drivers are attached last to the team built just above; driver1 comes from the first
		// group of arguments, driver2 from the second.
		team.setDriver1(driver1);
		team.setDriver2(driver2);
		
		return team;

	}

}
