/*
 * Thin helpers over the engine's rand. getFlag11 returns -1 when rand(2) gives 1 and 1 otherwise,
 * and getBoolean is true in that same case.
 */
package com.brabetix.game.cutthephone.util;

import com.wiyun.engine.utils.Utilities;

public class Rand {

	public static int getFlag11(){
		return Utilities.rand(2)==1?-1:1;
	}
	public static int get(int max){
		return Utilities.rand(max);
	}
	public static boolean getBoolean(){
		return Utilities.rand(2)==1;
	}
	
	public static float getZeroToOne(){
		return Utilities.randZeroToOne();
	}
	
}
