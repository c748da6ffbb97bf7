/*
 * Calls onPreparedComplete on the reader activity when the platform MediaPlayer has prepared its
 * source.
 */
package com.altatro.reader.ui;

final class PreparedListener implements android.media.MediaPlayer.OnPreparedListener {
	final ReaderActivity activity;

	PreparedListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(android.media.MediaPlayer mp) {
		activity.onPreparedComplete();
	}
}
