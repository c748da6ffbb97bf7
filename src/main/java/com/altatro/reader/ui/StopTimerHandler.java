/*
 * Each non-null message cancels sleepTimer and calls togglePlayPause, but only while sleepTimer is
 * set; when sleepTimer is null, a message changes nothing.
 */
package com.altatro.reader.ui;

import android.os.Handler;
import android.os.Message;

final class StopTimerHandler extends Handler {
	final ReaderActivity activity;

	StopTimerHandler(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			if (msg != null) {
				if (activity.sleepTimer != null) {
					activity.sleepTimer.cancel();
					activity.togglePlayPause();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
