/*
 * Pause overlay that dims the screen, animates in a title and play, retry and stop buttons, and
 * adds the sound toggles. One second after it is built, it pauses the director's UI. Each button
 * press plays a click and goes to the IPauseListener: stop and retry only notify it, while play
 * notifies onRemovePause and then resumes the director UI. A null listener is tolerated.
 */
package com.brabetix.game.cutthephone.layer;

import com.brabetix.game.cutthephone.R;
import com.brabetix.game.cutthephone.util.ResUtil;
import com.brabetix.game.cutthephone.util.SoundUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ease.EaseBounceOut;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class PauseLayer extends Layer {

	private IPauseListener listener;
	
	protected WYSize mScreenSize = Director.getInstance()
			.getWindowSize();

	public PauseLayer(IPauseListener listener) {
		this.listener = listener;
		initUI();
	}

	/**
	 * Implemented by the owner of the layer. onRemovePause is called just before the director UI
	 * is resumed.
	 */
	public static interface IPauseListener {
		public void onStopGame();

		public void onRetry();

		public void onRemovePause();
	}

	private void initUI() {
		// Black at alpha 100 of 255 dims everything behind the layer.
		ColorLayer mask = ColorLayer.make(WYColor4B.make(0, 0, 0, 100));
		addChild(mask);
		
		Sprite spTitle = Sprite.make(R.drawable.pause_title);
		addChild(spTitle);
		ResUtil.getInstance().setScaleWithX(spTitle);
		ResUtil.getInstance().setPosition(spTitle, 367f, 340f);
		spTitle.autoRelease();
		// The title's position is set before this move because the move reads it back as its end
		// point. The title starts at the top edge of the window and bounces down over 0.7 s.
		IntervalAction moveTitle = (IntervalAction)MoveTo.make(0.7f, spTitle.getPositionX(), mScreenSize.height, spTitle.getPositionX(), spTitle.getPositionY())
		.autoRelease();
		spTitle.runAction((Action)EaseBounceOut.make(moveTitle).autoRelease());
		
		Button btnPlay = Button.make(R.drawable.btn_b_play_normal, R.drawable.btn_b_play_pressed, this,
				"onBtnPlayClicked");
		ResUtil.getInstance().setScaleWithX(btnPlay);
		ResUtil.getInstance().setPosition(btnPlay, 260f,  210f);
		btnPlay.setClickScale(1.4f);
		addChild(btnPlay);
		btnPlay.autoRelease();
		// Each button slides in from a different edge, ending at the spot set just above it: play
		// from the left, retry from the bottom, stop from the right.
		IntervalAction movePlay = (IntervalAction)MoveTo.make(0.7f, 0f, btnPlay.getPositionY(), btnPlay.getPositionX(), btnPlay.getPositionY())
		.autoRelease();
		btnPlay.runAction((Action)EaseBounceOut.make(movePlay).autoRelease());
		
		Button btnRetry = Button.make(R.drawable.btn_b_retry_normal, R.drawable.btn_b_retry_pressed, this,
				"onBtnRetryClicked");
		ResUtil.getInstance().setScaleWithX(btnRetry);
		ResUtil.getInstance().setPosition(btnRetry, 400f, 210f);
		btnRetry.setClickScale(1.4f);
		addChild(btnRetry);
		btnRetry.autoRelease();
		IntervalAction moveRetry = (IntervalAction)MoveTo.make(0.7f, btnRetry.getPositionX(), 0f, btnRetry.getPositionX(), btnRetry.getPositionY())
		.autoRelease();
		btnRetry.runAction((Action)EaseBounceOut.make(moveRetry).autoRelease());
		
		Button btnStop = Button.make(R.drawable.btn_b_stop_normal, R.drawable.btn_b_stop_pressed, this,
				"onBtnStopClicked");
		ResUtil.getInstance().setScaleWithX(btnStop);
		ResUtil.getInstance().setPosition(btnStop, 540f, 210f);
		btnStop.setClickScale(1.4f);
		addChild(btnStop);
		btnStop.autoRelease();
		IntervalAction moveStop = (IntervalAction)MoveTo.make(0.7f, mScreenSize.width, btnStop.getPositionY(), btnStop.getPositionX(), btnStop.getPositionY())
		.autoRelease();
		btnStop.runAction((Action)EaseBounceOut.make(moveStop).autoRelease());
		
		// Argument 2 selects the SoundLayer's left-column layout.
		Layer layer = new SoundLayer(2);
		addChild(layer);
		
		// The selector names the method by a signature string, so renaming pauseUI or changing its
		// parameter breaks this call. It fires once after one second, after the 0.7 s entry moves
		// have had time to run.
		TargetSelector ts = new TargetSelector(this, "pauseUI(float)",
				new Object[] { 1f });
		scheduleOnce(ts, 1);
	}

	public void onBtnStopClicked() {
		SoundUtil.playEffectClick();
		if (listener != null) {
			listener.onStopGame();
		}
	}

	public void onBtnRetryClicked() {
		SoundUtil.playEffectClick();
		if (listener != null) {
			listener.onRetry();
		}
	}

	public void onBtnPlayClicked() {
		SoundUtil.playEffectClick();
		resumeUI();
	}

	public void pauseUI(float delt) {
		try {
			Director.getInstance().pauseUI();
		} catch (Exception e) {

		}
	}

	private void resumeUI() {
		if (listener != null) {
			listener.onRemovePause();
		}
		Director.getInstance().resumeUI();
	}
}
