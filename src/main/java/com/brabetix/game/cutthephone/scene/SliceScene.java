/*
 * Lets the player pick one of five slice icons from a swipeable PageControl. The saved choice from
 * Pref opens as the starting page. Swiping and tapping both store the page back, and tapping also
 * returns to MenuScene. While pages move, onPagePositionChanged enlarges and raises each page by
 * how close it is to positionX 0.
 */
package com.brabetix.game.cutthephone.scene;

import android.view.KeyEvent;

import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.util.Pref;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

/**
 * 图标选择场景类
 */
public class SliceScene extends SceneBase implements PageControl.IPageControlCallback {

	/**
	 * 构造
	 */
	public SliceScene() {
		initUI();
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		// 掩膜层background
		Sprite spMask = Sprite.make(ResUtil.getInstance().makePNG("slice_mask"));
		spMask.setDither(true);
		ResUtil.getInstance().setScaleWithX(spMask);
		spMask.setPosition(spMask.getWidth() / 2, 
				getWindowSize().height- spMask.getHeight() / 2);
		addChild(spMask);
		spMask.autoRelease();

		// 标题
		Sprite spTitle = Sprite.make(R.drawable.slice_title);
		spTitle.setPosition(getWindowSize().width / 2, spTitle.getHeight());
		addChild(spTitle);
		spTitle.autoRelease();

		// 选择图标表格
		PageControl pageControl = PageControl.make();
		pageControl.setCallback(this);
		pageControl.setPageSpacing(DP(80));

		Sprite[] spSlice = { Sprite.make(R.drawable.slice_c1),
				Sprite.make(R.drawable.slice_c2),
				Sprite.make(R.drawable.slice_c3),
				Sprite.make(R.drawable.slice_c4),
				Sprite.make(R.drawable.slice_c5), };
		for (int i = 0; i < spSlice.length; i++) {
			spSlice[i].autoRelease();
			spSlice[i].setDither(true);
			pageControl.addPage(spSlice[i]);
		}
		// Pref holds the slice as 1 to 5 while pages are 0 to 4, so slice 1 opens page 0; both
		// page callbacks add 1 back.
		pageControl.setInitialPage(Pref.getSlice() - 1);
		addChild(pageControl);

		// Page标示
		WYSize s = getWindowSize();
		DotPageIndicator indicator = DotPageIndicator.make(Texture2D.makePNG(R.drawable.slice_unselect),
				Texture2D.makePNG(R.drawable.slice_select));
		indicator.setPosition(s.width / 2, s.height - DP(60));
		pageControl.setPageIndicator(indicator);

	}
	
	@Override
	public boolean wyKeyUp(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Back leaves without saving here; the slice already stored by onPageChanged is kept.
			Director.getInstance().replaceScene(new MenuScene());
			return false;
		} else {
			return super.wyKeyUp(event);
		}
	}

	@Override
	public void onPageChanged(int pageControlPointer, int currentPage) {
		// Saved on every page change, so leaving with Back keeps the last page viewed.
		Pref.setSlice(currentPage + 1);
	}

	@Override
	public void onPageClicked(int pageControlPointer, int currentPage) {
		Pref.setSlice(currentPage + 1);
		Director.getInstance().replaceScene(new MenuScene());
	}

	@Override
	public void onPagePositionChanged(int pageControlPointer,
			int pageControlChildPointer, float positionX) {
		WYSize s = getWindowSize();
		// p is the distance from positionX 0 in half-screen widths, capped at 1: at 0 the page
		// gets scale 2 and sits DP(80) above mid-height; at a quarter width, p 0.5, scale 1.5 and
		// DP(40); at half a width or more, scale 1 at mid-height.
		float p = Math.abs(positionX) / (s.width / 2);
		Node page = Node.from(pageControlChildPointer);
		page.setScale(1.0f
				+ ((1.0f) * ((1.0f) - Math.min(1.0f, p))));
		page.setPosition(page.getPositionX(), s.height / 2
				+ DP(80) * (1.0f - Math.min(1.0f, p)));
	}
}
