package com.brabetix.game.cutthephone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brabetix.game.cutthephone.controller.ExSprite;
import com.brabetix.game.cutthephone.scene.GameScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.Utilities;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Test helper: the game launched as the host does, driven by a user's finger and keys. */
public class Game {
	/**
	 * setupActivity runs create, start and resume, so the engine is attached and the splash is
	 * running before any test line.
	 */
	public final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	/** Seeds the stand-in's random numbers, so that each run throws the same cakes. */
	public Game() {
		// A Class target reads the static field. The field initialiser has already launched the
		// activity when this runs; the clock only moves in idle.
		Game.<Random>get(Utilities.class, "random").setSeed(7);
	}

	/** Lets the splash hand over to the menu, cuts its play cake and waits for the game. */
	public GameScene startGame() {
		// The splash hands over to the menu within this one second.
		idle(1);
		cut(Game.get(scene(), "spBtnPlay"));
		// Waits in 10 ms steps. This never ends if the cut missed the play cake.
		while (!(scene() instanceof GameScene)) {
			idle(0.01);
		}
		return scene();
	}

	/** The cakes, or the bombs, in flight on screen whose centre lies in no other cake. */
	public static List<ExSprite> freeCakes(GameScene game, boolean bombs) {
		List<ExSprite> free = new ArrayList<ExSprite>();
		List<ExSprite> cakes = get(game, "cakesArr");
		for (ExSprite cake : cakes) {
			WYPoint p = cake.getPosition();
			// y > 0 drops cakes that are below the bottom edge. Tag 0 marks a bomb, so the
			// comparison keeps bombs exactly when bombs is true.
			boolean alone = p.y > 0 && (cake.mSprite.getTag() == 0) == bombs;
			for (ExSprite other : cakes) {
				// A cake whose centre lies in another cake's box is left out, so a cut through its
				// centre hits only that cake.
				alone &= other == cake || !other.getRect().containsPoint(p);
			}
			if (alone) {
				free.add(cake);
			}
		}
		return free;
	}

	/** Lets the given seconds of clock pass. */
	public void idle(double seconds) {
		// The main looper runs every task that falls due within the time. Fractions of a
		// millisecond are dropped, so 0.31 s gives 310 ms.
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

	/** A short swipe through the centre of the node's box, from left to right. */
	public void cut(Node node) {
		WYRect r = node.getBoundingBoxRelativeToWorld();
		float x = r.origin.x + r.size.width / 2, y = view(r.origin.y + r.size.height / 2);
		// Two moves 1 pixel apart across the centre, from left to right.
		swipe(x - 1, y, x, y, x + 1, y);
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

	/** One touch event of a finger that went down at time t. */
	public void touch(long t, int action, float x, float y) {
		// Dispatch runs synchronously, so the event can go back to the pool right after.
		MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * The engine's y grows upward and the view's downward. For a height of 480, engine y 100 is
	 * view y 380.
	 */
	private float view(float glY) {
		return Director.getInstance().getWindowSize().height - glY;
	}

	/** The scene of the game that runs, found under the running engine scene. */
	@SuppressWarnings("unchecked")
	public <T extends Scene> T scene() {
		Scene running = Director.getInstance().getRunningScene();
		// When the running scene is exactly the plain Scene class, the game's scene is its first
		// child. Any subclass is the game's scene itself.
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
		// The newest entry is last. Null means nothing has been logged under the tag.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	public static boolean played(String sound) {
		return ShadowLog.getLogsForTag("AudioManager").stream()
				.anyMatch(item -> item.msg.equals(sound));
	}

	/** Reads a field, private or inherited; of a class, its static field. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object target, String name) {
		return (T) field(target, name, null);
	}

	/** Writes a field, private or inherited. */
	public static void set(Object target, String name, Object value) {
		field(target, name, value);
	}

	private static Object field(Object target, String name, Object value) {
		// Field.get and Field.set ignore the object for a static field, so passing the Class
		// itself works.
		Class<?> start = target instanceof Class ? (Class<?>) target : target.getClass();
		// Walks up the superclasses, so inherited private fields are found. A subclass field of
		// the same name wins.
		for (Class<?> c = start; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				// A null value means read only, so set can never store null.
				if (value != null) {
					field.set(target, value);
				}
				return field.get(target);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
