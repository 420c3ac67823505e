package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Stand-in for the WiEngine native engine: runs its actions one after another. */
public class Sequence extends IntervalAction {
	private final IntervalAction[] actions;
	private int current;
	/** When the current action began, in seconds from the start. */
	private float begun;

	private Sequence(float duration, IntervalAction[] actions) {
		super(duration);
		this.actions = actions;
	}

	public static Sequence make(IntervalAction... actions) {
		float duration = 0;
		for (IntervalAction action : actions) {
			duration += action.duration;
		}
		return new Sequence(duration, actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		current = 0;
		begun = 0;
		actions[0].start(target);
	}

	@Override
	public void update(float t) {
		float time = t * duration;
		while (current < actions.length - 1 && time >= begun + actions[current].duration) {
			actions[current].update(1);
			begun += actions[current].duration;
			actions[++current].start(target);
		}
		IntervalAction action = actions[current];
		action.update(action.duration <= 0 ? 1 : Math.min(1, (time - begun) / action.duration));
	}
}
