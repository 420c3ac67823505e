package com.wiyun.engine.nodes;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.wiyun.engine.types.WYColor3B;

/** Stand-in for the WiEngine native engine: a text label, as large as its text in its font. */
public class Label extends Node {
	private final Paint paint = new Paint();
	private String text;

	public static Label make(String text, float fontSize) {
		return make(text, fontSize, null, false, 0, 0);
	}

	/** fontPath names an asset, or a file when isFile; null is the default font. */
	public static Label make(String text, float fontSize, String fontPath, boolean isFile,
			float lineWidth, int alignment) {
		// Ignores lineWidth and alignment, by which the engine wraps and aligns text.
		Label label = new Label();
		label.paint.setTextSize(fontSize);
		if (fontPath != null) {
			label.paint.setTypeface(isFile ? Typeface.createFromFile(fontPath)
					: Typeface.createFromAsset(Director.getInstance().getContext().getAssets(),
							fontPath));
		}
		label.setText(text);
		return label;
	}

	private void setText(String text) {
		this.text = text;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		width = paint.measureText(text);
		height = metrics.descent - metrics.ascent;
	}

	public void setColor(WYColor3B color) {
		paint.setColor(Color.rgb(color.r, color.g, color.b));
	}
}
