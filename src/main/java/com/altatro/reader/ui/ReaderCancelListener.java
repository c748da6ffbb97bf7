/*
 * Cancel handler for a reader dialog: with no article uuid it finishes the reader unless loading
 * is still running; when the uuid equals the current article id it cancels the load task instead,
 * and otherwise does nothing.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class ReaderCancelListener implements DialogInterface.OnCancelListener {
	ReaderCancelListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.articleUuid == null) {
			if (!activity.isLoading) {
				activity.finish();
			}
		} else if (activity.articleId.equals(activity.articleUuid))
			activity.loadTask.cancel(true);
	}
}
