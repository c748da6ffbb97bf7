/*
 * Responds to pull-to-refresh on the feature fragment by scheduling a reload shortly after.
 */
package com.altatro.gucdxj.ui.pad;

import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {

	final PadFeatureFragment fragment;

	PullRefreshListener(PadFeatureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// The Handler is tied to the looper of the thread calling onRefresh, and the work runs
		// after 5 ms.
		new Handler().postDelayed(new RefreshCompleteRunnable(this), 5l);
	}

}
