/*
 * Cancel handler for the channel download prompt. Cancelling queues nothing and changes nothing.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

/** Declines the channel download. */
final class ChannelDownloadCancelListener implements DialogInterface.OnCancelListener {
    final ArticleListFragment fragment;

    ChannelDownloadCancelListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialog) {
    }
}
