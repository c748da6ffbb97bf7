/*
 * Shows the main activity's loading view on the UI thread and sets its loading flag to true.
 */
package com.altatro.gucdxj.ui.pad;

import com.altatro.app.util.ViewUtils;

final class ShowLoadingRunnable implements Runnable {
	final LoadCallback callback;

	ShowLoadingRunnable(LoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ViewUtils.showView(callback.activity.loadingView);
		callback.activity.loading = true;
	}
}
