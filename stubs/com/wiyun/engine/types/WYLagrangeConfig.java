package com.wiyun.engine.types;

/**
 * Stand-in for the WiEngine native engine: a quadratic path through a start point (t = 0), a
 * control point (t = 0.5) and an end point (t = 1).
 */
public class WYLagrangeConfig {
	public float startX, startY, endX, endY, cp1X, cp1Y;

	public static WYLagrangeConfig makeQuad(float startX, float startY, float endX, float endY,
			float cp1X, float cp1Y) {
		WYLagrangeConfig c = new WYLagrangeConfig();
		c.startX = startX;
		c.startY = startY;
		c.endX = endX;
		c.endY = endY;
		c.cp1X = cp1X;
		c.cp1Y = cp1Y;
		return c;
	}
}
