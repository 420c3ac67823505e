package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the WiEngine native engine: shows an Animation's frames on a sprite, telling the
 * Animation's callback of each new frame and of the end.
 */
public class Animate extends IntervalAction {
	private final Animation animation;
	private int frame = -1;

	private Animate(Animation animation) {
		super(animation.delay * animation.frames.length);
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	public void update(float t) {
		int shown = Math.min(animation.frames.length - 1, (int) (t * animation.frames.length));
		if (shown != frame) {
			frame = shown;
			((Sprite) target).setTexture(Texture2D.makePNG(animation.frames[frame]));
			if (animation.callback != null) {
				animation.callback.onAnimationFrameChanged(animation.hashCode(), frame);
			}
		}
	}

	@Override
	protected void stop() {
		super.stop();
		if (animation.callback != null) {
			animation.callback.onAnimationEnded(animation.hashCode());
		}
	}
}
