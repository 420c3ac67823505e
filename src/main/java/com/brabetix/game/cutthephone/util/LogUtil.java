/*
 * Wraps verbose logging under one tag; while canLog is false, v logs nothing.
 */
package com.brabetix.game.cutthephone.util;

import android.util.Log;

public class LogUtil {
	private static final String tag = "CutCake";
	private static final boolean canLog = false;

	public static void v(String msg) {
		if (canLog)
			Log.v(tag, msg);

	}
}
