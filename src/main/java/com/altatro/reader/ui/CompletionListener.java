/*
 * Calls sendReaderUpdate on the reader activity when the platform MediaPlayer reaches the end of
 * its source.
 */
package com.altatro.reader.ui;

final class CompletionListener implements android.media.MediaPlayer.OnCompletionListener {
	final ReaderActivity activity;

	CompletionListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(android.media.MediaPlayer mp) {
		activity.sendReaderUpdate();
	}
}
