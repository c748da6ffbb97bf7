/*
 * Forwards the platform MediaPlayer's buffering percentage to the reader activity's
 * setBufferProgress, mirroring the aocate buffering listener.
 */
package com.altatro.reader.ui;

final class BufferingListener implements android.media.MediaPlayer.OnBufferingUpdateListener {
	final ReaderActivity activity;

	BufferingListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
		activity.setBufferProgress(percent);
	}
}
