/*
 * Reads and writes game settings in the engine's preference store: music and sound switches (both
 * default on), slice count (default 2) and best score (default 0). Changing music also starts or
 * stops the background track at once.
 */
package com.brabetix.game.cutthephone.util;

import com.brabetix.game.cutthephone.GameApplication;
import com.brabetix.game.cutthephone.GameApplication.EnumGameScreen;
import com.wiyun.engine.utils.PrefUtil;

public class Pref {

	public static boolean isMusicOn() {
		return PrefUtil.getBoolPref("IS_MUSIC_ON", true);
	}

	public static boolean isSoundOn() {
		return PrefUtil.getBoolPref("IS_SOUND_ON", true);
	}

	public static void setMusic(boolean isOn) {
		PrefUtil.setBoolPref("IS_MUSIC_ON", isOn);
		// The value is saved first because SoundUtil's play methods check isMusicOn and would
		// otherwise do nothing.
		backgroundMusicSwitch(isOn);
	}

	public static void setSound(boolean isOn) {
		PrefUtil.setBoolPref("IS_SOUND_ON", isOn);
	}
	public static void setSlice(int slice) {
		PrefUtil.setIntPref("SLICE", slice);
	}
	public static int getSlice() {
		return PrefUtil.getIntPref("SLICE",2);
	}
	
	/**
	 * Turning music on restarts a track only on the Menu or Main screen; on any other screen
	 * nothing plays until SoundUtil is called again.
	 */
	private static void backgroundMusicSwitch(boolean isOn) {
		if (isOn) {
			if (GameApplication.getInstance().getCurGameScreen() == EnumGameScreen.Menu) {
				SoundUtil.playMusicMenu();
			} else if (GameApplication.getInstance().getCurGameScreen() == EnumGameScreen.Main) {
				SoundUtil.playMusicMain();
			}
		} else {
			SoundUtil.stopMusic();
		}
	}

	public static void setBestScore(int score) {
		PrefUtil.setIntPref("BEST_SCORE", score);
	}

	public static int getBestScore() {
		return PrefUtil.getIntPref("BEST_SCORE", 0);
	}

}
