/*
 * Finishes a pull-to-refresh: it reloads the fragment's data, then ends the refresh animation.
 */
package com.altatro.gucdxj.ui.pad;

final class RefreshCompleteRunnable implements Runnable {
	final PullRefreshListener listener;

	RefreshCompleteRunnable(PullRefreshListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.fragment.loadData();
		listener.fragment.refreshScrollView.onRefreshComplete();
	}

}
