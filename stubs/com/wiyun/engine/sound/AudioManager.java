package com.wiyun.engine.sound;

import android.util.Log;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for the WiEngine native engine: the sound device. Nothing is heard; it remembers the
 * background music and logs, under the tag AudioManager, each sound that would play.
 */
public class AudioManager {
	private static final String TAG = "AudioManager";
	private static int music;

	public static void preloadEffect(int resId) {
		Log.i(TAG, "preload " + name(resId));
	}

	public static void playEffect(int resId) {
		Log.i(TAG, "effect " + name(resId));
	}

	public static void playBackgroundMusic(int resId, int format, int loopCount) {
		music = resId;
		Log.i(TAG, "music " + name(resId));
	}

	public static void stopBackgroundMusic() {
		if (music != 0) {
			Log.i(TAG, "stop " + name(music));
			music = 0;
		}
	}

	private static String name(int resId) {
		return Director.getInstance().getContext().getResources().getResourceEntryName(resId);
	}
}
