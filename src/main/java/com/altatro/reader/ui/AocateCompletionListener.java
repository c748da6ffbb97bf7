/*
 * Calls sendReaderUpdate on the reader activity whenever the aocate MediaPlayer finishes playing
 * its current source.
 */
package com.altatro.reader.ui;

import com.aocate.media.MediaPlayer;

final class AocateCompletionListener implements MediaPlayer.OnCompletionListener {
	final ReaderActivity activity;

	AocateCompletionListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		activity.sendReaderUpdate();
	}
}
