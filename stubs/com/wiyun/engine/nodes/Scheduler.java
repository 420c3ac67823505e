package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the WiEngine native engine: the scheduler of repeating timers. */
public class Scheduler {
	private static final Scheduler instance = new Scheduler();

	final List<Timer> timers = new ArrayList<Timer>();

	public static Scheduler getInstance() {
		return instance;
	}

	public void schedule(Timer timer) {
		timer.due = Director.getInstance().time + timer.interval;
		timers.add(timer);
	}

	public void unschedule(Timer timer) {
		timers.remove(timer);
	}

	/** Fires each timer that is due on the Director's clock. */
	void tick(long now) {
		for (Timer timer : new ArrayList<Timer>(timers)) {
			if (timers.contains(timer) && timer.due <= now) {
				timer.due += timer.interval;
				timer.selector.invoke();
			}
		}
	}
}
