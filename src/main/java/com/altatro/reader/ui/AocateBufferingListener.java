/*
 * Forwards buffering progress from the aocate MediaPlayer to the reader activity, which receives
 * the buffered percentage through setBufferProgress.
 */
package com.altatro.reader.ui;

import com.aocate.media.MediaPlayer;

final class AocateBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final ReaderActivity activity;

	AocateBufferingListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		activity.setBufferProgress(percent);
	}
}
