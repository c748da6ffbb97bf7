/*
 * Turns a broadcast into a refresh of the options menu, which is posted to the main activity's UI
 * thread.
 */
package com.altatro.gucdxj.ui.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OptionsMenuReceiver extends BroadcastReceiver {

	final PadMainPageActivity activity;

	OptionsMenuReceiver(PadMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception thrown while posting is swallowed, so a failed refresh leaves no trace.
		try {
			activity.runOnUiThread(new OptionsMenuRefreshRunnable(this));
		} catch (Exception e) {
		}
	}
}
