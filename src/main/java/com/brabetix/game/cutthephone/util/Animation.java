/*
 * Starts a rotation action on a sprite, running it once or wrapped to repeat forever. The window
 * size is read once when the class loads and kept in a shared static field.
 */
package com.brabetix.game.cutthephone.util;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;

public class Animation {
	
	protected static WYSize mScreenSize = Director.getInstance().getWindowSize();
	
	public static void setRoate(Sprite sp, float duration, float startAngle, float endAngle, boolean repeat)
	{
		IntervalAction actionRotate = (IntervalAction) RotateTo.make(duration, startAngle, endAngle).autoRelease();
		if(repeat){
			// RepeatForever runs the rotation again each time it ends, so the sprite keeps turning
			// until the action is stopped.
			Action repeatAct = (Action) RepeatForever.make(actionRotate).autoRelease();
			sp.runAction(repeatAct);
		}else{
			sp.runAction(actionRotate);
		}
		
	}
	
}
