/*
 * Calls refreshTranslations(0) on the reader activity for every broadcast it receives, without
 * reading the intent; exceptions are printed.
 */
package com.altatro.reader.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReaderRefreshReceiver extends BroadcastReceiver {
	final ReaderActivity activity;

	ReaderRefreshReceiver(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			activity.refreshTranslations(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
