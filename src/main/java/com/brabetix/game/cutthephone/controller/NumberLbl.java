/*
 * Builds a bitmap-font label from one PNG strip. A char map gives each of the characters '0' to
 * '9' and ':' a rectangle in the strip, and the label draws the given text using those rectangles.
 */
package com.brabetix.game.cutthephone.controller;

import com.brabetix.game.cutthephone.R;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ResolutionIndependent;

public class NumberLbl {
	/**
	 * A fresh char map is built on every call. Each rectangle is given in dp and converted with
	 * resolveDp, so the glyph cells scale with screen density.
	 */
	public static AtlasLabel getLabel(String text) {
		CharMap charMap = CharMap.make();
		charMap.autoRelease();
		// Codes 48 to 57 are the digits '0' to '9', and 58 is ':'. The cells sit side by side in
		// one 25 dp row, each x being the previous x plus its width. For example, '0' is 20 wide,
		// '1' starts at 20 and is 10 wide, so '2' starts at 20 + 10 = 30 and is 21 wide.
		charMap.mapChar(WYRect.make(0, 0,
				ResolutionIndependent.resolveDp(20),
				ResolutionIndependent.resolveDp(25)), 48);
		charMap.mapChar(WYRect.make(
				ResolutionIndependent.resolveDp(20), 0,
				ResolutionIndependent.resolveDp(10),
				ResolutionIndependent.resolveDp(25)), 49);
		charMap.mapChar(WYRect.make(
				ResolutionIndependent.resolveDp(30), 0,
				ResolutionIndependent.resolveDp(21),
				ResolutionIndependent.resolveDp(25)), 50);
		charMap.mapChar(WYRect.make(
				ResolutionIndependent.resolveDp(51), 0,
				ResolutionIndependent.resolveDp(21),
				ResolutionIndependent.resolveDp(25)), 51);
		charMap.mapChar(WYRect.make(
				ResolutionIndependent.resolveDp(72), 0,
				ResolutionIndependent.resolveDp(21),
				ResolutionIndependent.resolveDp(25)), 52);
		charMap.mapChar(WYRect.make(
				ResolutionIndependent.resolveDp(93), 0,
				ResolutionIndependent.resolveDp(21),
				ResolutionIndependent.resolveDp(25)), 53);
		charMap.mapChar(WYRect.make(
				ResolutionIndependent.resolveDp(114), 0,
				ResolutionIndependent.resolveDp(21),
				ResolutionIndependent.resolveDp(25)), 54);
		charMap.mapChar(WYRect.make(
				ResolutionIndependent.resolveDp(135), 0,
				ResolutionIndependent.resolveDp(21),
				ResolutionIndependent.resolveDp(25)), 55);
		charMap.mapChar(WYRect.make(
				ResolutionIndependent.resolveDp(156), 0,
				ResolutionIndependent.resolveDp(21),
				ResolutionIndependent.resolveDp(25)), 56);
		charMap.mapChar(WYRect.make(
				ResolutionIndependent.resolveDp(177), 0,
				ResolutionIndependent.resolveDp(21),
				ResolutionIndependent.resolveDp(25)), 57);
		charMap.mapChar(WYRect.make(
				ResolutionIndependent.resolveDp(200), 0,
				ResolutionIndependent.resolveDp(16),
				ResolutionIndependent.resolveDp(25)), 58);
		return AtlasLabel.make(text, Texture2D
				.makePNG(R.drawable.number), charMap);
	}
}
