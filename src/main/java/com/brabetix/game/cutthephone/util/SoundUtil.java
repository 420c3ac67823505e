/*
 * Plays the game's background music and sound effects through the engine's AudioManager, checking
 * the Pref switches before each sound. preloadEffect loads every effect resource used below ahead
 * of time. Each music call stops any current track before starting its own, so tracks never
 * overlap. stopMusic is the only call that skips the settings check.
 */
package com.brabetix.game.cutthephone.util;

import com.brabetix.game.cutthephone.R;
import com.wiyun.engine.sound.AudioManager;

public class SoundUtil {
	public static void preloadEffect(){
		AudioManager.preloadEffect(R.raw.sound_boom);
		AudioManager.preloadEffect(R.raw.sound_slice_1);
		AudioManager.preloadEffect(R.raw.sound_slice_2);
		AudioManager.preloadEffect(R.raw.sound_slice_3);
		AudioManager.preloadEffect(R.raw.sound_slice_4);
		AudioManager.preloadEffect(R.raw.sound_slice_5);
		AudioManager.preloadEffect(R.raw.sound_slice_6);
		AudioManager.preloadEffect(R.raw.sound_slice_7);
		AudioManager.preloadEffect(R.raw.sound_slice_8);
		AudioManager.preloadEffect(R.raw.sound_slice_clean_1);
		AudioManager.preloadEffect(R.raw.sound_slice_clean_2);
		AudioManager.preloadEffect(R.raw.sound_slice_clean_3);
		AudioManager.preloadEffect(R.raw.sound_throw);
		AudioManager.preloadEffect(R.raw.sound_bomb_fire);
		AudioManager.preloadEffect(R.raw.sound_click);
		AudioManager.preloadEffect(R.raw.sound_combo_2);
		AudioManager.preloadEffect(R.raw.sound_combo_3);
		AudioManager.preloadEffect(R.raw.sound_combo_4);
		AudioManager.preloadEffect(R.raw.sound_over);
		AudioManager.preloadEffect(R.raw.sound_over_bg);
	}
	public static void stopMusic() {
		// Stops regardless of the music setting, which lets Pref.setMusic(false) silence a track
		// already playing.
		AudioManager.stopBackgroundMusic();
	}

	public static void playMusicMenu() {
		// With music off this returns without touching the current track; Pref.setMusic stops it
		// when the setting is turned off.
		if (Pref.isMusicOn()) {
			AudioManager.stopBackgroundMusic();
			AudioManager.playBackgroundMusic(R.raw.music_menu, 1, -1);
		}
	}

	public static void playMusicMain() {
		if (Pref.isMusicOn()) {
			AudioManager.stopBackgroundMusic();
			AudioManager.playBackgroundMusic(R.raw.music_main, 1, -1);
		}
	}
	
	/**
	 * A count of 2 plays the 2 combo, 3 the 3 combo and every higher count the 4 combo.
	 */
	public static void playEffectGood(int count) {
		// Any count below 2, including 0 or negative, also falls to the else branch and plays the
		// 4 combo.
		if (Pref.isSoundOn()) {
			if(count == 2){
				AudioManager.playEffect(R.raw.sound_combo_2);
			}else if(count == 3){
				AudioManager.playEffect(R.raw.sound_combo_3);
			}else{
				AudioManager.playEffect(R.raw.sound_combo_4);
			}
		}
	}
	public static void playEffectGameOver() {
		if (Pref.isSoundOn()) {
			// The two effects are started one right after the other, without waiting for the first
			// to finish.
			AudioManager.playEffect(R.raw.sound_over);
			AudioManager.playEffect(R.raw.sound_over_bg);
		}
	}

	public static void playEffectClick() {
		if (Pref.isSoundOn()) {
			AudioManager.playEffect(R.raw.sound_click);
		}
	}

	public static void playEffectThrow(boolean isBomb) {
		if (Pref.isSoundOn()) {
			// A bomb plays the bomb_fire effect in place of the normal throw effect.
			if(isBomb){
				AudioManager.playEffect(R.raw.sound_bomb_fire);
			}else{
				AudioManager.playEffect(R.raw.sound_throw);
			}
		}
	}

	public static void playEffectSlice(int id) {
		if (Pref.isSoundOn()) {
			// Id 0 plays boom, and 1 to 8 each play the matching slice sound. Id 9 reuses slice 1,
			// and any other value, negative or above 9, plays slice 7.
			switch (id) {
			case 0:
				AudioManager.playEffect(R.raw.sound_boom);
				break;
			case 1:
				AudioManager.playEffect(R.raw.sound_slice_1);
				break;
			case 2:
				AudioManager.playEffect(R.raw.sound_slice_2);
				break;
			case 3:
				AudioManager.playEffect(R.raw.sound_slice_3);
				break;
			case 4:
				AudioManager.playEffect(R.raw.sound_slice_4);
				break;
			case 5:
				AudioManager.playEffect(R.raw.sound_slice_5);
				break;
			case 6:
				AudioManager.playEffect(R.raw.sound_slice_6);
				break;
			case 7:
				AudioManager.playEffect(R.raw.sound_slice_7);
				break;
			case 8:
				AudioManager.playEffect(R.raw.sound_slice_8);
				break;
			case 9:
				AudioManager.playEffect(R.raw.sound_slice_1);
				break;
			default:
				AudioManager.playEffect(R.raw.sound_slice_7);
				break;
			}
		}
	}


}
