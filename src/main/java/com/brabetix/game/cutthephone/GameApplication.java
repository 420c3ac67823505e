/*
 * Keeps a static reference to the running Android application so other code can reach it through
 * getInstance, and records which EnumGameScreen is current. The reference is set in onCreate, so
 * getInstance returns null before the platform has created the application. showAd shows or hides
 * the activity's ad view from any thread by handing the change to the UI thread.
 */
package com.brabetix.game.cutthephone;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/**
 * Class that extends {@link android.app.Application}, keeps the singleton
 * instance and the current game screen.
 */
public class GameApplication extends android.app.Application {

	private static GameApplication instance;

	/**
	 * 
	 * @return GameApplication singleton instance
	 */
	public static synchronized GameApplication getInstance() {
		return instance;
	}

	public synchronized EnumGameScreen getCurGameScreen() {
		return gameScreen;
	}

	public void setCurGameScreen(EnumGameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}

	private EnumGameScreen gameScreen;

	/**
	 * Main constructor
	 */
	public GameApplication() {
	}

	@Override
	public final void onCreate() {
		super.onCreate();

		instance = this;
	}

	@Override
	public final void onTerminate() {
		super.onTerminate();
	}

	@Override
	public final void onLowMemory() {
		// Asks for a garbage collection before passing the low-memory notice on to the superclass.
		System.gc();

		super.onLowMemory();
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	public void showAd(boolean isShow) {
		// INVISIBLE hides the ad but keeps its layout space, so the other views don't shift.
		final int viewState = isShow ? View.VISIBLE : View.INVISIBLE;
		// The engine's context is cast to Activity because runOnUiThread is an Activity method; a
		// context of another type would fail the cast.
		final Activity activity = (Activity) Director.getInstance()
				.getContext();

		// The view is changed on the UI thread, since showAd may be called from the engine's
		// thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				MainActivity.adView.setVisibility(viewState);

			}
		});
	}

	public enum EnumGameScreen {
		Menu, Main, Splash, Score
	}
}
