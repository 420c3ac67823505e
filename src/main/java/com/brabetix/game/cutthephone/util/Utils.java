/*
 * Converts sizes between dp, sp and pixels: DP and SP go through the engine, while getScalePx
 * multiplies by the display density.
 */
package com.brabetix.game.cutthephone.util;

import com.brabetix.game.cutthephone.GameApplication;
import com.wiyun.engine.utils.ResolutionIndependent;

public class Utils {
	
	private static float density = -1;
	public static float DP(float value){
		return ResolutionIndependent.resolveDp(value);
		
	}
	public static float SP(float value){
		return ResolutionIndependent.resolveSp(value);
	}
	public static float getScalePx(int px){
		// Density starts at -1, so the first call reads and caches it; for example, density 2
		// turns 10 px into 20.
		if(density<=0){
			density = GameApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
		}
		return density * px;
	}
}
