package com.wiyun.engine.dialog;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WiEngine native engine: a modal dialog. Shown, it sits on top of the running
 * scene with its background at the centre, the title at the top and the buttons in a row at the
 * bottom, and takes every touch: one that ends on a button calls that button's selector, and the
 * back key calls the selector of the back-key button.
 */
public class Dialog extends Layer {
	private Node background, title;
	private float paddingLeft, paddingTop, paddingRight, paddingBottom;
	private final List<Node> buttons = new ArrayList<Node>();
	private final List<Node> labels = new ArrayList<Node>();
	private final List<TargetSelector> selectors = new ArrayList<TargetSelector>();
	private int backKeyButton = -1;

	public static Dialog make_3() {
		return new Dialog();
	}

	public Dialog setBackground(Node background) {
		this.background = background;
		return this;
	}

	public Dialog setBackgroundPadding(float left, float top, float right, float bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
		return this;
	}

	public Dialog setTitle(Node title) {
		this.title = title;
		return this;
	}

	public Dialog addButton(Node button, Node label, TargetSelector selector) {
		buttons.add(button);
		labels.add(label);
		selectors.add(selector);
		return this;
	}

	/**
	 * This stub drops the transition, so show and dismiss act at once whatever withAnimation says,
	 * unlike WiEngine, which plays the set popup transition.
	 */
	public Dialog setTransition(DialogPopupTransition transition) {
		return this;
	}

	public Dialog setBackKeyEquivalentButtonIndex(int index) {
		backKeyButton = index;
		return this;
	}

	public void show(boolean withAnimation) {
		WYSize s = Director.getInstance().getWindowSize();
		float cx = s.width / 2, cy = s.height / 2;
		float w = background.getWidth(), h = background.getHeight();
		background.setPosition(cx, cy);
		addChild(background);
		title.setPosition(cx, cy + h / 2 - paddingTop - title.getHeight() / 2);
		addChild(title);
		float left = cx - w / 2 + paddingLeft;
		float cell = (w - paddingLeft - paddingRight) / buttons.size();
		for (int i = 0; i < buttons.size(); i++) {
			Node button = buttons.get(i);
			button.setPosition(left + cell * (i + 0.5f),
					cy - h / 2 + paddingBottom + button.getHeight() / 2);
			labels.get(i).setPosition(button.getPositionX(), button.getPositionY());
			addChild(button);
			addChild(labels.get(i));
		}
		Director.getInstance().getRunningScene().addChild(this, Integer.MAX_VALUE);
	}

	public void dismiss(boolean withAnimation) {
		if (getParent() != null) {
			getParent().removeChild(this, true);
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		int p = event.getActionIndex();
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).getBoundingBoxRelativeToWorld().containsPoint(
					Director.getInstance().convertToGL(event.getX(p), event.getY(p)))) {
				selectors.get(i).invoke();
				break;
			}
		}
		return true;
	}

	@Override
	public boolean wyKeyUp(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backKeyButton >= 0) {
			selectors.get(backKeyButton).invoke();
		}
		return true;
	}
}
