/*
 * Timer task that, while audio plays, maps the player position to a sentence key through the
 * activity's time list, and posts a UI update only when that key differs from the current
 * sentence. Once the activity is destroyed it cancels its own timer.
 */
package com.altatro.reader.ui;

import com.altatro.api.config.TimeFormatter;

import java.util.TimerTask;

final class ReaderProgressTimerTask extends TimerTask {
	ReaderProgressTimerTask(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	final ReaderActivity activity;

	@Override
	public final void run() {
		try {
			if (activity.destroyed) {
				activity.progressTimer.cancel();
			} else if (activity.player != null && activity.player.isPlaying()) {
				String time = TimeFormatter.sentenceKeyAt(activity.player
						.getCurrentPosition(), activity.timeList);
				if (!time.equalsIgnoreCase(activity.currentSentence)) {
					// The timer runs off the main thread, so the highlight is posted to the UI
					// handler.
					activity.uiHandler.post(new ReaderProgressUpdater(this,
							time));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
