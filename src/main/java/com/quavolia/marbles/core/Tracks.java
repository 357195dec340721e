/*
 * Declares every track as a shared static Track and hands out per-series track lists. Each getter
 * builds a new list per call but fills it with the same static instances, so series share Track
 * objects: Dallas, Qingdao and Odessa serve both kart series, Paris, Los Angeles and Jakarta both
 * car series, and Cairo, Beijing and Madrid both formula series. Series calls these getters from
 * its own static setup, which loads this class at that point.
 */
package com.quavolia.marbles.core;

import com.google.common.collect.Lists;

import java.util.List;

public class Tracks{

	/**
	 * Each Corner takes two integers; in every track declared here the first argument rises
	 * through the list and stays below the track length, for example 25, 40 and 70, all under 80.
	 */
	public static Track TEST_TRACK = new Track("Test Track", 80, Lists.newArrayList(
			new Corner(25, 45),
			new Corner(40, 40),
			new Corner(70, 50)));

	/**
	 * A single Corner close to the end of a 2000-long track; its second value, 9999, is far above
	 * every other Corner's second value here, which stay at or below 270.
	 */
	public static Track DRAG_TRACK = new Track("Drag Track", 2000,Lists.newArrayList(
			new Corner(1900, 9999)));
	// Karts
	public static Track VIENNA = new Track("Vienna", 300, Lists.newArrayList(
			new Corner(60, 40),
			new Corner(80, 30),
			new Corner(150, 30),
			new Corner(190, 40),
			new Corner(270, 50)));

	/**
	 * Kart track lengths span 275 to 500, with four to six corners each.
	 */
	public static Track MILAN = new Track("Milan", 420, Lists.newArrayList(
			new Corner(100, 60),
			new Corner(200, 40),
			new Corner(250, 20),
			new Corner(300, 20)));

	public static Track VOLGOGRAD = new Track("Volgograd", 390,Lists.newArrayList(
			new Corner(50, 40),
			new Corner(90, 30),
			new Corner(160, 50),
			new Corner(220, 40),
			new Corner(270, 30),
			new Corner(310, 20)));

	public static Track ODESSA = new Track("Odessa", 500, Lists.newArrayList(
			new Corner(100, 50),
			new Corner(200, 60),
			new Corner(300, 50),
			new Corner(400, 30)));

	public static Track DALLAS = new Track("Dallas", 450, Lists.newArrayList(
			new Corner(90, 50),
			new Corner(300, 30),
			new Corner(350, 40),
			new Corner(380, 40)));

	public static Track QINGDAO = new Track("Qingdao", 275, Lists.newArrayList(
			new Corner(90, 20),
			new Corner(150, 20),
			new Corner(200, 30),
			new Corner(225, 20)
			));

	// Super Karts
	public static Track SANTIAGO = new Track("Santiago", 550, Lists.newArrayList(
			new Corner(100, 40),
			new Corner(200, 50),
			new Corner(320, 40),
			new Corner(350, 60),
			new Corner(390, 80),
			new Corner(420, 70)
			));

	/**
	 * Tracks used only by super karts run 540 to 650 long; the super kart list adds Dallas,
	 * Qingdao and Odessa from the kart tracks.
	 */
	public static Track RIYADH = new Track("Riyadh", 540, Lists.newArrayList(
			new Corner(200, 80),
			new Corner(250, 30),
			new Corner(280, 40),
			new Corner(300, 40),
			new Corner(400, 70),
			new Corner(420, 50),
			new Corner(500, 70)
			));

	public static Track CHICAGO = new Track("Chicago", 650, Lists.newArrayList(
			new Corner(150, 80),
			new Corner(300, 70),
			new Corner(400, 80),
			new Corner(550, 40)
			));

	// Sports Cars
	public static Track BERLIN = new Track("Berlin", 1200, Lists.newArrayList(
			new Corner(140, 120),
			new Corner(600, 130),
			new Corner(720, 50),
			new Corner(770, 50)
			));
	
	/**
	 * Sports car tracks run 1050 to 1420 long; Paris, Los Angeles and Jakarta are also in the
	 * super car list.
	 */
	public static Track LOS_ANGELES = new Track("Los Angeles", 1340, Lists.newArrayList(
			new Corner(400, 90),
			new Corner(500, 60),
			new Corner(620, 70),
			new Corner(780, 70),
			new Corner(840, 70),
			new Corner(1200, 120)
			));
	
	public static Track MOSCOW = new Track("Moscow", 1140, Lists.newArrayList(
			new Corner(500, 160),
			new Corner(670, 170),
			new Corner(740, 170),
			new Corner(900, 150)
			));
	
	public static Track PARIS = new Track("Paris", 1050, Lists.newArrayList(
			new Corner(400, 80),
			new Corner(470, 50),
			new Corner(550, 60),
			new Corner(700, 90),
			new Corner(790, 120),
			new Corner(950, 150)
			));
	
	public static Track JAKARTA = new Track("Jakarta", 1420, Lists.newArrayList(
			new Corner(200, 60),
			new Corner(370, 80),
			new Corner(450, 60),
			new Corner(800, 160),
			new Corner(900, 150),
			new Corner(1120, 170)
			));
	
	public static Track TORONTO= new Track("Toronto", 1380, Lists.newArrayList(
			new Corner(300, 180),
			new Corner(600, 150),
			new Corner(780, 170),
			new Corner(990, 160)
			));
	
