package com.brabetix.game.cutthephone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: the game launched as the host does, driven by a user's finger and keys. */
public class Game {
	public final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	/** Lets the given seconds of clock pass. */
	public void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A finger down at the first point, moved through the others and lifted at the last. */
	public void swipe(float... xy) {
		long t = SystemClock.uptimeMillis();
		touch(t, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			touch(t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		touch(t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	/** A swipe through the centre of the node's box, from left to right. */
	public void cut(Node node) {
		WYRect r = node.getBoundingBoxRelativeToWorld();
		float x = r.origin.x + r.size.width / 2, y = view(r.origin.y + r.size.height / 2);
		swipe(x - r.size.width, y, x - 1, y, x, y, x + 1, y, x + r.size.width, y);
	}

	/** A tap on the centre of the node's box. */
	public void tap(Node node) {
		WYRect r = node.getBoundingBoxRelativeToWorld();
		swipe(r.origin.x + r.size.width / 2, view(r.origin.y + r.size.height / 2));
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private void touch(long t, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	private float view(float glY) {
		return Director.getInstance().getWindowSize().height - glY;
	}

	/** The scene of the game that runs, found under the running engine scene. */
	@SuppressWarnings("unchecked")
	public <T extends Scene> T scene() {
		Scene running = Director.getInstance().getRunningScene();
		if (running.getClass() == Scene.class) {
			return (T) ((List<Node>) get(running, "children")).get(0);
		}
		return (T) running;
	}

	/** The children of the node that are sprites showing the drawable. */
	public static List<Sprite> sprites(Node parent, int resId) {
		List<Sprite> found = new ArrayList<Sprite>();
		for (Node child : Game.<List<Node>>get(parent, "children")) {
			if (child instanceof Sprite && resId(child) == resId) {
				found.add((Sprite) child);
			}
		}
		return found;
	}

	/** The children of the node that are of the given class. */
	@SuppressWarnings("unchecked")
	public static <T extends Node> List<T> children(Node parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Node child : Game.<List<Node>>get(parent, "children")) {
			if (type.isInstance(child)) {
				found.add((T) child);
			}
		}
		return found;
	}

	/** The drawable a sprite shows. */
	public static int resId(Node sprite) {
		return get(get(sprite, "texture"), "resId");
	}

	/** The last sound the stand-in sound device was asked for. */
	public static String lastSound() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AudioManager");
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	public static boolean played(String sound) {
		return ShadowLog.getLogsForTag("AudioManager").stream()
				.anyMatch(item -> item.msg.equals(sound) && item.type == Log.INFO);
	}

	/** Reads a field, private or inherited. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object target, String name) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(target);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
