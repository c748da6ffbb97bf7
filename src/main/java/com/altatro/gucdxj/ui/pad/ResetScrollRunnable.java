/*
 * Scrolls the feature fragment's pull-to-refresh ScrollView back to the top.
 */
package com.altatro.gucdxj.ui.pad;

import android.widget.ScrollView;

final class ResetScrollRunnable implements Runnable {
	final PadFeatureFragment fragment;

	ResetScrollRunnable(PadFeatureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		((ScrollView) fragment.refreshScrollView.getRefreshableView()).scrollTo(0, 0);
	}

}
