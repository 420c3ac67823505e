package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * Stand-in for the WiEngine native engine: a label drawn from an atlas texture, as wide as the
 * CharMap rectangles of its chars side by side; unmapped chars take no room.
 */
public class AtlasLabel extends Node {
	private CharMap charMap;
	private String text;

	/**
	 * Ignores the texture, which the engine draws the chars from.
	 */
	public static AtlasLabel make(String text, Texture2D texture, CharMap charMap) {
		AtlasLabel label = new AtlasLabel();
		label.charMap = charMap;
		label.setText(text);
		return label;
	}

	public void setText(String text) {
		this.text = text;
		width = 0;
		height = 0;
		for (int i = 0; i < text.length(); i++) {
			WYRect rect = charMap.rects.get((int) text.charAt(i));
			if (rect != null) {
				width += rect.size.width;
				height = Math.max(height, rect.size.height);
			}
		}
	}
}
