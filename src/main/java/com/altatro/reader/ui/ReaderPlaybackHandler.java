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
				ReaderActivity.access$13800();
				if ((ReaderActivity.resumePending) && (activity.canResume())) {
					if (activity.mediaPlayer != null) {
						activity.mediaPlayer.start();
						activity.playButton
								.setImageResource(DrawableIds.iconPause);
					}
					ReaderActivity.resumePending = false;
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
