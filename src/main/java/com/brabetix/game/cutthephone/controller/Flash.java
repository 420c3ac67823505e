/*
 * Shows a one-shot spark at a given point. The constructor adds a sprite to the scene, then
 * places, rotates and scales it. It then runs a five-frame animation whose end callback removes
 * the sprite again, so each instance cleans up after itself.
 */
package com.brabetix.game.cutthephone.controller;

import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;

public class Flash implements Animation.IAnimationCallback {
	
	private static final WYSize screenSize = Director.getInstance()
	.getWindowSize();

	private Sprite mSprite;
	private Node scene;

	public Flash(Node scene, float pX, float pY, float rotation) {
		super();
		this.scene = scene;
		mSprite = Sprite.make(R.drawable.spk1);
		this.scene.addChild(mSprite);
		mSprite.setPosition(pX, pY);
		mSprite.setRotation(rotation);
		ResUtil.getInstance().setScaleWithX(mSprite);
		// Five frames at 0.05 s each give a burst of about 0.25 s. The frame list starts with the
		// same image the sprite was made from.
		Animation anim = (Animation) new Animation(0, 0.05f, new int[] { R.drawable.spk1, R.drawable.spk2,
				 R.drawable.spk3, R.drawable.spk4, R.drawable.spk5 }).autoRelease();
		anim.setCallback(this);
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		mSprite.runAction(animate);
		mSprite.autoRelease();
	}

	@Override
	public void onAnimationEnded(int animationPointer) {
		scene.removeChild(mSprite,true);
	}

	@Override
	public void onAnimationFrameChanged(int animationPointer, int frameNum) {

	}

}
