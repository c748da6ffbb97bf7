/*
 * Relays a reload broadcast to the main activity's UI thread.
 */
package com.altatro.gucdxj.ui.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReloadReceiver extends BroadcastReceiver {

	final PadMainPageActivity activity;

	ReloadReceiver(PadMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.runOnUiThread(new ReloadRunnable(this));
	}
}
