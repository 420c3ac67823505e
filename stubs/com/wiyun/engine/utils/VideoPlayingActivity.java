package com.wiyun.engine.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.VideoView;

/**
 * Stand-in for the WiEngine native engine: plays a raw video full screen and finishes when it
 * completes or, when asked to end on touch, on a touch.
 */
public class VideoPlayingActivity extends Activity {
	private boolean endOnTouch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		endOnTouch = getIntent().getBooleanExtra("EXTRA_IN_END_ON_TOUCH", false);
		VideoView video = new VideoView(this);
		setContentView(video);
		video.setOnCompletionListener(player -> finish());
		video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/"
				+ getIntent().getIntExtra("EXTRA_IN_VIDEO_RES_ID", 0)));
		video.start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (endOnTouch && event.getAction() == MotionEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.dispatchTouchEvent(event);
	}
}
