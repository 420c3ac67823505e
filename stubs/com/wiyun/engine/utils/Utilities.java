package com.wiyun.engine.utils;

import java.util.Random;

/** Stand-in for the WiEngine native engine: random numbers. */
public class Utilities {
	private static final Random random = new Random();

	/** A whole number in [0, n). */
	public static int rand(int n) {
		return random.nextInt(n);
	}

	/** A number in [0, 1). */
	public static float randZeroToOne() {
		return random.nextFloat();
	}
}
