/*
 * Polls the player in a background loop about every 200 ms. On each pass it copies the current
 * position into the progress seek bar and posts an AudioProgressTask to progressHandler. The loop
 * ends when stop() is called, when the player field becomes null or when the activity is marked
 * destroyed. The stop flag is an AtomicBoolean, so a write from another thread is seen by the
 * loop.
 */
package com.altatro.reader.ui;

import java.util.concurrent.atomic.AtomicBoolean;

final class PositionUpdater implements Runnable {
	final ReaderActivity activity;
	private AtomicBoolean stopRequested;

	PositionUpdater(ReaderActivity activity) {
		this.activity = activity;
		this.stopRequested = new AtomicBoolean(false);
	}

	public final void stop() {
		stopRequested.set(true);
	}

	@Override
	public final void run() {
		int lastIndex = 0;

		// lastIndex is the number of comma-separated entries minus one, e.g. "0,1500,3200" gives 2. With
		// no ranges it stays 0.
		if (activity.timeList != null) {
			String[] times = activity.timeList.
					split("\\,");
			lastIndex = times.length - 1;
		}

		while (!stopRequested.get() &&
				activity.player != null &&
				!activity.destroyed) {
			// A failed position read is ignored, so one bad tick does not end the polling.
			try {
				activity.progressSeekBar.setProgress(activity.player.getCurrentPosition());
			} catch (Exception e) {
				// Ignore
			}

			activity.progressHandler.post(new AudioProgressTask(this, lastIndex));

			try {
				// An interrupted sleep is printed and the loop goes on; only the loop condition
				// can end it.
				Thread.sleep(200L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
