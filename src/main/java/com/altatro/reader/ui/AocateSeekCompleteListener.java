/*
 * Clears the skip highlight in the reader activity each time the aocate MediaPlayer reports that a
 * seek has finished.
 */
package com.altatro.reader.ui;

import com.aocate.media.MediaPlayer;

final class AocateSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	final ReaderActivity activity;

	AocateSeekCompleteListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		activity.clearSkipHighlight();
	}
}
