/*
 * Broadcast receiver that, on any intent it receives, tells the cache manager list's adapter its
 * data changed, so the list redraws from current data.
 */
package com.altatro.reader.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CacheListReceiver extends BroadcastReceiver {
	CacheListReceiver(CacheManagerListActivity cacheManagerListActivity) {
		activity = cacheManagerListActivity;
	}

	private final CacheManagerListActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.adapter.notifyDataSetChanged();
	}
}
