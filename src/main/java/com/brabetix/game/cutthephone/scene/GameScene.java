/*
 * Runs one timed round of the cutting game. A one-second timer counts the clock down from 59,
 * spawns a random batch of ExSprite objects on odd seconds while no bomb is active, and at zero
 * replaces the scene with ScoreScene. Swipe moves are tested against every live sprite in
 * cakesArr. A normal hit scores a point and re-arms a 0.3-second combo check; a tag-0 hit costs
 * points and starts a Bomb that stops spawning until onBombEnd. Pause, combo and bomb objects
 * report back through the listener callbacks, which share score, comboCount and cakesArr with the
 * touch and timer code.
 */
package com.brabetix.game.cutthephone.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brabetix.game.cutthephone.GameApplication;
import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.controller.Bomb;
import com.brabetix.game.cutthephone.controller.CakeController;
import com.brabetix.game.cutthephone.controller.ComboTip;
import com.brabetix.game.cutthephone.controller.ExSprite;
import com.brabetix.game.cutthephone.controller.NumberLbl;
import com.brabetix.game.cutthephone.layer.PauseLayer;
import com.brabetix.game.cutthephone.util.Pref;
import com.brabetix.game.cutthephone.util.Rand;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.brabetix.game.cutthephone.util.SoundUtil;
import com.brabetix.game.cutthephone.util.Utils;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class GameScene extends SceneBase implements ExSprite.IExSpriteListener,
		PauseLayer.IPauseListener, Bomb.IBombListener, ComboTip.IComboTipListener {
	private PauseLayer pauseLayer;
	Sprite spLogo;
	Button btnPause;
	private AtlasLabel lblScore;
	private AtlasLabel lblTime;
	/**
	 * Sprites that are on screen and can be hit; each leaves the list when cut, when its own
	 * action ends (onActionStop), or on reset.
	 */
	private ArrayList<ExSprite> cakesArr;
	Timer timer;
	/**
	 * True from a bomb cut until onBombEnd; while set, timerUI spawns nothing.
	 */
	private boolean isBombing = false;
	/**
	 * X coordinate for the score label's left edge, fixed once from the logo so setScore keeps the
	 * number left-aligned as digits are added.
	 */
	private float scoreLeft = 0;

	private int score = 0;
	private int time = 59;
	/**
	 * Cuts in the current burst; cleared on touch down, on every timer tick and after a ComboTip
	 * is shown.
	 */
	private int comboCount = 0;
	private float lastHitX, lastHitY;
	private Bomb bomb;
	/**
	 * Kept as a field so wyTouchesMoved can unschedule the pending combo check before arming it
	 * again.
	 */
	private TargetSelector comboSelector = new TargetSelector(this,
			"judgeComboHit(float)", new Object[] { 0.3f });

	public GameScene() {
		GameApplication.getInstance().setCurGameScreen(
				GameApplication.EnumGameScreen.Main);
		SoundUtil.playMusicMain();
		cakesArr = new ArrayList<ExSprite>();

		spLogo = Sprite.make(ResUtil.getInstance().makePNG("cake_logo"));
		spLogo.setDither(true);
		addChild(spLogo, Integer.MAX_VALUE);
		ResUtil.getInstance().setPosition(spLogo, 40, 450);
		spLogo.autoRelease();
		// Must come after the logo is positioned and before setScore, which reads scoreLeft.
		scoreLeft = spLogo.getPositionX() + Utils.DP(10) + spLogo.getWidth() / 2;

		// score
		lblScore = NumberLbl.getLabel("0");
		addChild(lblScore, Integer.MAX_VALUE);
		setScore();
		lblScore.autoRelease();

		// best score
		Label lblBestScore = Label.make("Best:" + Pref.getBestScore(), 30, "font1.ttf",
				false, 0, 0);
		// Placed relative to lblScore, so setScore must already have positioned the score label.
		lblBestScore.setPosition(lblBestScore.getWidth()/2 + Utils.getScalePx(10), lblScore.getPositionY()
				- lblBestScore.getHeight() - Utils.getScalePx(10));
		lblBestScore.autoRelease();
		lblBestScore.setZOrder(Integer.MAX_VALUE);

		addChild(lblBestScore);

		// time
		lblTime = NumberLbl.getLabel("0:59");
		addChild(lblTime, Integer.MAX_VALUE);
		lblTime.setPosition(mScreenSize.width - Utils.getScalePx(40),
				lblScore.getPositionY());
		setTime();
		lblTime.autoRelease();

		// PAUSE
		btnPause = Button.make(R.drawable.btn_pause_normal,
				R.drawable.btn_pause_pressed, this, "switchPauseMode");
		ResUtil.getInstance().setScaleWithX(btnPause);
		btnPause.setClickScale(1.3f);
		addChild(btnPause);
		ResUtil.getInstance().setPosition(btnPause, 30, 30);
		btnPause.autoRelease();

		TargetSelector timerSelector = new TargetSelector(this, "timerUI(float)",
				new Object[] { 0.0f });
		// Fires timerUI every 1.0 second until unscheduled at round end or when leaving for the
		// menu.
		timer = new Timer(timerSelector, 1.0f);
		Scheduler.getInstance().schedule(timer);

		autoRelease(true);
		resetGame();
	}



	/**
	 * Restores score, clock and combo count and removes every live sprite from the scene.
	 */
	private void resetGame() {
		score = 0;
		lblScore.setText(score + "");
		try {
			// Always takes index 0, so removals never shift entries still to be visited; any
			// exception stops the loop and is ignored.
			while (cakesArr.size() > 0) {
				removeChild(cakesArr.get(0), true);
				cakesArr.remove(0);
			}

		} catch (Exception e) {
		}
		time = 59;
		comboCount = 0;
	}

	private void setTime() {
		// Example: time 7 shows 0:07.
		lblTime.setText(String.format("0:%02d", time));
	}

	private void setScore() {
		lblScore.setText(score + "");
		// Re-centred from scoreLeft on every update because the label's width changes with the
		// digit count.
		lblScore.setPosition(scoreLeft + lblScore.getWidth() / 2.0f,
				mScreenSize.height - lblScore.getHeight() / 2.0f - Utils.DP(10));
		// Pulses the logo: scale 1.0 to 1.5 over 0.5 s, then the reverse back to 1.0.
		IntervalAction scaleBig = (IntervalAction) ScaleTo.make(0.5f,
				1.0f, 1.5f).autoRelease();
		IntervalAction scaleSmall = (IntervalAction) scaleBig.reverse()
				.autoRelease();
		IntervalAction seq = (IntervalAction) Sequence
				.make(scaleBig, scaleSmall).autoRelease();
		spLogo.runAction(seq);
	}

	/**
	 * Tick handler. Example: time 10 becomes 9, which is odd, so a batch spawns; 9 becomes 8 and
	 * nothing spawns. When time is already 0 it stops the timer and shows the score scene instead.
	 */
	public void timerUI(float f) {
		if (time == 0) {

			Scheduler.getInstance().unschedule(timer);
			Director.getInstance().replaceScene(new ScoreScene(score));

		} else {
			comboCount = 0;
			time--;
			setTime();
			if (isBombing == false) {
				if (time % 2 == 1) {
					int max = Rand.get(5) + 1;
					for (int i = 0; i < max; i++) {
						// This scene is both parent and listener, so the sprite reports back
						// through onActionStop.
						ExSprite exsp = new ExSprite(this, this);
						cakesArr.add(exsp);
						addChild(exsp);
						exsp.autoRelease();
					}
				}
			}
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		super.wyTouchesBegan(event);
		comboCount = 0;
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		super.wyTouchesMoved(event);
		if (Director.getInstance().isUIPaused())
			return true;
		for (int i = 0; i < event.getPointerCount(); i++) {
			WYPoint location = Director.getInstance().convertToGL(
					event.getX(i),
					event.getY(i));
			if (event.getPointerId(i) == streakPid) {
				for (int k = 0; k < cakesArr.size(); k++) {
					ExSprite exSp = cakesArr.get(k);
					if (exSp != null
							&& exSp.getRect().containsPoint(location)) {
						// Animates the cut sprite away using a controller created with no
						// listener.
						CakeController cont = new CakeController(null, 0);
						cont.flyIt(exSp.mSprite, this);
						// tag 0 marks a bomb
						if (exSp.mSprite.getTag() == 0) {
							// The penalty applies only above 10: 11 becomes 6, 10 stays 10.
							if (score > 10) {
								score -= 5;
								setScore();
							}
							comboCount = 0;
							isBombing = true;
							bomb = new Bomb(this, exSp.mSprite.getPositionX(),
									exSp.mSprite.getPositionY(), this);
							// Removes the bomb that was cut, then stops handling this move event.
							removeChild(exSp, true);
							cakesArr.remove(exSp);
							return true;
						}
						// Each normal cut pushes the combo check another 0.3 s out, so it fires
						// only once cuts stop, using the last hit position.
						comboCount++;
						lastHitX = location.x;
						lastHitY = location.y;
						unschedule(comboSelector);
						scheduleOnce(comboSelector, 0.3f);

						score++;
						setScore();
						cakesArr.remove(exSp);
						// Compensates for the removal so the sprite that moved into index k is not
						// skipped.
						k--;
						removeChild(exSp, true);
					}
				}
			}
		}
		return true;
	}



	/**
	 * Hands comboCount and the last hit position to a new ComboTip; any points it awards arrive
	 * through onAddComboScore. Exceptions are swallowed.
	 */
	public void judgeComboHit(float f) {
		try{
			new ComboTip(this, lastHitX, lastHitY,
					comboCount, this);
			comboCount = 0;
		}catch(Exception e){}

	}

	@Override
	public void onActionStop(ExSprite exSp) {
		cakesArr.remove(exSp);
		removeChild(exSp, true);
	}

	@Override
	public boolean wyKeyUp(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			switchPauseMode();
			return false;
		default:
			return super.wyKeyUp(event);
		}
	}

	/**
	 * pauseLayer being null means not paused: the first call adds the layer, the next resumes the
	 * Director's UI and removes it.
	 */
	public void switchPauseMode() {
		if (pauseLayer == null) {
			pauseLayer = new PauseLayer(this);
			pauseLayer.autoRelease();
			addChild(pauseLayer, Integer.MAX_VALUE);
		} else {
			Director.getInstance().resumeUI();
			removeChild(pauseLayer, true);
			pauseLayer = null;
		}
	}

	@Override
	public void onRemovePause() {
		removeChild(pauseLayer, true);
		pauseLayer = null;
	}

	@Override
	public void onRetry() {
		resetGame();
		switchPauseMode();
	}

	@Override
	public void onStopGame() {
		Scheduler.getInstance().unschedule(timer);
		Director.getInstance().replaceScene(new MenuScene());
		Director.getInstance().resumeUI();
	}

	@Override
	public void onBombEnd() {
		bomb = null;
		isBombing = false;
		return;
	}

	@Override
	public void onAddComboScore(int score) {
		this.score += score;
		setScore();
	}

}
