package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the WiEngine native engine: a button. A touch down on it shows the pressed
 * texture at the click scale; a touch that ends on it calls its target's method by name.
 */
public class Button extends Sprite {
	private Texture2D normal, pressed;
	private Object target;
	private String method;
	private float clickScale = 1;
	private boolean isPressed;

	public static Button make(int normalResId, int pressedResId, Object target, String method) {
		Button button = new Button();
		button.target = target;
		button.method = method;
		button.setTexture(Texture2D.makePNG(normalResId), Texture2D.makePNG(pressedResId), null, null);
		return button;
	}

	public void setClickScale(float clickScale) {
		this.clickScale = clickScale;
	}

	/**
	 * This stub keeps only the normal and selected textures and ignores the disabled and focused
	 * ones, unlike WiEngine, which shows them in those states.
	 */
	public void setTexture(Texture2D normal, Texture2D selected, Texture2D disabled,
			Texture2D focused) {
		this.normal = normal;
		this.pressed = selected;
		setTexture(isPressed ? pressed : normal);
	}

	private boolean hit(MotionEvent event) {
		int i = event.getActionIndex();
		return getBoundingBoxRelativeToWorld().containsPoint(
				Director.getInstance().convertToGL(event.getX(i), event.getY(i)));
	}

	private void press(boolean down) {
		if (down != isPressed) {
			isPressed = down;
			scale(down ? clickScale : 1 / clickScale);
			setTexture(down ? pressed : normal);
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		press(hit(event));
		return isPressed;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		press(false);
		if (!hit(event)) {
			return false;
		}
		try {
			target.getClass().getMethod(method).invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(method, e);
		}
		return true;
	}
}
