/*
 * Returns true for every long press on its view, which marks the event consumed so the view's own
 * long-press handling does not run.
 */
package com.altatro.reader.ui;

import android.view.View;

final class IgnoreLongClickListener implements View.OnLongClickListener {
	final ReaderActivity activity;

	IgnoreLongClickListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View view) {
		return true;
	}
}
