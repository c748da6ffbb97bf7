/*
 * Handler that, on message 1, pauses the tone and, if a sentence pause is pending in dictation
 * mode, restarts the player, shows the pause icon and clears the sentence flag; other messages are
 * ignored.
 */
package com.altatro.reader.ui;

import android.os.Handler;
import android.os.Message;

import com.altatro.app.DrawableIds;

final class ReaderPlaybackHandler extends Handler {
	ReaderPlaybackHandler(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			try {
				ReaderActivity.pauseTone();
				if ((ReaderActivity.pausedBySentence) && (activity.isDictation())) {
					if (activity.player != null) {
						activity.player.start();
						activity.playButton
								.setImageResource(DrawableIds.iconPause);
					}
					ReaderActivity.pausedBySentence = false;
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
