/*
 * Checks the launch: the application exists, the Director uses the activity as its context, and
 * the splash runs and starts the intro video activity with its raw resource and end-on-touch flag.
 * Slice sounds are preloaded, and one second later the menu runs with its music. The banner's
 * visibility is toggled through the application.
 */
package com.brabetix.game.cutthephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brabetix.game.cutthephone.scene.MenuScene;
import com.brabetix.game.cutthephone.scene.SplashScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.utils.VideoPlayingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashPlaysTheIntroThenTheMenuRunsWithItsMusic() {
		Game game = new Game();
		assertTrue(GameApplication.getInstance() != null);
		assertTrue(Director.getInstance().getContext() == game.activity);
		assertTrue(Director.getInstance().getRunningScene() instanceof SplashScene);
		Intent video = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(VideoPlayingActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(R.raw.ilogo_h, video.getIntExtra("EXTRA_IN_VIDEO_RES_ID", 0));
		assertTrue(video.getBooleanExtra("EXTRA_IN_END_ON_TOUCH", false));
		assertTrue(Game.played("preload sound_slice_1"));

		game.idle(1);
		assertTrue(game.scene() instanceof MenuScene);
		assertEquals("music music_menu", Game.lastSound());
	}

	@Test
	public void showAdHidesAndShowsTheBanner() {
		new Game();
		GameApplication.getInstance().showAd(false);
		// Hiding keeps the banner's space, since it becomes INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, MainActivity.adView.getVisibility());
		GameApplication.getInstance().showAd(true);
		assertEquals(View.VISIBLE, MainActivity.adView.getVisibility());
	}
}
