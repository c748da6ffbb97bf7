/*
 * Drives the countdown that runs before the next article. A positive arg1 is shown followed by the
 * countdown suffix. A value of zero ends the countdown and moves on, and negative values do
 * nothing.
 */
package com.altatro.reader.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.altatro.app.ResourceIds;

final class ReaderProgressHandler extends Handler {
	final ReaderActivity activity;

	ReaderProgressHandler(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg != null) {
			if (msg.arg1 > 0) {
				activity.countdownText.setText(msg.arg1 +
						activity.getString(ResourceIds.countdownSuffix));
			}
			if (msg.arg1 == 0) {
				activity.countdownTimer.cancel();
				// Stopping playback and resetting the seek bar sit in their own try, so a failure
				// there still hides the countdown and advances to the next article.
				try {
					activity.stopPlayback();
					activity.progressSeekBar.setProgress(0);
					activity.progressSeekBar.setSecondaryProgress(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.countdownLayout.setVisibility(View.GONE);
				activity.playNextArticle();
			}
		}
	}
}
