package com.brabetix.game.cutthephone.scene;

import android.view.MotionEvent;

import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.util.Pref;
import com.brabetix.game.cutthephone.util.Utils;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.LinkedList;

/**
 * Base of the game's scenes: the first finger down draws a trail with the chosen slice and is
 * the only one that cuts.
 */
public class SceneBase extends Scene implements Action.Callback {
	/**
	 * Indexed by Pref.getSlice() - 1, so the stored slice must lie between 1 and 5. Any other
	 * value throws here on the first move.
	 */
	private static final int[] sliceBodies = { R.drawable.slice_body_01,
			R.drawable.slice_body_02, R.drawable.slice_body_03,
			R.drawable.slice_body_04, R.drawable.slice_body_05 };

	protected WYSize mScreenSize = Director.getInstance().getWindowSize();

	/**
	 * Id of the pointer that draws the trail, -1 while no finger is down.
	 */
	protected int streakPid = -1;
	private WYPoint lastPoint;
	/**
	 * Trail pieces in the order they were drawn; they all fade in the same time, so the oldest
	 * one ends first.
	 */
	private LinkedList<Sprite> trail = new LinkedList<Sprite>();

	public WYSize getWindowSize() {
		return Director.getInstance().getWindowSize();
	}

	public float DP(float value) {
		return Utils.DP(value);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Only ACTION_DOWN, the first finger, takes the trail. A second finger comes as
		// ACTION_POINTER_DOWN and is ignored.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			streakPid = event.getPointerId(0);
			lastPoint = Director.getInstance().convertToGL(event.getX(0),
					event.getY(0));
		}
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		// Gives -1 while no finger is down or the trail finger is not in this event. Such moves
		// draw nothing, so lastPoint is never read before a down has set it.
		int i = event.findPointerIndex(streakPid);
		if (i < 0)
			return true;
		WYPoint location = Director.getInstance().convertToGL(event.getX(i),
				event.getY(i));
		float dx = location.x - lastPoint.x;
		float dy = location.y - lastPoint.y;
		// One piece from the last point to this one, stretched along the move.
		Sprite piece = Sprite.make(sliceBodies[Pref.getSlice() - 1]);
		piece.setPosition((location.x + lastPoint.x) / 2,
				(location.y + lastPoint.y) / 2);
		// A move of (30, 40) gives a 50-unit piece centred at (15, 20) from the last point,
		// rotated by -53.1 degrees. A move of zero length still gets 1 unit, so scaleX never
		// reaches 0.
		piece.setRotation((float) -Math.toDegrees(Math.atan2(dy, dx)));
		piece.setScaleX(Math.max(1, (float) Math.hypot(dx, dy)) / piece.getWidth());
		// The highest z-order keeps the trail above every other child.
		addChild(piece, Integer.MAX_VALUE);
		IntervalAction fade = (IntervalAction) FadeOut.make(0.2f).autoRelease();
		fade.setCallback(this);
		piece.runAction(fade);
		trail.add(piece);
		// The next piece starts where this one ends, so the pieces join.
		lastPoint = location;
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		// getActionIndex names the lifted pointer for both ACTION_UP and ACTION_POINTER_UP. Only
		// lifting the trail finger ends the trail.
		if (event.getPointerId(event.getActionIndex()) == streakPid) {
			streakPid = -1;
		}
		return true;
	}

	@Override
	public void onStart(int actionPointer) {

	}

	@Override
	public void onStop(int actionPointer) {
		// This removes the oldest piece, not the one whose fade stopped. That holds only while
		// every piece fades for the same 0.2 s, so fades end in the order they began.
		removeChild(trail.removeFirst(), true);
	}

	@Override
	public void onUpdate(int actionPointer, float t) {

	}
}
