/*
 * Checks the menu scene and what its cakes lead to, starting each test from the menu reached one
 * second after launch. A cut removes the cake's field at once, and the tests wait 1.9 s for what
 * the cut starts: the next scene, the exit dialog or a new rank cake. Cutting, tapping and back
 * are all sent as real touch and key events through the activity. Preferences set here, such as
 * the slice and the music and sound switches, are read back through Pref.
 */
package com.brabetix.game.cutthephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brabetix.game.cutthephone.layer.SoundLayer;
import com.brabetix.game.cutthephone.scene.GameScene;
import com.brabetix.game.cutthephone.scene.MenuScene;
import com.brabetix.game.cutthephone.scene.SliceScene;
import com.brabetix.game.cutthephone.util.Pref;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * One second of idle lets the splash hand over to the menu.
	 */
	private Game menu() {
		Game game = new Game();
		game.idle(1);
		return game;
	}

	@Test
	public void cuttingThePlayCakeFliesItsHalvesThenStartsTheGame() {
		Game game = menu();
		MenuScene menu = game.scene();
		Sprite play = Game.get(menu, "spBtnPlay");
		game.cut(play);
		// The cut nulls the field at once, plays the first slice sound, and adds one of each half,
		// splash and spark sprite plus a particle system.
		assertNull(Game.get(menu, "spBtnPlay"));
		assertTrue(Game.played("effect sound_slice_1"));
		assertEquals(1, Game.sprites(menu, R.drawable.f_l_1).size());
		assertEquals(1, Game.sprites(menu, R.drawable.f_r_1).size());
		assertEquals(1, Game.sprites(menu, R.drawable.sp1).size());
		assertEquals(1, Game.sprites(menu, R.drawable.spk1).size());
		assertEquals(1, Game.children(menu, ParticleSystem.class).size());
		game.idle(0.3);
		assertTrue(Game.sprites(menu, R.drawable.spk5).isEmpty());
		game.idle(1.6);
		// 1.9 s after the cut the game scene runs with its main music, and the halves are no
		// longer in the menu.
		assertTrue(game.scene() instanceof GameScene);
		assertEquals("music music_main", Game.lastSound());
		assertTrue(Game.sprites(menu, R.drawable.f_l_1).isEmpty());
	}

	@Test
	public void aSwipeThatMissesEveryCakeChangesNothing() {
		Game game = menu();
		MenuScene menu = game.scene();
		// At view y 200 the swipe misses every cake; two seconds later the menu is unchanged and
		// still clickable.
		game.swipe(200, 200, 260, 200, 300, 200);
		game.idle(2);
		assertTrue(Game.<Boolean>get(menu, "isClickable"));
		assertNotNull(Game.get(menu, "spBtnPlay"));
		assertNotNull(Game.get(menu, "spBtnStore"));
		assertNotNull(Game.get(menu, "spBtnExit"));
		assertTrue(game.scene() == menu);
	}

	/** Cuts the store cake and returns the slice chooser's pages. */
	private PageControl openSlices(Game game) {
		game.cut(Game.get(game.scene(), "spBtnStore"));
		game.idle(1.9);
		assertTrue(game.scene() instanceof SliceScene);
		// Returns the first PageControl child of the slice chooser.
		return Game.children(game.scene(), PageControl.class).get(0);
	}

	@Test
	public void theStoreCakeOpensTheSliceChooserAtTheStoredSlice() {
		PageControl pages = openSlices(menu());
		// With no slice chosen, the card centred at x 400 is slice_c2.
		assertEquals(400, Game.sprites(pages, R.drawable.slice_c2).get(0).getPositionX(), 0.1);
	}

	@Test
	public void theSliceChooserStoresTheSliceTheTrailThenDraws() {
		Game game = menu();
		PageControl pages = openSlices(game);
		// A right-to-left swipe of 300 px turns one page and stores its slice: 2 becomes 3 here
		// and 3 becomes 4 below.
		game.swipe(600, 240, 450, 240, 300, 240);
		assertEquals(3, Pref.getSlice());
		assertEquals(400, Game.sprites(pages, R.drawable.slice_c3).get(0).getPositionX(), 0.1);
		game.swipe(600, 240, 300, 240);
		assertEquals(4, Pref.getSlice());
		game.back();
		assertTrue(game.scene() instanceof MenuScene);

		pages = openSlices(game);
		game.swipe(200, 240, 500, 240);
		// A left-to-right swipe turns back a page; tapping the slice_c3 card stores 3 and returns
		// to the menu.
		game.tap(Game.sprites(pages, R.drawable.slice_c3).get(0));
		assertEquals(3, Pref.getSlice());
		MenuScene menu = game.scene();
		game.swipe(100, 400, 150, 400, 200, 400);
		// Two moves of one finger draw two trail pieces with the chosen slice, and their 0.2 s
		// fades remove them within 0.3 s.
		assertEquals(2, Game.sprites(menu, R.drawable.slice_body_03).size());
		game.idle(0.3);
		assertTrue(Game.sprites(menu, R.drawable.slice_body_03).isEmpty());
	}

	private Dialog cutExit(Game game) {
		game.cut(Game.get(game.scene(), "spBtnExit"));
		game.idle(1.9);
		// The dialog is looked for under the running engine scene, not under the menu.
		List<Dialog> dialogs = Game.children(Director.getInstance().getRunningScene(), Dialog.class);
		assertEquals(1, dialogs.size());
		return dialogs.get(0);
	}

	@Test
	public void theExitDialogCancelsOnCancelAndBackAndFinishesOnOk() {
		Game game = menu();
		Dialog dialog = cutExit(game);
		List<Label> labels = Game.children(dialog, Label.class);
		assertEquals("OK", Game.get(labels.get(0), "text"));
		assertEquals("Cancel", Game.get(labels.get(1), "text"));
		assertEquals(1, Game.sprites(dialog, R.drawable.t_exit_title).size());
		assertNotNull(Game.get(game.scene(), "spBtnExit"));
		List<Sprite> buttons = Game.sprites(dialog, R.drawable.dialog_btn);
		// The second dialog_btn is Cancel: it closes the dialog, and the exit cake is still there.
		game.tap(buttons.get(1));
		assertNull(dialog.getParent());

		dialog = cutExit(game);
		game.back();
		// Back closes the dialog too, shows no finger and does not finish the activity.
		assertNull(dialog.getParent());
		assertTrue(Game.sprites(game.scene(), R.drawable.finger).isEmpty());
		assertFalse(game.activity.isFinishing());

		dialog = cutExit(game);
		game.tap(Game.sprites(dialog, R.drawable.dialog_btn).get(0));
		// The first dialog_btn is OK and finishes the activity.
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void backPointsAtTheExitCakeAndTwelveSecondsAtThePlayCake() {
		Game game = menu();
		MenuScene menu = game.scene();
		game.back();
		Sprite finger = Game.sprites(menu, R.drawable.finger).get(0);
		Sprite exit = Game.get(menu, "spBtnExit");
		// The finger's y is the cake's y minus half its height, and it is gone 1.2 s later.
		assertEquals(exit.getPositionY() - finger.getHeight() / 2, finger.getPositionY(), 0.1);
		game.idle(1.2);
		assertTrue(Game.sprites(menu, R.drawable.finger).isEmpty());
		game.cut(exit);
		game.back();
		// After the exit cake is cut, back shows no finger.
		assertTrue(Game.sprites(menu, R.drawable.finger).isEmpty());

		game.idle(11);
		Sprite play = Game.get(menu, "spBtnPlay");
		finger = Game.sprites(menu, R.drawable.finger).get(0);
		// After 11 s more, the finger points at the play cake the same way.
		assertEquals(play.getPositionY() - finger.getHeight() / 2, finger.getPositionY(), 0.1);
	}

	@Test
	public void noFingerAtThePlayCakeOnceItIsCut() {
		Game game = menu();
		MenuScene menu = game.scene();
		game.idle(11.5);
		game.cut(Game.get(menu, "spBtnPlay"));
		game.idle(0.6);
		// Cut at 11.5 s, the play cake gets no finger, and 0.6 s later the menu is still running.
		assertTrue(game.scene() == menu);
		assertTrue(Game.sprites(menu, R.drawable.finger).isEmpty());
	}

	@Test
	public void theSwitchesStoreTheChoiceSwapTheIconAndSwitchTheSound() {
		Game game = menu();
		SoundLayer switches = Game.children(game.scene(), SoundLayer.class).get(0);
		Button music = Game.get(switches, "btnMusic");
		game.tap(music);
		assertFalse(Pref.isMusicOn());
		assertEquals(R.drawable.btn_music_disable_normal, Game.resId(music));
		// Turning music off stores the choice, swaps the icon and logs a stop of music_menu.
		assertEquals("stop music_menu", Game.lastSound());
		game.tap(music);
		assertTrue(Pref.isMusicOn());
		assertEquals(R.drawable.btn_music_normal, Game.resId(music));
		assertEquals("music music_menu", Game.lastSound());

		Button sound = Game.get(switches, "btnSound");
		game.tap(sound);
		assertFalse(Pref.isSoundOn());
		assertEquals(R.drawable.btn_sound_disable_normal, Game.resId(sound));
		// Turning sound off still logs the click.
		assertEquals("effect sound_click", Game.lastSound());
		game.tap(music);
		game.cut(Game.get(game.scene(), "spBtnPlay"));
		// With music and sound both off, cutting the play cake logs nothing after the music stop,
		// so no slice sound plays.
		assertEquals("stop music_menu", Game.lastSound());
		game.tap(sound);
		assertTrue(Pref.isSoundOn());
		assertEquals(R.drawable.btn_sound_normal, Game.resId(sound));
		game.tap(sound);
		assertEquals("effect sound_click", Game.lastSound());
	}

	@Test
	public void rankShowsComingSoonAndPutsUpARankCakeThatDoesSoAgain() {
		Game game = menu();
		MenuScene menu = game.scene();
		// Calling onActionStop with 2 directly shows the Coming soon toast without any cut.
		menu.onActionStop(2);
		assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
		game.cut(Game.get(menu, "spBtnRank"));
		assertNull(Game.get(menu, "spBtnRank"));
		game.idle(1.9);
		assertEquals(2, ShadowToast.shownToastCount());
		// Cutting the rank cake removes it; 1.9 s later a second toast is shown and a new rank
		// cake is in place.
		assertNotNull(Game.get(menu, "spBtnRank"));
	}
}
