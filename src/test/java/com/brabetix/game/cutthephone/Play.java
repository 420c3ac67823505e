package com.brabetix.game.cutthephone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The game started under Robolectric, as the README says: launches MainActivity, lets three
 * seconds of clock pass and prints the intro video, each scene that runs and the sounds.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		Game game = new Game();
		// The intro video is started during launch, so it is already waiting here.
		Intent video = shadowOf(game.activity).getNextStartedActivity();
		System.out.println("intro video: " + video.getComponent().getShortClassName() + " raw/"
				+ game.activity.getResources().getResourceEntryName(
						video.getIntExtra("EXTRA_IN_VIDEO_RES_ID", 0))
				+ (video.getBooleanExtra("EXTRA_IN_END_ON_TOUCH", false) ? ", ends on touch" : ""));
		Object scene = null;
		int sounds = 0;
		// 31 samples, from 0.0 s to 3.0 s, 0.1 s apart.
		for (int tenth = 0; tenth <= 30; tenth++) {
			// A scene is printed only when the instance changes.
			if (game.scene() != scene) {
				scene = game.scene();
				System.out.printf("%.1f s: scene %s%n", tenth / 10f, scene.getClass().getSimpleName());
			}
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AudioManager");
			for (; sounds < logs.size(); sounds++) {
				// Preloads are logged at launch and left out of the print.
				if (!logs.get(sounds).msg.startsWith("preload")) {
					System.out.printf("%.1f s: sound %s%n", tenth / 10f, logs.get(sounds).msg);
				}
			}
			game.idle(0.1);
		}
	}
}
