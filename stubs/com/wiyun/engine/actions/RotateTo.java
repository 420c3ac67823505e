package com.wiyun.engine.actions;

/** Stand-in for the WiEngine native engine: rotates from one angle to another, in degrees. */
public class RotateTo extends IntervalAction {
	private final float from, to;

	private RotateTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static RotateTo make(float duration, float from, float to) {
		return new RotateTo(duration, from, to);
	}

	@Override
	public void update(float t) {
		target.setRotation(from + (to - from) * t);
	}
}
