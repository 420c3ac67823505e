/*
 * Flashes the whole scene white for about 1.1 seconds, then reports to the listener. A full-screen
 * white layer is added on top, and one sequence runs on it: fade in 0.2 s, hold 0.7 s, fade out
 * 0.2 s. When the sequence stops, onStop calls the listener first and then removes the layer.
 */
package com.brabetix.game.cutthephone.controller;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor4B;

public class Bomb implements Action.Callback {

	private ColorLayer mSprite;
	private Node scene;
	private IBombListener listener;

	public Bomb(Node scene, float pX, float pY, IBombListener listener) {
		this.scene = scene;
		this.listener = listener;

		// The layer is opaque white and fills the screen because no size is given.
		mSprite = ColorLayer.make(WYColor4B.make(255, 255, 255, 255));

		// Integer.MAX_VALUE as z-order draws the flash above every other child.
		this.scene.addChild(mSprite, Integer.MAX_VALUE);

		IntervalAction in = (IntervalAction) FadeIn.make(0.2f).autoRelease();
		// FadeTo from 255 to 255 changes nothing and only holds full opacity for 0.7 s between the
		// fades.
		IntervalAction stay = (IntervalAction) FadeTo.make(0.7f, 255, 255)
				.autoRelease();
		IntervalAction out = (IntervalAction) FadeOut.make(0.2f).autoRelease();
		IntervalAction seq = (IntervalAction) Sequence.make(in, stay, out)
				.autoRelease();

		// The callback is on the whole sequence, so onStop fires once, after the fade-out.
		seq.setCallback(this);
		mSprite.runAction(seq);
		mSprite.autoRelease();

	}

	@Override
	public void onUpdate(int arg0, float arg1) {

	}

	@Override
	public void onStart(int arg0) {

	}

	@Override
	public void onStop(int arg0) {
		// The listener may be null, and the flash is still removed.
		if (listener != null) {
			listener.onBombEnd();
		}

		scene.removeChild(mSprite, true);

	}

	public interface IBombListener {
		public void onBombEnd();
	}

}
