package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;

/** Stand-in for the WiEngine native engine: frames (drawable ids) shown one delay each. */
public class Animation extends BaseWYObject {
	public final float delay;
	public final int[] frames;
	public IAnimationCallback callback;

	public Animation(int id, float delay, int[] frames) {
		this.delay = delay;
		this.frames = frames;
	}

	public void setCallback(IAnimationCallback callback) {
		this.callback = callback;
	}

	public interface IAnimationCallback {
		public void onAnimationEnded(int animationPointer);

		public void onAnimationFrameChanged(int animationPointer, int frameNum);
	}
}
