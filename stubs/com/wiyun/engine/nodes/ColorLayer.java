package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;

/** Stand-in for the WiEngine native engine: a layer of one colour over the whole window. */
public class ColorLayer extends Layer {

	public static ColorLayer make(WYColor4B color) {
		ColorLayer layer = new ColorLayer();
		WYSize window = Director.getInstance().getWindowSize();
		layer.width = window.width;
		layer.height = window.height;
		layer.setAlpha(color.a);
		return layer;
	}
}
