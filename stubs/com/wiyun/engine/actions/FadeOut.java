package com.wiyun.engine.actions;

/** Stand-in for the WiEngine native engine: fades from opaque to transparent. */
public class FadeOut extends FadeTo {

	private FadeOut(float duration) {
		super(duration, 255, 0);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}
}
