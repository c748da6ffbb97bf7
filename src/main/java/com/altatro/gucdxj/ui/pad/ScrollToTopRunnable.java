/*
 * Refreshes the feature fragment's views and then jumps its scroll view to the top.
 */
package com.altatro.gucdxj.ui.pad;

import android.widget.ScrollView;

final class ScrollToTopRunnable implements Runnable {
	final PadFeatureFragment fragment;

	ScrollToTopRunnable(PadFeatureFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// The views are updated first, so the scroll applies to the new content.
		fragment.updateViews();
		((ScrollView) fragment.refreshScrollView.getRefreshableView()).scrollTo(0, 0);
	}

}
