/*
 * Receiver that answers a stored feature history page by scheduling a reload of
 * FeatureHistoryListFragment and stopping its pull-to-refresh spinner; it never reads the intent.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A feature history page was stored: the list reloads and the pull ends. */
final class HistoryReceiver extends BroadcastReceiver {

    final FeatureHistoryListFragment fragment;

    HistoryReceiver(FeatureHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.scheduleRefresh();
        fragment.refreshView.onRefreshComplete();
    }
}
