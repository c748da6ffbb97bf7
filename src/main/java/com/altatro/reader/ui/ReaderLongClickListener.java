/*
 * Long-click handler that closes the translation panel if it is shown, moves to the previous
 * article, and stops the long-click control taking clicks; returning true consumes the event.
 */
package com.altatro.reader.ui;

import android.view.View;

import com.altatro.app.AppResourceIds;

final class ReaderLongClickListener implements View.OnLongClickListener {
	ReaderLongClickListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final boolean onLongClick(View v) {
		if (activity.translationShown) {
			activity.hideTranslationPanel();
		}
		activity.playPreviousArticle();
		activity.findViewById(AppResourceIds.longClickControl).setClickable(false);
		return true;
	}
}
