package com.altatro.reader.ui;

import com.altatro.gucdxj.ui.view.ReaderHelperListener;
import com.altatro.app.util.ViewUtils;

final class ReaderHelperDismissListener implements ReaderHelperListener {

	ReaderHelperDismissListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final void onDismiss() {
		if (activity.shouldResumeAfterHelper) {
			activity.resumeAfterHelper();
		}
		ViewUtils.hideView(activity.readerHelperView);
		activity.preferences.edit().putBoolean("key_need_show_reader_helper", false)
				.commit();
	}

}
