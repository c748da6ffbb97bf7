/*
 * Applies a load result on the UI thread.
 */
package com.altatro.gucdxj.ui.pad;

import com.altatro.app.util.ViewUtils;

final class LoadResultRunnable implements Runnable {
	final Object result;
	final LoadCallback callback;

	LoadResultRunnable(LoadCallback callback, Object result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		// A failure is reported only when progress was shown and the result is false. In every
		// other case the selected tab's fragment reloads, with any error logged, and the loading
		// view is hidden.
		if (callback.showProgress && !(Boolean) result) {
			callback.activity.onLoadFailed();
		} else {
			try {
				((PadBaseFragment) callback.activity.pagerAdapter.getFragment(callback.activity.tabPager
						.getSelectedIndex())).reload();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ViewUtils.hideView(callback.activity.loadingView);
		}
	}
}
