package com.altatro.reader.ui;

import android.content.DialogInterface;

final class ReaderCancelListener implements DialogInterface.OnCancelListener {
	ReaderCancelListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.pendingId == null) {
			if (!activity.speaking) {
				activity.finish();
			}
		} else if (activity.currentId.equals(activity.pendingId))
			activity.loadTask.cancel(true);
	}
}
