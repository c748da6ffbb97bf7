/*
 * Clears the skip highlight in the reader activity whenever the platform MediaPlayer finishes a
 * seek.
 */
package com.altatro.reader.ui;

final class SeekCompleteListener implements android.media.MediaPlayer.OnSeekCompleteListener {
	final ReaderActivity activity;

	SeekCompleteListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSeekComplete(android.media.MediaPlayer mp) {
		activity.clearSkipHighlight();
	}
}
