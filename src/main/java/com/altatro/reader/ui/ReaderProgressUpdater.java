package com.altatro.reader.ui;

final class ReaderProgressUpdater implements Runnable {
	ReaderProgressUpdater(ReaderProgressTimerTask readerProgressTimerTask,
			String text) {
		owner = readerProgressTimerTask;
		timeText = text;
	}

	final String timeText;
	private final ReaderProgressTimerTask owner;

	@Override
	public final void run() {
		if (!owner.activity.progressLocked) {
			ReaderActivity.access$11800(owner.activity, timeText);
			owner.activity.currentTimeText = timeText;
		}
	}
}
