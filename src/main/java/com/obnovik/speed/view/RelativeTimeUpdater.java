package com.obnovik.speed.view;

import android.text.format.DateUtils;

class RelativeTimeUpdater implements Runnable {

	final RecordTimeTextView view;
	private long time;

	RelativeTimeUpdater(RecordTimeTextView view, long time) {
		this.view = view;
		this.time = time;
	}

	@Override
	public void run() {
		// calculate the time relative to now. give the runnable a proper
		// interval to next execute so we can get the user to see the real-time.
		long delay;
		// Abs lets future times work too: a time 3 hours away refreshes hourly, and one 2 days
		// away refreshes daily.
		long absDelta = Math.abs(System.currentTimeMillis() - time);
		if (absDelta > DateUtils.WEEK_IN_MILLIS) {
			delay = DateUtils.WEEK_IN_MILLIS;
		} else if (absDelta > DateUtils.DAY_IN_MILLIS) {
			delay = DateUtils.DAY_IN_MILLIS;
		} else if (absDelta > DateUtils.HOUR_IN_MILLIS) {
			delay = DateUtils.HOUR_IN_MILLIS;
		} else {
			delay = DateUtils.MINUTE_IN_MILLIS;
		}
		view.updateTimeText();
		// Reposts itself on every run, so it repeats until it is removed from view.handler.
		view.handler.postDelayed(this, delay);
	}

}
