/*
 * Leaves a fading mark on the scene. The constructor takes a sprite from Zwoptex by offset, then
 * places, rotates and scales it. It then runs a fade-in then fade-out sequence whose stop callback
 * removes the sprite.
 */
package com.brabetix.game.cutthephone.controller;

import com.brabetix.game.cutthephone.util.ResUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;

public class Spot implements Action.Callback {

	private static final WYSize screenSize = Director.getInstance()
	.getWindowSize();

	private Sprite mSprite;
	private Node scene;

	public Spot(Node scene, float pX, float pY, float rotation, int resId) {
		super();
		this.scene = scene;
		mSprite = Zwoptex.getInstance().getSpot(resId);
		this.scene.addChild(mSprite);
		mSprite.setPosition(pX, pY);
		mSprite.setRotation(rotation);
		ResUtil.getInstance().setScaleWithX(mSprite);
		// Alpha goes from 0 to 200 in 0.1 s, then the step named delay fades out over 3 s. The
		// mark therefore lasts about 3.1 s before onStop removes it.
		IntervalAction fadeTo = (IntervalAction)FadeTo.make(0.1f, 0, 200).autoRelease();
		IntervalAction delay = (IntervalAction)FadeOut.make(3).autoRelease();
		IntervalAction action = (IntervalAction) Sequence.make(fadeTo,delay).autoRelease();
		action.setCallback(this);
		mSprite.runAction(action);
		
		mSprite.autoRelease();
	}

	@Override
	public void onStart(int actionPointer) {

	}

	@Override
	public void onStop(int actionPointer) {
		scene.removeChild(mSprite,true);
	}

	@Override
	public void onUpdate(int actionPointer, float procedure) {

	}

}
