/*
 * Dismiss callback for the reader helper overlay: it releases a forced orientation, hides the
 * overlay, and stores a preference so the helper is not shown again.
 */
package com.altatro.reader.ui;

import android.content.pm.ActivityInfo;

import com.altatro.gucdxj.ui.view.ReaderHelperListener;
import com.altatro.app.util.ViewUtils;

final class ReaderHelperDismissListener implements ReaderHelperListener {

	ReaderHelperDismissListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final void onDismiss() {
		if (activity.orientationForced) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		ViewUtils.hideView(activity.helperView);
		// commit writes synchronously, so the flag is saved before the callback returns.
		activity.prefs.edit().putBoolean("key_need_show_reader_helper", false)
				.commit();
	}

}
