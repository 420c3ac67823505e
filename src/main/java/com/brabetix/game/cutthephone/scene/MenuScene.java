/*
 * Shows the main menu, where the options are cake sprites cut by swiping instead of tapped. A
 * swipe over a cake starts a CakeController flight with the cake's tag, removes the cake and
 * blocks further cuts until onActionStop receives a tag. onActionStop then opens GameScene or
 * SliceScene, shows a toast or opens an exit dialog, and recreates the rank, store or exit cake. A
 * finger hint appears over the play cake after 12 seconds, and the back key shows one over the
 * exit cake.
 */
package com.brabetix.game.cutthephone.scene;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.brabetix.game.cutthephone.Consts;
import com.brabetix.game.cutthephone.GameApplication;
import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.controller.CakeController;
import com.brabetix.game.cutthephone.controller.Finger;
import com.brabetix.game.cutthephone.controller.Zwoptex;
import com.brabetix.game.cutthephone.layer.SoundLayer;
import com.brabetix.game.cutthephone.util.Animation;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.brabetix.game.cutthephone.util.SoundUtil;
import com.brabetix.game.cutthephone.util.Utils;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class MenuScene extends SceneBase implements CakeController.IControllerListener {
	/**
	 * Cleared when a cake is cut and set again in onActionStop, so only one cake flight runs at a
	 * time.
	 */
	private boolean isClickable = true;
	/**
	 * Each cake field is null while its cake is flying away or not yet created; the touch checks
	 * skip null cakes.
	 */
	private Sprite spBtnPlay;
	private Sprite spBtnRank;
	private Sprite spBtnStore;
	private Sprite spBtnExit;

	public MenuScene() {
		GameApplication.getInstance().setCurGameScreen(
				GameApplication.EnumGameScreen.Menu);
		SoundUtil.playMusicMenu();

		initUI();
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		super.wyTouchesMoved(event);
		if (isClickable == false)
			return true;
		for (int i = 0; i < event.getPointerCount(); i++) {
			WYPoint location = Director.getInstance().convertToGL(
					event.getX(i),
					event.getY(i));
				if (event.getPointerId(i) == streakPid) {
					if (spBtnPlay != null
							&& spBtnPlay.getBoundingBoxRelativeToWorld()
									.containsPoint(location)) {
						// The number matches spBtnPlay's tag and the onActionStop case that opens
						// GameScene.
						CakeController cont = new CakeController(this, 1);
						cont.flyIt(spBtnPlay, this);

						// Removed and nulled at once so later moves cannot hit the same cake
						// again.
						removeChild(spBtnPlay, true);
						spBtnPlay = null;
						isClickable = false;
						return true;
					}
					if (spBtnExit != null
							&& spBtnExit.getBoundingBoxRelativeToWorld()
									.containsPoint(location)) {
						CakeController cont = new CakeController(this, 4);
						cont.flyIt(spBtnExit, this);

						removeChild(spBtnExit, true);
						spBtnExit = null;
						isClickable = false;
						return true;
					}
					if (spBtnRank != null
							&& spBtnRank.getBoundingBoxRelativeToWorld()
									.containsPoint(location)) {
						CakeController cont = new CakeController(this, 2);
						cont.flyIt(spBtnRank, this);

						removeChild(spBtnRank, true);
						spBtnRank = null;
						isClickable = false;
						return true;
					}
					if (spBtnStore != null
							&& spBtnStore.getBoundingBoxRelativeToWorld()
									.containsPoint(location)) {
						CakeController cont = new CakeController(this, 3);
						cont.flyIt(spBtnStore, this);

						removeChild(spBtnStore, true);
						spBtnStore = null;
						isClickable = false;
						return true;
					}
				}
			}

		return true;
	}

	/**
	 * Builds the header art, a rotating background under each of the play, store and exit cakes,
	 * the sound layer and the delayed finger hint.
	 */
	private void initUI() {
		// 顶部图片框
		Sprite sp_title_bk = Sprite.make(ResUtil.getInstance().makePNG(
				"top_mask"));
		addChild(sp_title_bk);
		sp_title_bk.setDither(true);
		sp_title_bk.setPosition(mScreenSize.width / 2, mScreenSize.height
				- sp_title_bk.getHeight() / 2);
		sp_title_bk.autoRelease();
		// logo
		Sprite spTitle = Sprite.make(ResUtil.getInstance().makePNG("title"));
		spTitle.autoRelease();
		spTitle.setDither(true);
		addChild(spTitle);
		int LEFT = ResUtil.getInstance().px2Dp(20);
		int TOP = ResUtil.getInstance().px2Dp(10);
		// Starts centred on the top edge and slides down by half its height plus TOP, ending with
		// its top edge TOP below the screen top.
		spTitle.setPosition(LEFT + spTitle.getWidth() / 2, mScreenSize.height);
		IntervalAction move = (IntervalAction) MoveTo.make(0.6f,
				spTitle.getPositionX(), spTitle.getPositionY(),
				spTitle.getPositionX(), spTitle.getPositionY()
						- spTitle.getHeight() / 2 - TOP).autoRelease();
		spTitle.runAction(move);

		Sprite btn_PlayBk = Sprite.make(R.drawable.btn_play);
		addChild(btn_PlayBk);
		ResUtil.getInstance().setScaleWithX(btn_PlayBk);
		ResUtil.getInstance().setPosition(btn_PlayBk, 420, 120);
		// Uses the reverse angle pair of the cake placed on top of it at the same position.
		Animation.setRoate(btn_PlayBk, Consts.roateDurationBg, 360, 0, true);
		setupBtnPlay();

		Sprite btn_StoreBk = Sprite.make(R.drawable.btn_store);
		addChild(btn_StoreBk);
		ResUtil.getInstance().setScaleWithX(btn_StoreBk);
		ResUtil.getInstance().setPosition(btn_StoreBk, 120, 120);
		Animation.setRoate(btn_StoreBk, Consts.roateDurationBg, 360, 0, true);
		setupBtnStore();

		Sprite btn_ExitBk = Sprite.make(R.drawable.btn_exit);
		addChild(btn_ExitBk);
		ResUtil.getInstance().setScaleWithX(btn_ExitBk);
		ResUtil.getInstance().setPosition(btn_ExitBk, 690, 260);
		Animation.setRoate(btn_ExitBk, Consts.roateDurationBg, 0, 360, true);
		setupBtnExit();

		Layer optionBtn = new SoundLayer(1);
		this.addChild(optionBtn);

		TargetSelector fingerSelector = new TargetSelector(this, "showFinger(float)",
				new Object[] { 12.0f });
		// Runs once, 12 seconds after the menu is built.
		scheduleOnce(fingerSelector, 12.0f);

	}

	/**
	 * Points at the play cake's left edge; if that cake is null because it was cut, the exception
	 * is swallowed and no hint appears.
	 */
	public void showFinger(float f) {
		try{
			new Finger(this, spBtnPlay.getPositionX() - spBtnPlay.getWidth()/2,
					spBtnPlay.getPositionY());
		}catch(Exception e){}
	}

	/**
	 * Each setup method takes a cake from Zwoptex by index, tags it with that same number and
	 * places it at its fixed position.
	 */
	private void setupBtnPlay() {
		spBtnPlay = Zwoptex.getInstance().getCake(1);
		spBtnPlay.setTag(1);

		addChild(spBtnPlay);
		ResUtil.getInstance().setScaleWithX(spBtnPlay);
		ResUtil.getInstance().setPosition(spBtnPlay, 420, 120);
		Animation.setRoate(spBtnPlay, Consts.roateDuration, 0, 360, true);
	}

	/**
	 * Placed at (340, 180); no background sprite is added for it.
	 */
	private void setupBtnRank() {
		spBtnRank = Zwoptex.getInstance().getCake(2);
		spBtnRank.setTag(2);

		addChild(spBtnRank);
		ResUtil.getInstance().setScaleWithX(spBtnRank);
		ResUtil.getInstance().setPosition(spBtnRank, 340, 180);
		Animation.setRoate(spBtnRank, Consts.roateDuration, 360, 0, true);
	}

	private void setupBtnStore() {
		spBtnStore = Zwoptex.getInstance().getCake(3);
		spBtnStore.setTag(3);

		addChild(spBtnStore);
		ResUtil.getInstance().setScaleWithX(spBtnStore);
		ResUtil.getInstance().setPosition(spBtnStore, 120, 120);
		Animation.setRoate(spBtnStore, Consts.roateDuration, 0, 360, true);
	}

	private void setupBtnExit() {
		spBtnExit = Zwoptex.getInstance().getCake(4);
		spBtnExit.setTag(4);

		addChild(spBtnExit);
		ResUtil.getInstance().setScaleWithX(spBtnExit);
		ResUtil.getInstance().setPosition(spBtnExit, 690, 260);
		Animation.setRoate(spBtnExit, Consts.roateDuration, 360, 0, true);
	}

	@Override
	public void onActionStop(int tag) {
		isClickable = true;
		switch (tag) {
		case 1:
			Director.getInstance().replaceScene(new GameScene());
			break;
		case 2:
			showToask();
			setupBtnRank();
			break;
		case 3:
			// setupBtnStore still runs on this scene after the replace is requested.
			Director.getInstance().replaceScene(new SliceScene());
			setupBtnStore();
			break;
		case 4:
			showExitConfirm();
			setupBtnExit();
			break;
		default:
			break;
		}
	}

	/**
	 * Toasts need the Android UI thread, hence runOnUiThread on the Director's activity context.
	 */
	public void showToask() {
		((Activity) Director.getInstance().getContext())
				.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(Director.getInstance().getContext(),
								Director.getInstance().getContext().getText(R.string.toast_coming),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public boolean wyKeyUp(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// Back shows a hint at the exit cake instead of leaving the menu; none while it is cut.
			if (spBtnExit != null) {
				new Finger(this, spBtnExit.getPositionX() - spBtnExit.getWidth()/2,
						spBtnExit.getPositionY());
			}
			return false;
		default:
			return super.wyKeyUp(event);
		}
	}

	/**
	 * Builds a popup dialog with a nine-patch background, a title and confirm and cancel buttons;
	 * each button's selector carries the dialog so its handler can dismiss it.
	 */
	public void showExitConfirm() {
		((Activity) Director.getInstance().getContext())
				.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
		
		Sprite title = Sprite.make(Texture2D.makePNG(R.drawable.t_exit_title));
		// The stretchable region starts 130 dp in and 20 dp down and is 1 dp square, so the rest
		// of the art is not stretched.
		NinePatchSprite bg = NinePatchSprite.make(
				Texture2D.makePNG(R.drawable.dialog_bg),
				WYRect.make(Utils.DP(130), Utils.DP(20), Utils.DP(1), Utils.DP(1)));
		bg.autoRelease();
		
		Sprite btn1 = Sprite.make(Texture2D.makePNG(R.drawable.dialog_btn));
		Label btn1Text = Label.make(Director.getInstance().getContext().getString(R.string.btn_confirm), 20);
		btn1Text.setColor(new WYColor3B(96, 56, 19));
		btn1.autoRelease();
		btn1Text.autoRelease();

		Sprite btn2 = Sprite.make(Texture2D.makePNG(R.drawable.dialog_btn));
		Label btn2Text = Label.make(Director.getInstance().getContext().getString(R.string.btn_cancel), 20);
		btn2Text.setColor(new WYColor3B(96, 56, 19));
		btn2.autoRelease();
		btn2Text.autoRelease();

		// The back key is mapped to button index 1.
		Dialog exitConfirm = Dialog.make_3();
		exitConfirm
				.setBackground(bg)
				.setBackgroundPadding(Utils.DP(20), Utils.DP(20), Utils.DP(20), Utils.DP(15))
				.setTitle(title)
				.addButton(
						btn1,
						btn1Text,
						new TargetSelector(this, "onExitOKButton(float,Object)",
								new Object[] { 0.0f, exitConfirm }))
				.addButton(
						btn2,
						btn2Text,
						new TargetSelector(this, "onExitCancelButton(float,Object)",
								new Object[] { 0.0f, exitConfirm }))
				.setTransition(
						DialogPopupTransition.make()).setBackKeyEquivalentButtonIndex(1)
				.show(true);
		exitConfirm.autoRelease();
	}

	/**
	 * Confirm dismisses the dialog, plays the click and pops the current scene off the Director's
	 * stack.
	 */
	public void onExitOKButton(float dt, Object dialog) {
		((Dialog) dialog).dismiss(true);
		SoundUtil.playEffectClick();
		Director.getInstance().popScene();
	}

	/**
	 * Cancel only dismisses and clicks; the exit cake was already recreated in onActionStop.
	 */
	public void onExitCancelButton(float dt, Object dialog) {
		((Dialog) dialog).dismiss(true);
		SoundUtil.playEffectClick();
		((Activity) Director.getInstance().getContext())
		.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
}
