/*
 * Sets webCacheDirty each time the timer fires, running on the Timer's own thread.
 */
package com.altatro.reader.ui;

import java.util.TimerTask;

final class SyncTimerTask extends TimerTask {
	final ReaderActivity activity;

	SyncTimerTask(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.webCacheDirty = true;
	}
}
