package com.wiyun.engine.nodes;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WiEngine native engine: the director. It renders nothing; it binds the engine
 * to the activity that owns its view, runs one scene, drives a frame loop on the main thread
 * that advances the Scheduler's timers and the running scene's actions and schedules (all of
 * which stand still while the UI is paused), and hands the view's touches and key-ups to the
 * running scene's nodes, front-most first, until one takes them.
 */
public class Director {
	private static final Director instance = new Director();
	private static final long FRAME_MS = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Activity activity;
	private Scene running;
	private boolean paused;
	/** The engine clock in milliseconds; it stands still while the UI is paused. */
	long time;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			long dt = now - lastFrame;
			lastFrame = now;
			handler.postDelayed(this, FRAME_MS);
			if (!paused) {
				time += dt;
				tick(dt / 1000f);
			}
		}
	};

	public static Director getInstance() {
		return instance;
	}

	/** Binds the engine to the view's activity and starts a fresh frame loop. */
	public void attachInView(View view) {
		handler.removeCallbacks(frame);
		activity = (Activity) view.getContext();
		running = null;
		paused = false;
		Scheduler.getInstance().timers.clear();
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		view.setOnTouchListener((v, event) -> dispatchTouch(event));
		// Back never closes the activity by itself: the scenes handle it.
		view.setOnKeyListener((v, keyCode, event) -> (event.getAction() == KeyEvent.ACTION_UP
				&& dispatchKeyUp(event)) || keyCode == KeyEvent.KEYCODE_BACK);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	public Context getContext() {
		return activity;
	}

	public WYSize getWindowSize() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		return WYSize.make(dm.widthPixels, dm.heightPixels);
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	/**
	 * Swaps at once without calling the nodes' enter or exit hooks, which the engine's director
	 * calls on a scene change.
	 */
	public void replaceScene(Scene scene) {
		running = scene;
	}

	public Scene getRunningScene() {
		return running;
	}

	/** Pops the only scene there is, which ends the app. */
	public void popScene() {
		running = null;
		activity.finish();
	}

	/** Flips y from the view's top-left origin to GL's bottom-left one. */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	public void pauseUI() {
		paused = true;
	}

	public void resumeUI() {
		paused = false;
	}

	public boolean isUIPaused() {
		return paused;
	}

	private void tick(float dt) {
		Scheduler.getInstance().tick(time);
		for (Node node : nodes(false)) {
			if (node.isIn(running)) {
				node.tick(dt, time);
			}
		}
	}

	/** The running scene's nodes in drawing order, back to front, or front to back. */
	private List<Node> nodes(boolean frontFirst) {
		List<Node> nodes = new ArrayList<Node>();
		if (running != null) {
			running.collect(nodes);
		}
		if (frontFirst) {
			Collections.reverse(nodes);
		}
		return nodes;
	}

	private boolean dispatchTouch(MotionEvent event) {
		for (Node node : nodes(true)) {
			if (!node.isIn(running)) {
				continue;
			}
			boolean taken;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				taken = node.wyTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				taken = node.wyTouchesMoved(event);
				break;
			default:
				taken = node.wyTouchesEnded(event);
				break;
			}
			if (taken) {
				break;
			}
		}
		return true;
	}

	private boolean dispatchKeyUp(KeyEvent event) {
		for (Node node : nodes(true)) {
			if (node.isIn(running) && node.wyKeyUp(event)) {
				return true;
			}
		}
		return false;
	}
}
