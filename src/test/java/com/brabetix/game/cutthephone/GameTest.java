/*
 * Plays rounds of the game through the Game helper under Robolectric's paused main looper: each
 * test starts from the menu, lets clock time pass with idle and acts with swipes, taps and the
 * back key. State is read, and the score and time are also written, through reflection on private
 * fields such as cakesArr, score, time, lblTime and pauseLayer. Renaming those fields breaks these
 * tests at run time, not at compile time. Sounds are checked through the messages logged under the
 * AudioManager tag. Each fractional idle is the wait the next assertion needs, so shortening one
 * changes what is seen.
 */
package com.brabetix.game.cutthephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.brabetix.game.cutthephone.controller.ExSprite;
import com.brabetix.game.cutthephone.scene.GameScene;
import com.brabetix.game.cutthephone.util.Pref;
import com.brabetix.game.cutthephone.controller.ComboTip;
import com.brabetix.game.cutthephone.layer.PauseLayer;
import com.brabetix.game.cutthephone.layer.SoundLayer;
import com.brabetix.game.cutthephone.scene.MenuScene;
import com.brabetix.game.cutthephone.scene.ScoreScene;
import com.brabetix.game.cutthephone.util.SoundUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Reads the private field named text by reflection, so it works for any label class that
	 * declares or inherits that field.
	 */
	private static String text(Object label) {
		return Game.get(label, "text");
	}

	/**
	 * Copies the list, so a snapshot kept for later comparison does not change as the game adds or
	 * removes cakes.
	 */
	private static List<ExSprite> cakes(GameScene scene) {
		return new ArrayList<ExSprite>(Game.<List<ExSprite>>get(scene, "cakesArr"));
	}

	@Test
	public void theClockCountsDownCakesFlyAndACutScores() {
		Game game = new Game();
		// Stored before the game starts, so the Best label of the new game shows 7.
		Pref.setBestScore(7);
		GameScene scene = game.startGame();
		assertEquals("music music_main", Game.lastSound());
		assertEquals("Best:7", text(Game.children(scene, Label.class).get(0)));
		AtlasLabel time = Game.get(scene, "lblTime");
		// The clock begins at 0:59 and drops one second for each second of idle.
		assertEquals("0:59", text(time));
		game.idle(1);
		assertEquals("0:58", text(time));
		// No cake is thrown during the first second; by the second tick from one to five are in
		// flight.
		assertTrue(cakes(scene).isEmpty());
		game.idle(1);
		assertEquals("0:57", text(time));
		List<ExSprite> thrown = cakes(scene);
		assertTrue(thrown.size() >= 1 && thrown.size() <= 5);
		float y = thrown.get(0).getPosition().y;
		game.idle(0.5);
		// Half a second later the first cake is higher, because engine y grows upward.
		assertTrue(thrown.get(0).getPosition().y > y);

		// A free cake is one whose centre no other cake covers, so the short swipe through its
		// centre can hit only that cake.
		ExSprite cake = Game.freeCakes(scene, false).get(0);
		game.cut(cake.mSprite);
		// The cut removes the cake at once and adds exactly one point to both the field and the
		// label.
		assertFalse(cakes(scene).contains(cake));
		assertEquals(1, Game.<Integer>get(scene, "score").intValue());
		assertEquals("1", text(Game.get(scene, "lblScore")));
		game.idle(0.25);
		// A quarter second after scoring, the logo is drawn at 1.25 times its own width, within
		// 0.02.
		assertEquals(1.25f, Game.<Sprite>get(scene, "spLogo").getBoundingBoxRelativeToWorld().size.width
				/ Game.<Sprite>get(scene, "spLogo").getWidth(), 0.02f);

		// Four more seconds are enough for every cake of that first throw to leave the list.
		game.idle(4);
		for (ExSprite fallen : thrown) {
			assertFalse(cakes(scene).contains(fallen));
		}
	}

	/** Lets whole seconds pass until the given number of free cakes, or bombs, fly. */
	private static List<ExSprite> waitFor(Game game, GameScene scene, int count, boolean bombs) {
		// Checks only after each whole second, so it never returns mid-second, and it never
		// returns if that many free cakes never fly at once.
		while (Game.freeCakes(scene, bombs).size() < count) {
			game.idle(1);
		}
		return Game.freeCakes(scene, bombs);
	}

	@Test
	public void twoCakesInOneSwipeShowTheComboTipAndAddTheBonus() {
		Game game = new Game();
		GameScene scene = game.startGame();
		List<ExSprite> two = waitFor(game, scene, 2, false);
		WYPoint a = two.get(0).getPosition(), b = two.get(1).getPosition();
		float h = Director.getInstance().getWindowSize().height;
		// Touches use view coordinates, so each y is flipped from engine y as h - y; the finger
		// goes down on the first cake, stays there for one move, then moves to the second.
		game.swipe(a.x, h - a.y, a.x, h - a.y, b.x, h - b.y);
		assertEquals(2, Game.<Integer>get(scene, "score").intValue());
		assertTrue(Game.sprites(scene, R.drawable.combo2).isEmpty());
		// Right after the cuts the score is 2 and there is no tip; 0.31 s later the combo2 tip
		// shows and the score has doubled to 4.
		game.idle(0.31);
		assertEquals(1, Game.sprites(scene, R.drawable.combo2).size());
		assertEquals(4, Game.<Integer>get(scene, "score").intValue());
		assertEquals("4", text(Game.get(scene, "lblScore")));
	}

	@Test
	public void eachCutInTheSwipeRearmsTheComboCheckSoOneTipCountsThemAll() {
		Game game = new Game();
		GameScene scene = game.startGame();
		WYPoint first = waitFor(game, scene, 3, false).get(0).getPosition();
		float h = Director.getInstance().getWindowSize().height;
		long t = SystemClock.uptimeMillis();
		// Only the down is aimed at a cake; each move then jumps to whatever free cake comes first
		// now, since cut cakes leave the list.
		game.touch(t, MotionEvent.ACTION_DOWN, first.x, h - first.y);
		for (int i = 0; i < 3; i++) {
			WYPoint p = Game.freeCakes(scene, false).get(0).getPosition();
			game.touch(t, MotionEvent.ACTION_MOVE, p.x, h - p.y);
			game.idle(0.2);
		}
		game.touch(t, MotionEvent.ACTION_UP, 0, 0);
		assertTrue(Game.sprites(scene, R.drawable.combo2).isEmpty());
		// 0.2 s after the third move there is still no tip; 0.11 s more gives one combo3 tip and 6
		// points in all.
		game.idle(0.11);
		assertEquals(1, Game.sprites(scene, R.drawable.combo3).size());
		assertEquals(6, Game.<Integer>get(scene, "score").intValue());
	}

	@Test
	public void theComboTipAndSoundFollowTheCount() {
		Game game = new Game();
		GameScene scene = game.startGame();
		// The three tips leave the score at 8; count 3 shows combo3, count 5 shows combo4 and none
		// of them shows combo2.
		new ComboTip(scene, 100, 100, 1, scene);
		new ComboTip(scene, 100, 100, 3, scene);
		new ComboTip(scene, 100, 100, 5, scene);
		assertEquals(8, Game.<Integer>get(scene, "score").intValue());
		assertEquals(1, Game.sprites(scene, R.drawable.combo3).size());
		assertEquals(1, Game.sprites(scene, R.drawable.combo4).size());
		assertTrue(Game.sprites(scene, R.drawable.combo2).isEmpty());
		SoundUtil.playEffectGood(3);
		assertEquals("effect sound_combo_3", Game.lastSound());
		SoundUtil.playEffectGood(4);
		assertEquals("effect sound_combo_4", Game.lastSound());
		// The combo sound stops rising at 4: count 7 plays sound_combo_4, as 4 does.
		SoundUtil.playEffectGood(7);
		assertEquals("effect sound_combo_4", Game.lastSound());
	}

	@Test
	public void aBombBoomsTakesFiveAboveTenFlashesAndGoes() {
		Game game = new Game();
		GameScene scene = game.startGame();
		// A bomb behind another cake in the list, cut when the next second is odd.
		ExSprite bomb = null;
		while (bomb == null) {
			game.idle(1);
			for (ExSprite free : Game.freeCakes(scene, true)) {
				// The time is read after the idle; when several bombs match, the last one found is
				// kept.
				if (free != cakes(scene).get(0) && Game.<Integer>get(scene, "time") % 2 == 0) {
					bomb = free;
				}
			}
		}
		List<ExSprite> others = cakes(scene);
		others.remove(bomb);
		// With 11 points the boom takes five, leaving 6; at 10 it takes nothing, as checked at the
		// end.
		Game.set(scene, "score", 11);
		game.cut(bomb.mSprite);
		assertEquals("effect sound_boom", Game.lastSound());
		assertEquals(6, Game.<Integer>get(scene, "score").intValue());
		// Every other cake stays, in the same order, and one ColorLayer flash is added.
		assertEquals(others, cakes(scene));
		assertEquals(1, Game.children(scene, ColorLayer.class).size());
		game.idle(1);
		assertEquals(1, Game.<Integer>get(scene, "time") % 2);
		// One second later no new cake has appeared, and 0.15 s after that the flash is gone.
		assertTrue(cakes(scene).stream().allMatch(others::contains));
		game.idle(0.15);
		assertTrue(Game.children(scene, ColorLayer.class).isEmpty());

		Game.set(scene, "score", 10);
		game.cut(waitFor(game, scene, 1, true).get(0).mSprite);
		assertEquals(10, Game.<Integer>get(scene, "score").intValue());
	}

	@Test
	public void pauseFreezesTheGameUntilPlayRetryResetsStopLeaves() {
		Game game = new Game();
		GameScene scene = game.startGame();
		// Two seconds in, so at least one cake is already flying when the game pauses.
		game.idle(2);
		game.tap(Game.get(scene, "btnPause"));
		PauseLayer pause = Game.get(scene, "pauseLayer");
		// The UI counts as paused 1.05 s after the tap.
		game.idle(1.05);
		assertTrue(Director.getInstance().isUIPaused());
		AtlasLabel time = Game.get(scene, "lblTime");
		String frozen = text(time);
		ExSprite cake = Game.freeCakes(scene, false).get(0);
		float y = cake.getPosition().y;
		game.idle(3);
		assertEquals(frozen, text(time));
		// For three paused seconds neither the clock nor the cake moves, and a cut leaves the cake
		// in the list.
		assertEquals(y, cake.getPosition().y, 0);
		game.cut(cake.mSprite);
		assertTrue(cakes(scene).contains(cake));

		SoundLayer switches = Game.children(pause, SoundLayer.class).get(0);
		// The pause layer's music switch stops and restarts the game's own music_main.
		game.tap(Game.get(switches, "btnMusic"));
		assertEquals("stop music_main", Game.lastSound());
		game.tap(Game.get(switches, "btnMusic"));
		assertEquals("music music_main", Game.lastSound());

		// By child order, the first button resumes, the second restarts and the third leaves for
		// the menu.
		List<Button> buttons = Game.children(pause, Button.class);
		game.tap(buttons.get(0));
		assertFalse(Director.getInstance().isUIPaused());
		assertTrue(pause.getParent() == null);
		game.idle(1);
		assertFalse(frozen.equals(text(time)));

		game.back();
		// Back opens a new pause layer, so the field is read again each time.
		pause = Game.get(scene, "pauseLayer");
		game.idle(1.05);
		// Setting the score to 3 makes the reset to 0 visible; time returns to 59 and no cake is
		// left.
		Game.set(scene, "score", 3);
		game.tap(Game.children(pause, Button.class).get(1));
		assertFalse(Director.getInstance().isUIPaused());
		assertEquals(0, Game.<Integer>get(scene, "score").intValue());
		assertEquals(59, Game.<Integer>get(scene, "time").intValue());
		assertTrue(cakes(scene).isEmpty());

		game.back();
		pause = Game.get(scene, "pauseLayer");
		game.idle(1.05);
		game.tap(Game.children(pause, Button.class).get(2));
		assertTrue(game.scene() instanceof MenuScene);
		assertFalse(Director.getInstance().isUIPaused());
	}

	@Test
	public void gameOverCountsTheScoreUpStoresABestAndOffersPlayAndExit() {
		Game game = new Game();
		Pref.setBestScore(20);
		GameScene scene = game.startGame();
		Game.set(scene, "score", 25);
		// The score is raised above the stored best of 20, then 60 s runs the clock out and the
		// score scene takes over.
		game.idle(60);
		ScoreScene score = game.scene();
		assertEquals(25, Pref.getBestScore());
		assertTrue(Game.played("effect sound_over"));
		AtlasLabel label = Game.get(score, "lblScore");
		// The label counts up to the score: 10 on arrival, 20 after 0.1 s and 25 by 0.8 s, and
		// only then does the Best label appear.
		assertEquals("10", text(label));
		game.idle(0.1);
		assertEquals("20", text(label));
		assertTrue(Game.children(score, Label.class).isEmpty());
		game.idle(0.7);
		assertEquals("25", text(label));
		assertEquals("Best:25", text(Game.children(score, Label.class).get(0)));

		game.back();
		Sprite exit = Game.get(score, "spBtnExit");
		Sprite finger = Game.sprites(score, R.drawable.finger).get(0);
		// Back points the finger at the exit cake: the finger's y is the exit's y minus half the
		// finger's height.
		assertEquals(exit.getPositionY() - finger.getHeight() / 2, finger.getPositionY(), 0.1);

		game.cut(Game.get(score, "spBtnPlay"));
		game.idle(1.9);
		scene = game.scene();
		// A second round scoring 24 leaves the best at 25, so a lower score never replaces it.
		Game.set(scene, "score", 24);
		game.idle(60);
		assertEquals(25, Pref.getBestScore());
		game.cut(Game.get(game.scene(), "spBtnExit"));
		game.idle(1.9);
		assertTrue(game.scene() instanceof MenuScene);
	}
}
