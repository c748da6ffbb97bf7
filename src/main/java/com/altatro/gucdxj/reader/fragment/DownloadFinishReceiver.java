/*
 * Receiver that hands every download-finished broadcast to ArticleListFragment.refresh; it never
 * reads the intent's contents.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An article's text has landed: the rows show their download state again. */
final class DownloadFinishReceiver extends BroadcastReceiver {
    final ArticleListFragment fragment;

    DownloadFinishReceiver(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        fragment.refresh();
    }
}
