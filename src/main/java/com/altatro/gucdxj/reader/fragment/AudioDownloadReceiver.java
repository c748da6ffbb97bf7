/*
 * Broadcast hook that makes the feature history list reload its rows each time an audio download
 * completes.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An article's audio finished downloading: the rows reload with their download state. */
final class AudioDownloadReceiver extends BroadcastReceiver {

    final FeatureHistoryListFragment fragment;

    AudioDownloadReceiver(FeatureHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored; the true flag goes straight to reloadArticles.
        fragment.reloadArticles(true);
    }
}
