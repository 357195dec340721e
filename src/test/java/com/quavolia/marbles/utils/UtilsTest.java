/*
 * Checks the GameUtils helpers for race points, time, position and plural text, and the
 * metre-to-pixel mapping around the player's car. It also samples MathUtils.randomVarianceFloat to
 * check its range and mean.
 */
package com.quavolia.marbles.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavolia.marbles.ui.RaceGame;
import com.quavolia.marbles.ui.SideViewGroup;

import java.util.Random;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void pointsFallWithPositionAndMissingDriversScoreNothing() {
        // Positions 1 to 10 score from 25 down to 1, and anything outside that range, including 0,
        // scores nothing.
        assertEquals(25, GameUtils.getPointsForPosition(1));
        assertEquals(18, GameUtils.getPointsForPosition(2));
        assertEquals(1, GameUtils.getPointsForPosition(10));
        assertEquals(0, GameUtils.getPointsForPosition(11));
        assertEquals(0, GameUtils.getPointsForPosition(0));
    }

    @Test
    public void timesPositionsAndPluralsRender() {
        // Times are in sixtieths of a second: 3750 / 60 = 62.5 s gives 1:02.500, and -90 gives
        // -1.5 s.
        assertEquals("1:02.500", GameUtils.renderTime(3750));
        assertEquals("-0:01.500", GameUtils.renderTime(-90));
        assertEquals("0:00.000", GameUtils.renderTime(0));
        // An infinite time, such as a driver with no time, renders as a dash.
        assertEquals("-", GameUtils.renderTime(Float.POSITIVE_INFINITY));
        assertEquals("1st", GameUtils.renderPosition(1));
        assertEquals("2nd", GameUtils.renderPosition(2));
        assertEquals("3rd", GameUtils.renderPosition(3));
        assertEquals("4th", GameUtils.renderPosition(4));
        // 11th and 12th keep "th", while 21st takes "st" again.
        assertEquals("11th", GameUtils.renderPosition(11));
        assertEquals("12th", GameUtils.renderPosition(12));
        assertEquals("21st", GameUtils.renderPosition(21));
        // Only counts above one add the "s"; -1 stays singular.
        assertEquals("lap", GameUtils.plural("lap", -1));
        assertEquals("laps", GameUtils.plural("lap", 2));
    }

    @Test
    public void theViewSpansItsTrackWidthAcrossTheScreenFromThePlayersCar() {
        // Built with a null argument before any width is read, since the conversions below are
        // checked against RaceGame.getWidth().
        new RaceGame(null);
        // VIEW_TRACK_WIDTH metres fill the whole screen width, and a zero position difference puts
        // a car exactly at the player's car x.
        assertEquals(RaceGame.getWidth(), GameUtils.getPixelsForMetres(SideViewGroup.VIEW_TRACK_WIDTH), 0.001f);
        assertEquals(3f, GameUtils.getMetresForPixels(GameUtils.getPixelsForMetres(3f)), 0.001f);
        assertEquals(SideViewGroup.USER_CAR_X, GameUtils.getXForTrackPositionDiff(0), 0f);
        assertEquals(SideViewGroup.USER_CAR_X - RaceGame.getWidth() / 5, GameUtils.getXForTrackPositionDiff(-10), 0.001f);
    }

    @Test
    public void varianceIsZeroCentredWithinBaseOverVariance() {
        // A fixed seed makes the 10000 samples the same on every run.
        Random random = new Random(5);
        float min = 0, max = 0, sum = 0;
        for (int i = 0; i < 10000; i++) {
            float value = MathUtils.randomVarianceFloat(random, 5, 2);
            min = Math.min(min, value);
            max = Math.max(max, value);
            sum += value;
        }
        // With base 5 and variance 2 the values lie within plus or minus 5 / 2 = 2.5. Both ends
        // are reached within 0.1, and the mean stays within 0.05 of zero.
        assertTrue(min >= -2.5f && min < -2.4f);
        assertTrue(max <= 2.5f && max > 2.4f);
        assertEquals(0f, sum / 10000, 0.05f);
    }
}
