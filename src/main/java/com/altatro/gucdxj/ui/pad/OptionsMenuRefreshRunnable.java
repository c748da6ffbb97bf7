/*
 * Rebuilds the options menu and then updates the activity's menu views, in that order.
 */
package com.altatro.gucdxj.ui.pad;

final class OptionsMenuRefreshRunnable implements Runnable {
	final OptionsMenuReceiver receiver;

	OptionsMenuRefreshRunnable(OptionsMenuReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.activity.supportInvalidateOptionsMenu();
		receiver.activity.updateMenuViews();
	}
}
