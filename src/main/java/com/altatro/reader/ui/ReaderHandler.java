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
				if (activity.paused) {
					break;
				}
				activity.webView.loadUrl("javascript: CIKUReader.highlight()");
				if (ReaderActivity.access$9000(activity)) {
					activity.stopPlayback();
					activity.readingActive = true;
					ReaderActivity.access$12800(activity, activity.article.uuid);
					break;
				}
				activity.readingActive = true;
				try {
					activity.playState = 1;
					activity.playButton.setImageResource(DrawableIds.iconPlay);
					if (PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("key_article_auto_next", false)) {
						activity.playNext();
					} else {
						if (!ReaderActivity.autoNextFlag) {
							Thread.sleep(300L);
							activity.playNext();
						} else {
							ReaderActivity.autoNextFlag = true;
							ReaderActivity.access$9100(activity);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				new GcTask(activity, (byte) 0).execute(new Void[0]);
				break;
			case 3:
				Toast.makeText(activity,
						activity.getString(ResourceIds.playbackError),
						Toast.LENGTH_SHORT).show();
				activity.playButton.setImageResource(DrawableIds.iconPlay);
				activity.playState = 0;
				ReaderActivity.access$9200(activity);
				if (activity.mediaPlayer != null) {
					activity.mediaPlayer.reset();
				}
				break;
			case 4:
				ReaderActivity.access$9300(activity);
				boolean isPlaying = (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying());
				int readPos = activity.seekBar.getProgress();
				Toast.makeText(activity.getApplicationContext(),
						"正在切换", Toast.LENGTH_SHORT).show();
				activity.stopPlayback();
				ReaderActivity.access$9400(activity);
				ReaderActivity.access$9500(activity);
				activity.reloadPlayback();
				if (isPlaying) {
					ReaderActivity.access$11700(activity, readPos);
				}
				activity.findViewById(AppResourceIds.switchControl).setClickable(true);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
