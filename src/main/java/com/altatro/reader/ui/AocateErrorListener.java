/*
 * Passes aocate MediaPlayer errors to handlePlayerError on the reader activity and returns its
 * result; the what and extra codes are not read.
 */
package com.altatro.reader.ui;

import com.aocate.media.MediaPlayer;

final class AocateErrorListener implements MediaPlayer.OnErrorListener {
	final ReaderActivity activity;

	AocateErrorListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		return activity.handlePlayerError();
	}
}
