package com.wiyun.engine.opengl;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the WiEngine native engine: a texture. Nothing is uploaded to a GPU; it knows
 * its image, a drawable or an asset, and reads that image's real pixel size.
 */
public class Texture2D extends BaseWYObject {
	private final int resId;
	private final String path;
	private float width = -1, height;

	private Texture2D(int resId, String path) {
		this.resId = resId;
		this.path = path;
	}

	public static Texture2D makePNG(int resId) {
		return new Texture2D(resId, null);
	}

	public static Texture2D makePNG(String assetPath, int format, float inDensity) {
		return new Texture2D(0, assetPath);
	}

	public static Texture2D makeJPG(String assetPath, int format, int transparentColor,
			float inDensity) {
		return new Texture2D(0, assetPath);
	}

	public float getWidth() {
		measure();
		return width;
	}

	public float getHeight() {
		measure();
		return height;
	}

	private void measure() {
		if (width >= 0) {
			return;
		}
		Context context = Director.getInstance().getContext();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inScaled = false;
		if (path == null) {
			BitmapFactory.decodeResource(context.getResources(), resId, options);
		} else {
			try (InputStream in = context.getAssets().open(path)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new IllegalStateException("no asset " + path, e);
			}
		}
		width = options.outWidth;
		height = options.outHeight;
	}
}
