/*
 * Main-thread handler for reader events keyed by message what: 1 ends an article's playback and
 * moves on, 2 starts a GcTask, 3 reports a playback error and resets the player, 4 rebuilds the
 * player after a switch while keeping the position. Other codes are ignored, and any exception is
 * printed rather than thrown.
 */
package com.altatro.reader.ui;

import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.altatro.app.AppResourceIds;
import com.altatro.app.DrawableIds;
import com.altatro.app.ResourceIds;

final class ReaderHandler extends Handler {
	ReaderHandler(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 1:
				// Completion is ignored once the activity is destroyed, so no web view or player
				// work runs on a torn-down screen.
				if (activity.destroyed) {
					break;
				}
				activity.webView.loadUrl("javascript: CIKUReader.highlight()");
				// In single-article loop mode the same article is reloaded instead of advancing.
				if (activity.isLoopSingle()) {
					activity.stopPlayback();
					activity.readingActive = true;
					activity.startArticleLoad(activity.article.uuid);
					break;
				}
				activity.readingActive = true;
				try {
					activity.playState = 1;
					activity.playButton.setImageResource(DrawableIds.iconPlay);
					// With auto next on, the next article starts at once; otherwise the static
					// autoNextFlag chooses between a short pause then the next article, or the
					// countdown.
					if (PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("key_article_auto_next", false)) {
						activity.playNextArticle();
					} else {
						if (!ReaderActivity.autoNextFlag) {
							// The 300 ms sleep runs on this handler's thread and holds it for that
							// time.
							Thread.sleep(300L);
							activity.playNextArticle();
						} else {
							ReaderActivity.autoNextFlag = true;
							activity.showCountdown();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				new GcTask(activity).execute(new Void[0]);
				break;
			case 3:
				Toast.makeText(activity,
						activity.getString(ResourceIds.playbackError),
						Toast.LENGTH_SHORT).show();
				activity.playButton.setImageResource(DrawableIds.iconPlay);
				activity.playState = 0;
				if (activity.player != null) {
					activity.player.reset();
				}
				break;
			case 4:
				// Playing state and seek position are read before stopPlayback so they outlive the
				// rebuild; playAt resumes at the saved progress only if audio was playing.
				boolean isPlaying = (activity.player != null && activity.player.isPlaying());
				int readPos = activity.progressSeekBar.getProgress();
				Toast.makeText(activity.getApplicationContext(),
						"正在切换", Toast.LENGTH_SHORT).show();
				activity.stopPlayback();
				activity.preparePlayer();
				if (isPlaying) {
					activity.playAt(readPos);
				}
				// The speed button is made clickable again once the switch is done.
				activity.findViewById(AppResourceIds.speedButton).setClickable(true);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
