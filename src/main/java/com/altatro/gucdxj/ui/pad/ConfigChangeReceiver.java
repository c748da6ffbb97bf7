/*
 * Reacts to a configuration change broadcast. It replaces the shared floating panel with a new one
 * built for this activity, then resizes the cells of the feature fragment at tab 0.
 */
package com.altatro.gucdxj.ui.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altatro.app.util.ViewUtils;

final class ConfigChangeReceiver extends BroadcastReceiver {
	final PadMainPageActivity activity;

	ConfigChangeReceiver(PadMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The old panel is dismissed and its controller released first. Any failure, such as when
		// no panel exists yet, is logged, so the new panel is still created.
		try {
			PadMainPageActivity.floatingPanel.dismiss();
			PadMainPageActivity.floatingPanel.getController().release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		PadMainPageActivity.floatingPanel = ViewUtils.createFloatingPanel(activity);
		// the feature grid's cells take the turned screen's width
		((PadFeatureFragment) activity.pagerAdapter.getFragment(0)).setItemSize();
	}
}
