/*
 * Shows the game-over screen. It saves a new best score, switches the app state and music, then
 * builds a score board and a score label that slide down from the top edge, plus play and exit
 * buttons spinning over bases that rotate the other way. showScore reschedules itself every 0.1 s
 * to count the label up to the final score, then adds a Best line. A touch stroke crossing a
 * button hands that button to a CakeController, removes it and locks input. onActionStop unlocks
 * input, cancels any count-up step and opens GameScene or MenuScene by its tag.
 */
package com.brabetix.game.cutthephone.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brabetix.game.cutthephone.Consts;
import com.brabetix.game.cutthephone.GameApplication;
import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.controller.CakeController;
import com.brabetix.game.cutthephone.controller.Finger;
import com.brabetix.game.cutthephone.controller.NumberLbl;
import com.brabetix.game.cutthephone.controller.Zwoptex;
import com.brabetix.game.cutthephone.util.Animation;
import com.brabetix.game.cutthephone.util.Pref;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.brabetix.game.cutthephone.util.SoundUtil;
import com.brabetix.game.cutthephone.util.Utils;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 游戏结束场景类
 */
public class ScoreScene extends SceneBase implements
		CakeController.IControllerListener {
	private AtlasLabel lblScore;
	private int score = 0;
	/**
	 * Value currently shown by lblScore; showScore raises it toward score one step at a time.
	 */
	private int curSocreVal =0;

	private Sprite spBtnPlay;

	private Sprite spBtnExit;

	/**
	 * Holds the latest scheduled count-up step so onActionStop can cancel it before the scene is
	 * replaced.
	 */
	TargetSelector sheduleSelector;

	/**
	 * the click-able flag
	 * 
	 * 对play and exit 按钮进行flag标记，防止被重复触发事件
	 */
	private boolean isClickable = true;

	/**
	 * 构造
	 */
	public ScoreScene(int score) {
		this.score = score;
		
		// Saved before initUI runs, so the Best line shown after the count-up already includes
		// this run's score.
		if (this.score > Pref.getBestScore()) {
			Pref.setBestScore(this.score);
		}

		// 切换游戏的场景状态
		GameApplication.getInstance().setCurGameScreen(GameApplication.EnumGameScreen.Score);

		// 音乐调整
		SoundUtil.playMusicMenu();
		SoundUtil.playEffectGameOver();

		// 初始化界面布局
		initUI();
	}


	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		super.wyTouchesMoved(event);

		// 判断是否可以点击
		if (isClickable) {
			// While isClickable is false because a button is already flying, this whole check is
			// skipped, so one stroke cannot fire both buttons.
			int pc = event.getPointerCount();
			for (int i = 0; i < pc; i++) {
				WYPoint loc = Director.getInstance().convertToGL(event.getX(i),
						event.getY(i));
				int pid = event.getPointerId(i);
				// Only the pointer whose id equals streakPid is tested against the buttons; other
				// fingers are ignored.
				if (pid == streakPid) {
					if (spBtnPlay != null
							&& spBtnPlay.getBoundingBoxRelativeToWorld()
									.containsPoint(loc)) {
						// 按钮选择动画
						CakeController sliceController = new CakeController(
								this, 1);
						// Tag 1 here, and 4 for exit below, are the values onActionStop switches
						// on to pick GameScene or MenuScene.
						sliceController.flyIt(spBtnPlay, this);
						removeChild(spBtnPlay, true);
						// Nulling the field keeps later hit tests and wyKeyUp away from the
						// removed sprite.
						spBtnPlay = null;

						// 标记不可点击
						isClickable = false;
						return true;
					} else if (spBtnExit != null
							&& spBtnExit.getBoundingBoxRelativeToWorld()
									.containsPoint(loc)) {
						// 按钮选择动画
						CakeController sliceController = new CakeController(
								this, 4);
						sliceController.flyIt(spBtnExit, this);
						removeChild(spBtnExit, true);
						spBtnExit = null;

						// 标记不可点击
						isClickable = false;

						return true;
					}
				}
			}
		}
		// The move is reported as handled whether or not a button was hit.
		return true;
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		// 计分板面板
		Sprite spScoreBg = Sprite.make(ResUtil.getInstance().makePNG(
				"score_board"));
		spScoreBg.autoRelease();
		spScoreBg.setDither(true);
		// This start spot is overridden by the MoveTo below, which restarts the board with its
		// centre on the top edge and slides it down over 0.6 s to end px2Dp(10) lower than this
		// spot.
		spScoreBg.setPosition(mScreenSize.width / 2.0f, mScreenSize.height
				- spScoreBg.getHeight() / 2.0f);
		addChild(spScoreBg);

		IntervalAction move = (IntervalAction) MoveTo
				.make(0.6f, spScoreBg.getPositionX(), mScreenSize.height,
						spScoreBg.getPositionX(), mScreenSize.height
								- spScoreBg.getHeight() / 2.0f
								- ResUtil.getInstance().px2Dp(10))
				.autoRelease();
		spScoreBg.runAction(move);

		// play按钮底座
		Sprite spPlaybg = Sprite.make(R.drawable.btn_play);
		addChild(spPlaybg);
		ResUtil.getInstance().setScaleWithX(spPlaybg);
		ResUtil.getInstance().setPosition(spPlaybg,
				250.0f, 120.0f);
		// The base spins 360 to 0 while the play button placed at the same design position 250,120
		// spins 0 to 360.
		Animation.setRoate(spPlaybg, Consts.roateDurationBg, 360, 0, true);

		// 初始化play建模型
		setupBtnPlay();

		// exit按钮底座
		Sprite spExitbg = Sprite.make(R.drawable.btn_exit);
		addChild(spExitbg);
		ResUtil.getInstance().setScaleWithX(spExitbg);
		ResUtil.getInstance().setPosition(spExitbg,
				550.0f, 120.0f);
		// Same layout as play at 550,120, with the base and button rotation directions swapped.
		Animation.setRoate(spExitbg, Consts.roateDurationBg, 0, 360, true);

		// 初始化exit模型
		setupBtnExit();

		// 初始化分数版
		lblScore = NumberLbl.getLabel(curSocreVal+"");
		lblScore.scale(1.4f);
		ResUtil.getInstance().setPosition(lblScore, 400.0f, 320.0f);
		addChild(lblScore);
		lblScore.autoRelease();
		// Called once directly; every later step comes from the 0.1 s schedule inside showScore.
		showScore(0);

		// Drops the label from the screen top back to the position just set.
		IntervalAction moveScore = (IntervalAction) MoveTo
				.make(0.6f, lblScore.getPositionX(), mScreenSize.height,
						lblScore.getPositionX(), lblScore.getPositionY())
				.autoRelease();
		lblScore.runAction(moveScore);

	}

	public void showScore(float dt) {
		try {
			// When the count is done, or at once for a score of 0, the Best line goes below
			// lblScore and nothing more is scheduled.
			if (curSocreVal >= score) {
				Label lblBestScore = Label.make("Best:" + Pref.getBestScore(),
						30, "font1.ttf", false, 0f, 0);
				lblBestScore.setColor(WYColor3B.make(0, 0, 0));
				lblBestScore.setPosition(getWindowSize().width/2f,		lblScore.getPositionY()-lblBestScore.getHeight()-Utils.getScalePx(20));
				lblBestScore.autoRelease();
				addChild(lblBestScore);
				
				return;
			}else{
				// Steps by 10 while more than 10 remain, then by 1: for score 25 the label shows
				// 10, 20, 21 through 25, and the next call adds Best.
				if (curSocreVal +10 < score) {
					curSocreVal += 10;
				lblScore.setText(curSocreVal+"");
				}else{
					lblScore.setText((++curSocreVal)+"");
				}
				ResUtil.getInstance().setPosition(lblScore, 400.0f, 320.0f);
				// A new selector replaces the field on each step, so onActionStop always cancels
				// the most recent one.
				sheduleSelector = new TargetSelector(this, "showScore(float)", new Object[]{0.1f});
				scheduleOnce(sheduleSelector, 0.1f);
			}
		} catch (Exception e) {}
	}

	
	
	private void setupBtnPlay() {
		spBtnPlay = Zwoptex.getInstance().getCake(5);
		spBtnPlay.setTag(5);
		addChild(spBtnPlay);
		ResUtil.getInstance().setScaleWithX(spBtnPlay);
		ResUtil.getInstance().setPosition(spBtnPlay,
				250.0f, 120.0f);
		Animation.setRoate(spBtnPlay, Consts.roateDuration, 0, 360, true);
	}

	private void setupBtnExit() {
		spBtnExit = Zwoptex.getInstance().getCake(4);
		spBtnExit.setTag(4);
		addChild(spBtnExit);
		ResUtil.getInstance().setScaleWithX(spBtnExit);
		ResUtil.getInstance().setPosition(spBtnExit,
				550.0f, 120.0f);
		Animation.setRoate(spBtnExit, Consts.roateDuration, 360, 0, true);
	}

	@Override
	public void onActionStop(int actionTag) {
		// 结束可点击标志
		isClickable = true;

		// Stops a count-up still in progress so showScore does not keep firing after the scene
		// changes.
		unschedule(sheduleSelector);
		
		switch (actionTag) {
		case 1:
			Director.getInstance().replaceScene(new GameScene());
			break;
		case 4:
			Director.getInstance().replaceScene(new MenuScene());
			setupBtnExit();
			break;
		}

	}

	@Override
	public boolean wyKeyUp(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// exit按钮已被选中时不再提示
			if (spBtnExit != null) {
				// On Back, a Finger hint is placed at the exit button's left edge; once exit was
				// chosen the field is null and no hint appears.
				new Finger(this, spBtnExit.getPositionX() - spBtnExit.getWidth()
						/ 2.0f, spBtnExit.getPositionY());
			}
			return false;
		} else {
			return super.wyKeyUp(event);
		}
	}
}