	// Super Cars
	public static Track SINGAPORE= new Track("Singapore", 1720, Lists.newArrayList(
			new Corner(300, 90),
			new Corner(350, 90),
			new Corner(410, 90),
			new Corner(490, 70),
			new Corner(800, 150),
			new Corner(960, 160),
			new Corner(1140, 180),
			new Corner(1340, 70)
			));
	/**
	 * Tracks used only by super cars run 1550 to 1850 long; Delhi's nine corners tie with Tokyo
	 * and London for the most of any track.
	 */
	public static Track BARCELONA= new Track("Barcelona", 1550, Lists.newArrayList(
			new Corner(100, 60),
			new Corner(700, 180),
			new Corner(870, 200),
			new Corner(990, 210),
			new Corner(1090, 210)
			));
	
	public static Track DELHI= new Track("Delhi", 1850, Lists.newArrayList(
			new Corner(540, 200),
			new Corner(600, 180),
			new Corner(760, 180),
			new Corner(980, 80),
			new Corner(1070, 80),
			new Corner(1270, 80),
			new Corner(1420, 80),
			new Corner(1500, 80),
			new Corner(1730, 130)
			));
	
	// Formula B
	
	public static Track ISTANBUL= new Track("Istanbul", 2300, Lists.newArrayList(
			new Corner(965, 60),
			new Corner(1300, 240),
			new Corner(1600, 220),
			new Corner(1760, 250),
			new Corner(1990, 220),
			new Corner(2100, 190)
			));
	
	/**
	 * Formula B tracks run 2300 to 4500 long; Cairo, at 4500, is the longest track declared and is
	 * shared with Formula A.
	 */
	public static Track LAGOS= new Track("Lagos", 2600, Lists.newArrayList(
			new Corner(1140, 230),
			new Corner(1800, 90),
			new Corner(2140, 170),
			new Corner(2300, 150),
			new Corner(2410, 130)
			));
	
	public static Track ROME= new Track("Rome", 2650, Lists.newArrayList(
			new Corner(690, 80),
			new Corner(1800, 60),
			new Corner(1960, 70),
			new Corner(2150, 60),
			new Corner(2260, 90),
			new Corner(2390, 80),
			new Corner(2490, 100)
			));
	
	public static Track CAIRO= new Track("Cairo", 4500, Lists.newArrayList(
			new Corner(500, 90),
			new Corner(2000, 250),
			new Corner(2300, 230),
			new Corner(3400, 260)
			));
	
	// Formula A
	
	public static Track TOKYO= new Track("Tokyo", 3500, Lists.newArrayList(
			new Corner(300, 150),
			new Corner(450, 190),
			new Corner(700, 170),
			new Corner(1400, 100),
			new Corner(1600, 90),
			new Corner(1850, 70),
			new Corner(2500, 200),
			new Corner(2770, 230),
			new Corner(2930, 240)
			));
	
	/**
	 * Formula A's own tracks run 2500 to 3500 long, but as Cairo is in its list, Cairo is still
	 * its longest race.
	 */
	public static Track LONDON= new Track("London", 3000, Lists.newArrayList(
			new Corner(1000, 200),
			new Corner(1400, 90),
			new Corner(1600, 80),
			new Corner(1670, 90),
			new Corner(1850, 130),
			new Corner(2000, 110),
			new Corner(2130, 100),
			new Corner(2400, 170),
			new Corner(2700, 190)
			));
	
	public static Track BEIJING= new Track("Beijing", 2900, Lists.newArrayList(
			new Corner(800, 250),
			new Corner(1200, 230),
			new Corner(1900, 270),
			new Corner(2100, 170),
			new Corner(2340, 190),
			new Corner(2550, 190),
			new Corner(2700, 130)
			));
	
	public static Track NEW_YORK= new Track("New York", 2500, Lists.newArrayList(
			new Corner(440, 90),
			new Corner(700, 80),
			new Corner(970, 120),
			new Corner(1300, 60),
			new Corner(1450, 80),
			new Corner(1900, 120)
			));
	
	public static Track MADRID= new Track("Madrid", 3150, Lists.newArrayList(
			new Corner(200, 70),
			new Corner(550, 160),
			new Corner(1080, 220),
			new Corner(1500, 190),
			new Corner(1620, 150),
			new Corner(1900, 90),
			new Corner(2700, 80)
			));
	
	/**
	 * Each call returns a fresh list, so callers may reorder or edit it without touching other
	 * series, though a change to a Track inside it is seen everywhere that Track is listed.
	 */
	public static List<Track> getKartTracks(){
		return Lists.newArrayList(VIENNA, MILAN, VOLGOGRAD, ODESSA, DALLAS, QINGDAO);
	}

	public static List<Track> getSuperKartTracks(){
		return Lists.newArrayList(SANTIAGO, DALLAS, RIYADH, QINGDAO, ODESSA, CHICAGO);
	}
	
	public static List<Track> getSportsCarsTracks(){
		return Lists.newArrayList(BERLIN, LOS_ANGELES, MOSCOW, PARIS, JAKARTA, TORONTO);
	}
	
	public static List<Track> getSuperCarsTracks(){
		return Lists.newArrayList(SINGAPORE, PARIS, BARCELONA, LOS_ANGELES, JAKARTA, DELHI);
	}
	
	public static List<Track> getFormulaBTracks(){
		// Lagos, Rome and Istanbul appear only here; Beijing, Cairo and Madrid are the same
		// objects used in the Formula A list.
		return Lists.newArrayList(LAGOS, ROME, BEIJING, CAIRO, MADRID, ISTANBUL);
	}
	
	public static List<Track> getFormulaATracks(){
		return Lists.newArrayList(TOKYO, CAIRO, LONDON, BEIJING, MADRID, NEW_YORK);
	}
}
