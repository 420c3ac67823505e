/*
 * Starts the intro video in a separate activity and, one second after construction, replaces
 * itself with a new scene holding MenuScene.
 */
package com.brabetix.game.cutthephone.scene;

import android.content.Intent;

import com.brabetix.game.cutthephone.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.VideoPlayingActivity;

public class SplashScene extends Scene {

	public SplashScene() {
		onPlayVideo();

		TargetSelector sheduleSelector = new TargetSelector(this,
				"initUI(float)", new Object[] { 1.0f });
		// The menu switch is timed from construction and does not wait for the video to finish or
		// be touched.
		scheduleOnce(sheduleSelector, 1.0f);
	}

	public void initUI(float dt) {
		Scene scene = Scene.make();
		Scene menuScene = new MenuScene();
		scene.addChild(menuScene, 0);

		Director.getInstance().replaceScene(scene);
	}

	public void onPlayVideo() {
		Intent intent = new Intent(Director.getInstance().getContext(),
				VideoPlayingActivity.class);
		intent.putExtra("EXTRA_IN_VIDEO_RES_ID",
				R.raw.ilogo_h);
		// Both flags are passed as true; the extra keys are plain strings and must match the ones
		// VideoPlayingActivity reads.
		intent.putExtra("EXTRA_IN_END_ON_TOUCH", true);
		intent.putExtra(
				"EXTRA_IN_NO_COMPLETION_DIALOG", true);
		Director.getInstance().getContext().startActivity(intent);
	}

}
