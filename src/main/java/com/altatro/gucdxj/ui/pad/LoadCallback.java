/*
 * Connects a background load to the main activity. Both callbacks post their UI work to the UI
 * thread: one shows the loading view, the other passes the result on.
 */
package com.altatro.gucdxj.ui.pad;

import com.altatro.gucdxj.util.widget.ActionCallback;

final class LoadCallback implements ActionCallback {

	final PadMainPageActivity activity;
	final boolean showProgress;

	LoadCallback(PadMainPageActivity activity, boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}

	@Override
	public void onAction() {
		activity.runOnUiThread(new ShowLoadingRunnable(this));
	}

	@Override
	public void onValue(Object result) {
		// The loading flag is cleared on the calling thread before the result is posted, so it is
		// already false when the UI work runs.
		activity.loading = false;
		activity.runOnUiThread(new LoadResultRunnable(this, result));
	}

}
