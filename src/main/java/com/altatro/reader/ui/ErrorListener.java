/*
 * Returns handlePlayerError's result to the platform MediaPlayer, where false makes the player
 * also call its completion listener.
 */
package com.altatro.reader.ui;

final class ErrorListener implements android.media.MediaPlayer.OnErrorListener {
	final ReaderActivity activity;

	ErrorListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(android.media.MediaPlayer mp, int what, int extra) {
		return activity.handlePlayerError();
	}
}
