package com.wiyun.engine.actions;

/** Stand-in for the WiEngine native engine: fades from transparent to opaque. */
public class FadeIn extends FadeTo {

	private FadeIn(float duration) {
		super(duration, 0, 255);
	}

	public static FadeIn make(float duration) {
		return new FadeIn(duration);
	}
}
