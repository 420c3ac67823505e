package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYLagrangeConfig;

/**
 * Stand-in for the WiEngine native engine: moves along the quadratic through the start (t = 0),
 * the control point (t = 0.5) and the end (t = 1); with auto-rotate the target turns along the
 * path, plus the given degrees.
 */
public class Lagrange extends IntervalAction {
	private final WYLagrangeConfig c;
	private boolean autoRotate;
	private float rotateOffset;

	private Lagrange(float duration, WYLagrangeConfig config) {
		super(duration);
		c = config;
	}

	public static Lagrange make(float duration, WYLagrangeConfig config) {
		return new Lagrange(duration, config);
	}

	public void setAutoRotate(boolean autoRotate, float offset) {
		this.autoRotate = autoRotate;
		rotateOffset = offset;
	}

	@Override
	public void update(float t) {
		// The Lagrange basis for the nodes 0, 0.5 and 1, and its derivative.
		float l0 = 2 * (t - 0.5f) * (t - 1), l1 = -4 * t * (t - 1), l2 = 2 * t * (t - 0.5f);
		float d0 = 4 * t - 3, d1 = 4 - 8 * t, d2 = 4 * t - 1;
		target.setPosition(c.startX * l0 + c.cp1X * l1 + c.endX * l2,
				c.startY * l0 + c.cp1Y * l1 + c.endY * l2);
		if (autoRotate) {
			float dx = c.startX * d0 + c.cp1X * d1 + c.endX * d2;
			float dy = c.startY * d0 + c.cp1Y * d1 + c.endY * d2;
			target.setRotation(rotateOffset - (float) Math.toDegrees(Math.atan2(dy, dx)));
		}
	}
}
