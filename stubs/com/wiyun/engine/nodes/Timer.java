package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/** Stand-in for the WiEngine native engine: a timer that calls its selector every interval. */
public class Timer {
	final TargetSelector selector;
	/** In milliseconds. */
	final long interval;
	long due;

	public Timer(TargetSelector selector, float interval) {
		this.selector = selector;
		this.interval = Math.round(interval * 1000);
	}
}
