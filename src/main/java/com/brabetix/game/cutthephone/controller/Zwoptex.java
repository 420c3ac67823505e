/*
 * Lazily created singleton that turns a numeric offset into a sprite from one of four drawable
 * families; init does nothing.
 */
package com.brabetix.game.cutthephone.controller;

import com.brabetix.game.cutthephone.R;
import com.wiyun.engine.nodes.Sprite;

public class Zwoptex {

	private static Zwoptex instance;

	public static Zwoptex getInstance() {
		if (instance == null) {
			instance = new Zwoptex();
		}

		return instance;
	}

	private Zwoptex() {

	}

	public void init() {

	}

	// Each sprite family uses consecutive drawable resource ids starting at a base id
	public Sprite getCake(int id) {
		return Sprite.make(R.drawable.c0 + id);
	}

	public Sprite getCakeLeft(int id) {
		return Sprite.make(R.drawable.f_l_0 + id);
	}

	public Sprite getCakeRight(int id) {
		return Sprite.make(R.drawable.f_r_0 + id);
	}

	public Sprite getSpot(int id) {
		// For example, getSpot(2) makes a sprite from R.drawable.sp0 + 2. Spot passes its resId
		// straight through as this offset.
		return Sprite.make(R.drawable.sp0 + id);
	}

}
