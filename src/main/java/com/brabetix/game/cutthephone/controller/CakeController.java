/*
 * Plays the effects of slicing a cake and flies its two halves apart. flyIt reads the sliced
 * sprite's tag to choose the sound, the particle file and the half images. It adds a Flash, a Spot
 * and a Particle at the sprite's position, then sends a left and a right half along mirrored
 * quadratic Lagrange paths that end just below the screen. When the right half's path finishes,
 * onStop removes both halves and reports the id given to the constructor. spLeft, spRight and
 * scene are set by flyIt, so onStop depends on flyIt having run, and each instance serves one
 * slice.
 */
package com.brabetix.game.cutthephone.controller;

import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.util.Particle;
import com.brabetix.game.cutthephone.util.Rand;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.brabetix.game.cutthephone.util.SoundUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Lagrange;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYLagrangeConfig;
import com.wiyun.engine.types.WYSize;

public class CakeController implements Action.Callback {
	/**
	 * Screen size is read once, when the class loads.
	 */
	protected static WYSize mScreenSize = Director.getInstance()
			.getWindowSize();
	Sprite spLeft, spRight;

	private Node scene;
	private IControllerListener listener;
	private int id;

	public CakeController(IControllerListener listener, int id) {
		this.listener = listener;
		this.id = id;

	}

	public void flyIt(Sprite sp, Node scene) {
		this.scene = scene;
		
		int tag=sp.getTag();

		SoundUtil.playEffectSlice(tag);

		new Flash(scene, sp.getPositionX(), sp.getPositionY(), sp.getRotation());

		new Spot(scene, sp.getPositionX(), sp.getPositionY(), sp.getRotation(),tag);

		// Maps tags 0 to 9 to particle files: 4, 7 and any other tag share part_exp_r1, and 2 and
		// 5 share part_exp_r2.
		switch (tag) {
		case 0:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r7);
			break;
		case 1:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r5);
			break;
		case 2:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r2);
			break;
		case 3:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r3);
			break;
		case 4:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r1);
			break;
		case 5:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r2);
			break;
		case 6:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r4);
			break;
		case 7:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r1);
			break;
		case 8:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r8);
			break;
		case 9:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r6);
			break;
		default:
			new Particle(scene, sp.getPositionX(), sp.getPositionY(),
					R.raw.part_exp_r1);
			break;

		}

		spLeft = Zwoptex.getInstance().getCakeLeft(tag);
		spRight = Zwoptex.getInstance().getCakeRight(tag);

		// A failure here is printed and passed over, but the flight code below still uses spLeft
		// and spRight.
		try {
			spLeft.setPosition(sp.getPositionX(), sp.getPositionY());
			spRight.setPosition(sp.getPositionX(), sp.getPositionY());
			
			ResUtil.getInstance().setScaleWithX(spLeft);
			ResUtil.getInstance().setScaleWithX(spRight);
			
			scene.addChild(spLeft);
			scene.addChild(spRight);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Duration is 0.8 s plus a random part from Rand.getZeroToOne, and both halves share it.
		final float duration = 0.8f + Rand.getZeroToOne() * 1.0f;
		final float startX = sp.getPositionX();
		final float startY = sp.getPositionY();
		// A negative sprite height puts the end point just below the bottom edge.
		final float endY = sp.getHeight() * -1.0f;
		// With a width of 480, the spread is Rand.get(120) + 48 to each side of the start.
		final float flyDistance = Rand.get((int) mScreenSize.width / 4)
				+ (int) mScreenSize.width / 10;
		final float endXLeft = startX - flyDistance;
		final float endXRight = startX + flyDistance;

		// The control point rises above the start by Rand.get(height / 10), which gives the halves
		// a small hop before they fall.
		final float flyHeight = startY + Rand.get((int) mScreenSize.height / 10);

		// The quad config takes the start, the end and a control point. The control point sits
		// halfway to each end horizontally, so the two paths mirror each other.
		WYLagrangeConfig lagConfig = WYLagrangeConfig.makeQuad(startX, startY,
				endXLeft, endY, startX - flyDistance / 2, flyHeight);
		Lagrange lagr = (Lagrange) Lagrange.make(duration, lagConfig)
				.autoRelease();
		// Auto-rotate turns each half along its path, with a 90 degree offset.
		lagr.setAutoRotate(true, 90.0f);
		spLeft.runAction(lagr);

		lagConfig = WYLagrangeConfig.makeQuad(startX, startY, endXRight, endY,
				startX + flyDistance / 2, flyHeight);
		lagr = (Lagrange) Lagrange.make(duration, lagConfig).autoRelease();
		lagr.setAutoRotate(true, 90.0f);
		spRight.runAction(lagr);
		
		// Only the right half's action has the callback; the halves share one duration, so both
		// land at the same time and one onStop cleans up both.
		lagr.setCallback(this);

		spLeft.autoRelease();
		spRight.autoRelease();

	}

	@Override
	public void onUpdate(int arg0, float arg1) {

	}

	@Override
	public void onStart(int arg0) {

	}

	@Override
	public void onStop(int arg0) {
		
		// Both halves are removed and the fields cleared before the listener hears the id.
		scene.removeChild(spLeft, true);
		scene.removeChild(spRight, true);
		spLeft = null;
		spRight = null;

		
		if (listener != null) {
			listener.onActionStop(id);
		}

	}

	public interface IControllerListener {
		public void onActionStop(int id);
	}

}
