package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** Stand-in for the WiEngine native engine: a node that shows a texture, sized by it. */
public class Sprite extends Node {
	private Texture2D texture;

	protected Sprite() {
	}

	public static Sprite make(int resId) {
		return make(Texture2D.makePNG(resId));
	}

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.setTexture(texture);
		return sprite;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
		width = texture.getWidth();
		height = texture.getHeight();
	}

	/**
	 * Ignored in this stub, unlike the engine.
	 */
	public void setDither(boolean dither) {
	}
}
