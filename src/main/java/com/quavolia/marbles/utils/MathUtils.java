package com.quavolia.marbles.utils;

import java.util.Random;

public class MathUtils {

	/**
	 * A zero-centred random amount, uniform within plus or minus base / variance. For example,
	 * base 5 and variance 2 give a value between -2.5 and 2.5.
	 */
	public static float randomVarianceFloat(Random random, float base, float variance) {
		return (random.nextFloat() * 2f - 1f) * base / variance;
	}
}
