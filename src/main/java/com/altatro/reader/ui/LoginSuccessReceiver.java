/*
 * Reacts to a login-success broadcast by sending com.altatro.login_success through
 * LocalBroadcastManager, using the application context, and then finishing the reader activity. A
 * failure in either step is printed, and a failed send means finish is skipped.
 */
package com.altatro.reader.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class LoginSuccessReceiver extends BroadcastReceiver {
	final ReaderActivity activity;

	LoginSuccessReceiver(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			LocalBroadcastManager.getInstance(
					activity.getApplicationContext()).sendBroadcast(
					new Intent("com.altatro.login_success"));
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
