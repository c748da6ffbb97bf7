/*
 * Returns true from every long click it receives, so the event counts as consumed and the view's
 * default long-press handling does not run.
 */
package com.altatro.reader.ui;

import android.view.View;

final class NoopLongClickListener implements View.OnLongClickListener {
	final ReaderActivity activity;

	NoopLongClickListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		return true;
	}
}
