package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WiEngine native engine: pages side by side, the current one at the centre of
 * the window. The pages follow a sideways drag, and each move reports every page's offset from
 * the centre; a swipe turns one page, a tap on the current page clicks it.
 */
public class PageControl extends Node {
	private final List<Node> pages = new ArrayList<Node>();
	private IPageControlCallback callback;
	private float spacing;
	private int current;
	private float downX;

	public static PageControl make() {
		return new PageControl();
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
	}

	public void addPage(Node page) {
		pages.add(page);
		addChild(page);
		layout(0);
	}

	public void setInitialPage(int page) {
		current = page;
		layout(0);
	}

	/**
	 * This stub only adds the indicator as a child and never tells it the current page, unlike
	 * WiEngine, whose indicator follows page changes.
	 */
	public void setPageIndicator(DotPageIndicator indicator) {
		addChild(indicator);
	}

	private void layout(float drag) {
		WYSize s = Director.getInstance().getWindowSize();
		for (int i = 0; i < pages.size(); i++) {
			Node page = pages.get(i);
			float offset = (i - current) * (page.getWidth() + spacing) + drag;
			page.setPosition(s.width / 2 + offset, s.height / 2);
			if (callback != null) {
				callback.onPagePositionChanged(getPointer(), page.getPointer(), offset);
			}
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		downX = event.getX();
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		layout(event.getX() - downX);
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		float drag = event.getX() - downX;
		if (Math.abs(drag) < ResolutionIndependent.resolveDp(10)) {
			if (pages.get(current).getBoundingBoxRelativeToWorld().containsPoint(
					Director.getInstance().convertToGL(event.getX(), event.getY()))
					&& callback != null) {
				callback.onPageClicked(getPointer(), current);
			}
		} else {
			int page = Math.max(0, Math.min(pages.size() - 1, current + (drag < 0 ? 1 : -1)));
			if (page != current) {
				current = page;
				if (callback != null) {
					callback.onPageChanged(getPointer(), current);
				}
			}
		}
		layout(0);
		return true;
	}

	public interface IPageControlCallback {
		public void onPageChanged(int pageControlPointer, int currentPage);

		public void onPageClicked(int pageControlPointer, int currentPage);

		public void onPagePositionChanged(int pageControlPointer, int pageControlChildPointer,
				float positionX);
	}
}
