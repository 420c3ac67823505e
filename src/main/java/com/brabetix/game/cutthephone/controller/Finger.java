/*
 * Plays a finger hint that fades in, slides right and fades out, then removes itself. One sequence
 * runs on the sprite: fade from 0 to 255 in 0.1 s, move for 0.9 s, fade out in 0.1 s. Its end
 * calls onStop, which removes the sprite from the scene.
 */
package com.brabetix.game.cutthephone.controller;

import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

public class Finger implements Action.Callback {

	private Sprite mSprite;
	private Node scene;

	public Finger(Node scene, float pX, float pY) {
		this.scene = scene;

		mSprite = Sprite.make(R.drawable.finger);

		this.scene.addChild(mSprite);

		// The sprite is placed half its width left and half its height below (pX, pY), using its
		// size before scaling.
		mSprite.setPosition(pX - mSprite.getWidth() / 2.0f,
				pY - mSprite.getHeight() / 2.0f);
		ResUtil.getInstance().setScaleWithX(mSprite);

		IntervalAction in = (IntervalAction) FadeTo.make(0.1f, 0, 255)
				.autoRelease();

		// The move is relative, and its distance includes pX: with a width of 40 and pX of 100,
		// the finger travels 160 units right in 0.9 s.
		MoveBy move = (MoveBy) MoveBy.make(0.9f,
				mSprite.getWidth() * 3.0f / 2.0f + pX, 0.0f).autoRelease();

		IntervalAction out = (IntervalAction) FadeOut.make(0.1f).autoRelease();

		IntervalAction seq = (IntervalAction) Sequence.make(in, move, out)
				.autoRelease();

		// The callback is on the whole sequence, so removal comes after the fade-out, 1.1 s after
		// the start.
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
		scene.removeChild(mSprite, true);

	}
}
