package com.brabetix.game.cutthephone.controller;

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
		Sprite sprite = Sprite.make(2130837521 + id);
		return sprite;
	}

	public Sprite getCakeLeft(int id) {
		Sprite sprite = Sprite.make(2130837537 + id);
		return sprite;
	}

	public Sprite getCakeRight(int id) {
		Sprite sprite = Sprite.make(2130837547 + id);
		return sprite;
	}

	public Sprite getSpot(int id) {
		Sprite sprite = Sprite.make(2130837574 + id);
		return sprite;
	}

}
