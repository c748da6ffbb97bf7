/*
 * Runnable posted to the UI thread that highlights the sentence for the given key and records it
 * as current, unless highlighting is being skipped.
 */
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
		if (!owner.activity.skipHighlight) {
			owner.activity.highlightSentence(timeText);
			// Recording the key here keeps the timer task from posting the same sentence again.
			owner.activity.currentSentence = timeText;
		}
	}
}
