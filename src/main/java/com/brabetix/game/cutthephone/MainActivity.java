package com.brabetix.game.cutthephone;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabetix.game.cutthephone.scene.SplashScene;
import com.brabetix.game.cutthephone.util.SoundUtil;
import com.wiyun.engine.nodes.Director;

/**
 * Launcher activity: the engine's view full screen with the ad banner over its top edge.
 */
public class MainActivity extends Activity {

	/**
	 * The ad banner; a plain stand-in view, since ad services are not part of this build.
	 */
	public static View adView;

	/**
	 * Only the first launch is set up here: the engine view and banner are built, the sounds
	 * preloaded and the splash scene run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout root = new FrameLayout(this);
		View engineView = new View(this);
		root.addView(engineView);

		TextView banner = new TextView(this);
		banner.setText("AD");
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.DKGRAY);
		banner.setGravity(Gravity.CENTER);
		// Kept in a static field so that showAd can reach the banner from outside the activity.
		adView = banner;
		// Added after the engine view, so FrameLayout draws the 320 by 50 pixel banner on top of
		// it, at the top centre.
		root.addView(adView, new FrameLayout.LayoutParams(320, 50,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		setContentView(root);

		Director.getInstance().attachInView(engineView);
		// StartTest expects the slice sound to be preloaded as soon as launch ends, before the
		// splash hands over.
		SoundUtil.preloadEffect();
		Director.getInstance().runWithScene(new SplashScene());
	}
}
