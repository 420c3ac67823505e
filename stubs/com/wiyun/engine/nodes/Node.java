package com.wiyun.engine.nodes;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the WiEngine native engine: a node of the scene tree. It draws nothing; it keeps
 * the tree (z-order, tags), the position (anchor at the centre, relative to the parent), scale,
 * rotation and alpha, the running actions and the pending schedules, which the Director advances
 * while the node is in the running scene.
 */
public class Node extends BaseWYObject {
	private static final Map<Integer, Node> pointers = new HashMap<Integer, Node>();

	Node parent;
	final List<Node> children = new ArrayList<Node>();
	private int pointer;
	private int zOrder;
	private int tag;
	private float x, y;
	float scaleX = 1, scaleY = 1;
	private float rotation;
	private int alpha = 255;
	protected float width, height;
	private final List<Action> actions = new ArrayList<Action>();
	/** Pending scheduleOnce selectors with their due time on the Director's clock. */
	private final Map<TargetSelector, Long> schedules = new LinkedHashMap<TargetSelector, Long>();

	/** Turns a handle that a callback passed back into its node. */
	public static Node from(int pointer) {
		return pointers.get(pointer);
	}

	/** The int handle that callbacks pass for this node. */
	public int getPointer() {
		if (pointer == 0) {
			pointer = pointers.size() + 1;
			pointers.put(pointer, this);
		}
		return pointer;
	}

	public void addChild(Node child) {
		addChild(child, child.zOrder);
	}

	public void addChild(Node child, int z) {
		child.parent = this;
		child.zOrder = z;
		children.add(child);
		children.sort(Comparator.comparingInt((Node n) -> n.zOrder));
	}

	/**
	 * Ignores cleanup: the child keeps its actions and schedules, which the engine stops on
	 * cleanup; here they only wait while it is out of the running scene.
	 */
	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public Node getParent() {
		return parent;
	}

	public void setZOrder(int z) {
		if (parent != null) {
			parent.removeChild(this, false);
			parent.addChild(this, z);
		}
		zOrder = z;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	/** Multiplies the current scale. */
	public void scale(float factor) {
		scaleX *= factor;
		scaleY *= factor;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** The scaled box around the node's position in the world. */
	public WYRect getBoundingBoxRelativeToWorld() {
		float w = width * Math.abs(scaleX);
		float h = height * Math.abs(scaleY);
		float wx = x, wy = y;
		for (Node p = parent; p != null; p = p.parent) {
			wx += p.x;
			wy += p.y;
		}
		return WYRect.make(wx - w / 2, wy - h / 2, w, h);
	}

	public void runAction(Action action) {
		actions.add(action);
		action.start(this);
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		schedules.put(selector, Director.getInstance().time + Math.round(delay * 1000));
	}

	public void unschedule(TargetSelector selector) {
		schedules.remove(selector);
	}

	public void autoRelease(boolean includeChildren) {
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyKeyUp(KeyEvent event) {
		return false;
	}

	/** Adds this node and its subtree in drawing order, back to front. */
	void collect(List<Node> out) {
		out.add(this);
		for (Node child : children) {
			child.collect(out);
		}
	}

	boolean isIn(Node root) {
		Node n = this;
		while (n.parent != null) {
			n = n.parent;
		}
		return n == root;
	}

	/** Advances the running actions by dt seconds and fires the schedules that are due. */
	void tick(float dt, long now) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (actions.contains(action) && action.step(dt)) {
				actions.remove(action);
			}
		}
		for (Map.Entry<TargetSelector, Long> s : new ArrayList<Map.Entry<TargetSelector, Long>>(
				schedules.entrySet())) {
			if (s.getValue() <= now && schedules.remove(s.getKey()) != null) {
				s.getKey().invoke();
			}
		}
	}
}
