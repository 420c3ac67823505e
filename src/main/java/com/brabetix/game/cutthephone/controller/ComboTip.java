/*
 * Shows a combo badge for slicing two or more cakes at once and reports the combo to the listener
 * so it can add score. Count 2 uses combo2, 3 uses combo3, and any higher count uses combo4. The
 * badge grows and shrinks while a separate sequence fades it in, holds it and fades it out over
 * 1.5 s. The end of that fade sequence calls onStop, which removes the badge.
 */
package com.brabetix.game.cutthephone.controller;

import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.util.Rand;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.brabetix.game.cutthephone.util.SoundUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

public class ComboTip implements Action.Callback {

	private Sprite mSprite;
	private Node scene;

	public ComboTip(Node scene, float pX, float pY, int count,
			IComboTipListener listener) {

		this.scene = scene;

		// A count below 2 returns at once: no sprite, no score and no action, so onStop never
		// fires.
		if (count >= 2) {

			if (count == 2) {

				mSprite = Sprite.make(R.drawable.combo2);
			} else if (count == 3) {

				mSprite = Sprite.make(R.drawable.combo3);
			} else {

				mSprite = Sprite.make(R.drawable.combo4);
			}

			// Score is reported before the badge is added to the scene.
			if (listener != null) {
				listener.onAddComboScore(count);
			}
		} else {
			return;
		}

		this.scene.addChild(mSprite);

		mSprite.setPosition(pX, pY);
		ResUtil.getInstance().setScaleWithX(mSprite);

		// ScaleTo over 1.1 s between 0.5 and 1.5, and then its reverse, makes the badge swell and
		// then shrink back.
		IntervalAction action = (IntervalAction) ScaleTo.make(1.1f, 0.5f, 1.5f)
				.autoRelease();
		IntervalAction actionRevese = (IntervalAction) action.reverse()
				.autoRelease();

		IntervalAction seqScale = Sequence.make(action, actionRevese);

		mSprite.runAction(seqScale);

		IntervalAction in = (IntervalAction) FadeIn.make(0.2f).autoRelease();
		IntervalAction alphaStay = (IntervalAction) FadeTo.make(1.0f, 255, 255)
				.autoRelease();
		IntervalAction out = (IntervalAction) FadeOut.make(0.3f).autoRelease();
		IntervalAction seq = (IntervalAction) Sequence.make(in, alphaStay, out)
				.autoRelease();

		// Only the fade sequence (0.2 + 1.0 + 0.3 = 1.5 s) has the callback, so removal follows
		// the fade and does not wait for the 2.2 s scale sequence.
		seq.setCallback(this);

		mSprite.runAction(seq);
		mSprite.autoRelease();

		// The praise sound plays only when Rand.getBoolean returns true.
		if (Rand.getBoolean()) {
			SoundUtil.playEffectGood(count);
		}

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

	public interface IComboTipListener {
		public void onAddComboScore(int count);
	}

}
