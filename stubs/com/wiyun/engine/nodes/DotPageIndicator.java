package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** Stand-in for the WiEngine native engine: the row of dots under a PageControl. */
public class DotPageIndicator extends Sprite {

	/**
	 * Ignores the normal texture, unlike the engine, which draws a dot per page.
	 */
	public static DotPageIndicator make(Texture2D normal, Texture2D selected) {
		DotPageIndicator indicator = new DotPageIndicator();
		indicator.setTexture(selected);
		return indicator;
	}
}
