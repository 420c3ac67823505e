package com.wiyun.engine.types;

/** Stand-in for the WiEngine native engine: a width and a height. */
public class WYSize {
	public float width;
	public float height;

	public static WYSize make(float width, float height) {
		WYSize size = new WYSize();
		size.width = width;
		size.height = height;
		return size;
	}
}
