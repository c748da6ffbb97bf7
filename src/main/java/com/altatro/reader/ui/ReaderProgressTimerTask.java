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
			if (activity.finishing) {
				activity.progressTimer.cancel();
			} else if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
				String time = TimeFormatter.format(activity.mediaPlayer
						.getCurrentPosition(), activity.timingData);
				if (!time.equalsIgnoreCase(activity.currentTimeText)) {
					activity.uiHandler.post(new ReaderProgressUpdater(this,
							time));
				}
			}
		} catch (Exception e) {
		}
	}
}
