/*
 * A thrown cake: a Layer holding one random cake sprite that is launched from below the bottom
 * edge, arcs up and falls back out of view while spinning. The sprite's tag keeps the cake id so a
 * slicer can pick the matching halves. getPosition, getRect and getRotation report the inner
 * sprite's state, because the sprite, not the layer, is the part that moves. When the arc ends,
 * onStop clears the layer's children and hands this object to the listener.
 */
package com.brabetix.game.cutthephone.controller;

import com.brabetix.game.cutthephone.util.Rand;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.brabetix.game.cutthephone.util.SoundUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Lagrange;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYLagrangeConfig;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public class ExSprite extends Layer implements INodeVirtualMethods,
		Action.Callback {

	private static final WYSize screenSize = Director.getInstance()
			.getWindowSize();
	/**
	 * A margin of one sixth of the width keeps launches away from the sides; a width of 480 gives
	 * 80.
	 */
	private static final int paddingLeftRight = (int) screenSize.width / 6;
	private static final int offsetLeft = paddingLeftRight;
	private static final int offsetRight = (int) screenSize.width
			- paddingLeftRight;

	private IExSpriteListener listener;

	public Sprite mSprite;

	private Node scene;

	private WYLagrangeConfig lagConfig;

	public ExSprite(Node scene, IExSpriteListener listener) {

		this.scene = scene;
		this.listener = listener;

		// The id from Rand.get(10) picks the cake image and becomes the tag. id 0 also gets a
		// different throw sound.
		int id = Rand.get(10);

		SoundUtil.playEffectThrow(id == 0);

		mSprite = Zwoptex.getInstance().getCake(id);
		
		mSprite.setTag(id);

		ResUtil.getInstance().setScaleWithX(mSprite);

		this.addChild(mSprite);

		// startX is the margin plus Rand.get(width - 2 * margin); for a width of 480 that is 80 +
		// Rand.get(320).
		int startX = Rand.get((int) screenSize.width - paddingLeftRight * 2)
				+ paddingLeftRight;

		int leftRightFlag;

		// A start in the left quarter always drifts right (+1), a start in the right quarter
		// drifts left (-1), and anything between picks a direction with getFlag11.
		if (startX < screenSize.width / 4.0f) {
			leftRightFlag = 1;
		} else if (startX > (screenSize.width / 4.0f) * 3) {
			leftRightFlag = -1;
		} else {
			leftRightFlag = Rand.getFlag11();
		}

		int endX = startX
				+ (Rand.get((int) screenSize.width / 4) * leftRightFlag);
		// Start and end share this y, one sprite height below the bottom, so the cake enters and
		// leaves out of view.
		float y = -1.0f * mSprite.getHeight();

		// Either branch gives the midpoint of startX and endX; for example 100 and 200 give 150.
		float middleX = (leftRightFlag > 0) ? (endX - startX) / 2 + startX
				: (startX - endX) / 2 + endX;
		// The peak is near three quarters of the height, moved up or down by Rand.get(height / 5);
		// a height of 800 gives 600 plus or minus that amount.
		float middleY = (screenSize.height * 3.0f) / 4.0f - Rand.getFlag11()
				* Rand.get((int) screenSize.height / 5);

		// Flight takes 1 s plus up to three times Rand.getZeroToOne, and twice that on screens
		// taller than 480.
		float duration = 1.0f + Rand.getZeroToOne() * 3.0f;

		if (screenSize.height > 480.0f) {
			duration *= 2;
		}

		lagConfig = WYLagrangeConfig.makeQuad(startX, y, endX, y, middleX,
				middleY);

		Lagrange lagr = (Lagrange) Lagrange.make(duration, lagConfig)
				.autoRelease();

		IntervalAction actionRotate;

		// Spin follows travel: a rightward throw turns from 0 to 360, otherwise from 360 to 0, and
		// RepeatForever repeats it.
		if (leftRightFlag == 1) {
			actionRotate = (IntervalAction) RotateTo.make(duration, 0.0f,
					360.0f).autoRelease();
		} else {
			actionRotate = (IntervalAction) RotateTo.make(duration, 360.0f,
					0.000f).autoRelease();
		}

		Action rotate = (Action) RepeatForever.make(actionRotate).autoRelease();

		// The callback is on the path only; the endless rotation never stops, so onStop comes from
		// the end of the arc.
		lagr.setCallback(this);

		mSprite.runAction(rotate);
		mSprite.runAction(lagr);

		mSprite.autoRelease();

	}

	public WYPoint getPosition() {
		return WYPoint.make(mSprite.getPositionX(), mSprite.getPositionY());
	}

	/**
	 * World coordinates make the box comparable with scene-level points whatever this layer's
	 * transform is.
	 */
	public WYRect getRect() {
		return mSprite.getBoundingBoxRelativeToWorld();
	}

	@Override
	public float getRotation() {
		return mSprite.getRotation();
	}

	@Override
	public void jDraw() {

	}

	@Override
	public void jOnEnter() {

	}

	@Override
	public void jOnEnterTransitionDidFinish() {

	}

	@Override
	public void jOnExit() {

	}

	@Override
	public void onUpdate(int arg0, float arg1) {

	}

	@Override
	public void onStart(int arg0) {

	}

	@Override
	public void onStop(int arg0) {
		// The sprite is removed and released, but the layer itself stays where it was added; the
		// listener receives this so it can act on it.
		removeAllChildren(true);

		if (listener != null) {
			listener.onActionStop(this);
		}

	}

	public interface IExSpriteListener {
		public void onActionStop(ExSprite target);
	}

}
