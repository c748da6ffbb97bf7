/*
 * A long press hides an open translation panel, plays the next article and disables the next
 * button; the button stays disabled until ReaderWebViewClient re-enables it after the page loads.
 * Returning true consumes the press.
 */
package com.altatro.reader.ui;

import android.view.View;

import com.altatro.app.AppResourceIds;

final class ToolbarLongClickListener implements View.OnLongClickListener {
	final ReaderActivity activity;

	ToolbarLongClickListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		if (activity.translationShown) {
			activity.hideTranslationPanel();
		}
		activity.playNextArticle();
		activity.findViewById(AppResourceIds.nextButton).setClickable(false);
		return true;
	}
}
