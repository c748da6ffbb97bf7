/*
 * Carries out player commands that arrive as a string extra under com.altatro.gucdxj.reader. The
 * start command toggles between play and pause, while pre and next switch articles. The start
 * branch swaps the notification button icon and posts the notification again so the change shows.
 * Pre and next set autoPlay, so the new article starts playing once ReaderWebViewClient sees its
 * page finish.
 */
package com.altatro.reader.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altatro.app.AppResourceIds;
import com.altatro.app.DrawableIds;

final class ReaderCommandReceiver extends BroadcastReceiver {
	final ReaderActivity activity;

	ReaderCommandReceiver(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			// Intents with no action or no command extra are ignored, and unknown commands match
			// no branch.
			if (intent.getAction() != null) {
				if (intent.getStringExtra("com.altatro.gucdxj.reader") == null) {
					return;
				}

				final String cmd = intent.getStringExtra("com.altatro.gucdxj.reader");
				if ("com.altatro.gucdxj.reader.start".equals(cmd)) {
					// playState 2 counts as playing, so this pauses and shows the play icon. Any
					// other state starts playback and shows the pause icon.
					if (activity.playState == 2) {
						activity.togglePlayPause();
						activity.notification.contentView.setImageViewResource(
								AppResourceIds.notifyPlayButton, DrawableIds.notifyPlayIcon);
					} else {
						if (activity.translationShown) {
							activity.hideTranslationPanel();
						}
						if (activity.isDictation()) {
							activity.startPlayback();
						} else {
							activity.playAt(-1);
						}
						activity.notification.contentView.setImageViewResource(
								AppResourceIds.notifyPlayButton, DrawableIds.notifyPauseIcon);
					}

					// Posting again under the same id 1 replaces the notification already shown
					// instead of adding another.
					activity.notificationManager.notify(1, activity.notification);
				} else if ("com.altatro.gucdxj.reader.pre".equals(cmd)) {
					// While isSwitching is set, repeated pre or next commands are dropped.
					if (!activity.isSwitching) {
						activity.autoPlay = true;
						if (activity.translationShown) {
							activity.hideTranslationPanel();
						}
						activity.playPreviousArticle();
					}
				} else if ("com.altatro.gucdxj.reader.next".equals(cmd)) {
					if (!activity.isSwitching) {
						activity.autoPlay = true;
						if (activity.translationShown) {
							activity.hideTranslationPanel();
						}
						activity.playNextArticle();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
