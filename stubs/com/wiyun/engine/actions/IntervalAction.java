package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Stand-in for the WiEngine native engine: an action that lasts a given number of seconds. */
public abstract class IntervalAction extends Action {
	protected final float duration;
	private float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void start(Node target) {
		elapsed = 0;
		super.start(target);
	}

	@Override
	public boolean step(float dt) {
		elapsed += dt;
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(t);
		updated(t);
		if (t < 1) {
			return false;
		}
		stop();
		return true;
	}

	/** Sets the target as it is at the fraction t, 0 to 1, of the duration. */
	public abstract void update(float t);

	/** The same action run backwards. */
	public IntervalAction reverse() {
		final IntervalAction forward = this;
		return new IntervalAction(duration) {
			@Override
			public void start(Node target) {
				super.start(target);
				forward.start(target);
			}

			@Override
			public void update(float t) {
				forward.update(1 - t);
			}
		};
	}
}
