/*
 * Scales and positions nodes against an 800 by 480 design layout and loads images from the hdpi
 * folder. It does this through static factors computed once when the class loads, and the
 * singleton holds no state of its own.
 */
package com.brabetix.game.cutthephone.util;

import android.util.DisplayMetrics;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class ResUtil {
	private static ResUtil instance = null;
	protected static final WYSize mScreenSize = Director.getInstance().getWindowSize();
	private static final float scaleX = mScreenSize.width / 800;
	private static final float scaleY = mScreenSize.height / 480;
	private static final DisplayMetrics dm = Director.getInstance().getContext().getResources().getDisplayMetrics();
	/**
	 * For example, density 1.5 on a 1200-wide screen gives scaleX 1.5 and dmScalX 1.0, which the
	 * texture loaders pass on.
	 */
	private static final float dmScalX = dm.density/scaleX;

	public static ResUtil getInstance() {
		if (instance == null)
			instance = new ResUtil();
		return instance;
	}

	private ResUtil() {
	}
	public void setScale(Node sp){
		sp.setScaleX(scaleX);
		sp.setScaleY(scaleY);
	}
	public void setScaleWithX(Node sp){
		// Both axes use scaleX to keep the aspect ratio; on screens 800 wide or narrower nothing
		// changes, so nodes are enlarged but never shrunk.
		if(scaleX>1){
			sp.setScaleX(scaleX);
			sp.setScaleY(scaleX);
		}
	}
	public void setPosition(Node sp,float x,float y){
		sp.setPosition(scaleX*x, scaleY*y);
	}
	public int px2Dp(int px){
		// The resolved dp value is cast to int, so any fraction is dropped.
		return (int) ResolutionIndependent.resolveDp(px);
	}
	public Texture2D makeJPG(String imgName){
		return Texture2D.makeJPG("hdpi/"+imgName+".jpg",0,0,dmScalX);
	}
	public Texture2D makePNG(String imgName){
		return Texture2D.makePNG("hdpi/"+imgName+".png",0,dmScalX);
	}
}
