/*
 * Receiver for the broadcast that the feature history has no further pages; it closes paging on
 * FeatureHistoryListFragment and stops the pull-to-refresh spinner.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The feature history has no more articles: paging and the pull end, and the stored ones show. */
final class EmptyHistoryReceiver extends BroadcastReceiver {

    final FeatureHistoryListFragment fragment;

    EmptyHistoryReceiver(FeatureHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With reachedEnd set, HistoryListAdapter no longer counts the footer row, so loadMore is
        // not triggered by it again.
        fragment.reachedEnd = true;
        fragment.loadingMore = false;
        fragment.reloadArticles(true);
        fragment.refreshView.onRefreshComplete();
    }
}
