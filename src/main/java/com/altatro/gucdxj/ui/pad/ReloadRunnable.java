/*
 * Hides the loading view and reloads the fragment of the selected tab.
 */
package com.altatro.gucdxj.ui.pad;

import com.altatro.app.util.ViewUtils;

final class ReloadRunnable implements Runnable {
	final ReloadReceiver receiver;

	ReloadRunnable(ReloadReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		ViewUtils.hideView(receiver.activity.loadingView);
		// Errors from the reload, such as the fragment not being a PadBaseFragment, are logged so
		// the loading view stays hidden.
		try {
			((PadBaseFragment) receiver.activity.pagerAdapter.getFragment(receiver.activity.tabPager
					.getSelectedIndex())).reload();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
