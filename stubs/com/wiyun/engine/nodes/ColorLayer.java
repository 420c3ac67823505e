package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

/** Stand-in for the WiEngine native engine: a layer of one colour over the whole window. */
public class ColorLayer extends Layer {

	public static ColorLayer make(WYColor4B color) {
		ColorLayer layer = new ColorLayer();
		layer.width = Director.getInstance().getWindowSize().width;
		layer.height = Director.getInstance().getWindowSize().height;
		layer.setAlpha(color.a);
		return layer;
	}
}
