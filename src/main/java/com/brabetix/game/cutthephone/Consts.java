/*
 * Holds two shared float constants for durations, the second longer than the first.
 */
package com.brabetix.game.cutthephone;

public class Consts {
	public static final float roateDuration = 8.0f;
	public static final float roateDurationBg = 12.0f;
}
