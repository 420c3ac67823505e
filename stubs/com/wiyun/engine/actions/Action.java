package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the WiEngine native engine: an action that changes its target node over time.
 * The Director steps it each frame; its callback hears the start, each update and, once, the
 * stop at the end.
 */
public abstract class Action extends BaseWYObject {
	protected Node target;
	private Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** Begins the action on the node. */
	public void start(Node target) {
		this.target = target;
		if (callback != null) {
			callback.onStart(hashCode());
		}
	}

	/** Advances by dt seconds; true once the action is done and its stop reported. */
	public abstract boolean step(float dt);

	protected void updated(float t) {
		if (callback != null) {
			callback.onUpdate(hashCode(), t);
		}
	}

	protected void stop() {
		if (callback != null) {
			callback.onStop(hashCode());
		}
	}

	public interface Callback {
		public void onStart(int actionPointer);

		public void onStop(int actionPointer);

		public void onUpdate(int actionPointer, float t);
	}
}
