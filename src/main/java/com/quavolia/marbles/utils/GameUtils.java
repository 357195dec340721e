package com.quavolia.marbles.utils;

import com.quavolia.marbles.ui.RaceGame;
import com.quavolia.marbles.ui.SideViewGroup;

public class GameUtils {

	private static final int[] POINTS = {25, 18, 15, 12, 10, 8, 6, 4, 2, 1};

	/**
	 * Points for a 1-based finishing position. Positions past the scale, and 0 (a driver missing
	 * from a race), score nothing.
	 */
	public static int getPointsForPosition(int position) {
		return position >= 1 && position <= POINTS.length ? POINTS[position - 1] : 0;
	}

	/**
	 * Ticks are 1/60 s. For example, 3750 ticks give "1:02.500", and -90 gives "-0:01.500". No
	 * time yet (an infinite one) shows as "-".
	 */
	public static String renderTime(float ticks) {
		if (Float.isInfinite(ticks)) {
			return "-";
		}
		long millis = Math.round(Math.abs(ticks) * 1000f / 60f);
		return String.format("%s%d:%02d.%03d", ticks < 0 ? "-" : "", millis / 60000, millis / 1000 % 60, millis % 1000);
	}

	/**
	 * 1st, 2nd, 3rd, 4th ... 11th, 12th, 13th ... 21st.
	 */
	public static String renderPosition(int position) {
		if (position % 100 >= 11 && position % 100 <= 13) {
			return position + "th";
		}
		switch (position % 10) {
			case 1:
				return position + "st";
			case 2:
				return position + "nd";
			case 3:
				return position + "rd";
			default:
				return position + "th";
		}
	}

	public static String plural(String word, int count) {
		return Math.abs(count) == 1 ? word : word + "s";
	}

	/**
	 * SideViewGroup.VIEW_TRACK_WIDTH metres span the game's width in pixels.
	 */
	public static float getPixelsForMetres(float metres) {
		return metres * RaceGame.getWidth() / SideViewGroup.VIEW_TRACK_WIDTH;
	}

	public static float getMetresForPixels(float pixels) {
		return pixels * SideViewGroup.VIEW_TRACK_WIDTH / RaceGame.getWidth();
	}

	/**
	 * The user's car, at gap 0, stands at SideViewGroup.USER_CAR_X.
	 */
	public static float getXForTrackPositionDiff(float diff) {
		return SideViewGroup.USER_CAR_X + getPixelsForMetres(diff);
	}
}
