package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

/** Stand-in for the WiEngine native engine: runs an action with a bounce at its end. */
public class EaseBounceOut extends IntervalAction {
	private final IntervalAction action;

	private EaseBounceOut(IntervalAction action) {
		super(action.getDuration());
		this.action = action;
	}

	public static EaseBounceOut make(IntervalAction action) {
		return new EaseBounceOut(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public void update(float t) {
		// Falls to 1 and bounces three times, each bounce lower.
		float k = 7.5625f;
		if (t < 1 / 2.75f) {
			action.update(k * t * t);
		} else if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			action.update(k * t * t + 0.75f);
		} else if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			action.update(k * t * t + 0.9375f);
		} else {
			t -= 2.625f / 2.75f;
			action.update(k * t * t + 0.984375f);
		}
	}
}
