package com.wiyun.engine.types;

/** Stand-in for the WiEngine native engine: a point in GL coordinates. */
public class WYPoint {
	public float x;
	public float y;

	public static WYPoint make(float x, float y) {
		WYPoint point = new WYPoint();
		point.x = x;
		point.y = y;
		return point;
	}
}
