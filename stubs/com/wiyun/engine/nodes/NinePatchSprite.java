package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** Stand-in for the WiEngine native engine: a sprite whose centre stretches; it keeps its size. */
public class NinePatchSprite extends Sprite {

	/**
	 * Ignores patchRect, which sets what stretches in the engine.
	 */
	public static NinePatchSprite make(Texture2D texture, WYRect patchRect) {
		NinePatchSprite sprite = new NinePatchSprite();
		sprite.setTexture(texture);
		return sprite;
	}
}
