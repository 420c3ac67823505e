/*
 * Pair of music and sound toggle buttons whose images follow the on/off flags in Pref. Each button
 * is created with the image for the stored state, and each click flips the flag and swaps in the
 * matching image.
 */
package com.brabetix.game.cutthephone.layer;

import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.util.Pref;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.brabetix.game.cutthephone.util.SoundUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;

public class SoundLayer extends Layer {
	
	Button btnMusic;
	Button btnSound;
	
	/**
	 * Position 1 places the buttons side by side near the top right. Any other value stacks them
	 * in a left column, as PauseLayer does with 2.
	 */
	public SoundLayer(int position) {
		initUI(position);
	}

	private void initUI(int position) {
		if (Pref.isMusicOn()) {
			// The normal and pressed images are the same, so a press is shown only by the 1.3
			// click scale.
			btnMusic = Button.make(R.drawable.btn_music_normal, R.drawable.btn_music_normal, this,
					"onBtnMusicClicked");
		} else {
			btnMusic = Button.make(R.drawable.btn_music_disable_normal,
					R.drawable.btn_music_disable_normal, this, "onBtnMusicClicked");
		}
		ResUtil.getInstance().setScaleWithX(btnMusic);
		btnMusic.setClickScale(1.3f);
		addChild(btnMusic);
		btnMusic.autoRelease();

		if (Pref.isSoundOn()) {
			btnSound = Button.make(R.drawable.btn_sound_normal, R.drawable.btn_sound_normal,
					this, "onBtnSoundClicked");
		} else {
			btnSound = Button.make(R.drawable.btn_sound_disable_normal,
					R.drawable.btn_sound_disable_normal, this, "onBtnSoundClicked");
		}
		ResUtil.getInstance().setScaleWithX(btnSound);
		btnSound.setClickScale(1.3f);
		addChild(btnSound);
		btnSound.autoRelease();
		if (position == 1) {
			ResUtil.getInstance().setPosition(btnMusic, 700f, 450f);
			ResUtil.getInstance().setPosition(btnSound, 760f, 450f);
		} else {
			ResUtil.getInstance().setPosition(btnMusic, 60f, 300f);
			ResUtil.getInstance().setPosition(btnSound, 60f, 220f);
		}
	}

	/**
	 * Called by name from the button, so the method name must match the string given to
	 * Button.make. The click effect plays before the flag changes. A new texture is made on each
	 * click and passed for every texture slot of the button.
	 */
	public void onBtnMusicClicked() {
		SoundUtil.playEffectClick();
		if (Pref.isMusicOn()) {
			Pref.setMusic(false);
			Texture2D texture = Texture2D.makePNG(R.drawable.btn_music_disable_normal);
			btnMusic.setTexture(texture, texture, texture, texture);
		} else {
			Pref.setMusic(true);
			Texture2D texture = Texture2D.makePNG(R.drawable.btn_music_normal);
			btnMusic.setTexture(texture, texture, texture, texture);
		}
	}

	public void onBtnSoundClicked() {
		SoundUtil.playEffectClick();
		if (Pref.isSoundOn()) {
			Pref.setSound(false);
			Texture2D texture = Texture2D.makePNG(R.drawable.btn_sound_disable_normal);
			btnSound.setTexture(texture, texture, texture, texture);
		} else {
			Pref.setSound(true);
			Texture2D texture = Texture2D.makePNG(R.drawable.btn_sound_normal);
			btnSound.setTexture(texture, texture, texture, texture);
		}
	}

}
