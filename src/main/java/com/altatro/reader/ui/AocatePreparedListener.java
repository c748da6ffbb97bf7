/*
 * Calls onPreparedComplete on the reader activity once the aocate MediaPlayer has finished
 * preparing its source.
 */
package com.altatro.reader.ui;

import com.aocate.media.MediaPlayer;

final class AocatePreparedListener implements MediaPlayer.OnPreparedListener {
	final ReaderActivity activity;

	AocatePreparedListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		activity.onPreparedComplete();
	}
}
