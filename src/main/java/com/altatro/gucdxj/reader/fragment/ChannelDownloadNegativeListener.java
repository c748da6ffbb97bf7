/*
 * Negative-button handler for the channel download prompt. It closes the dialog and queues
 * nothing.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

/** Declines the channel download. */
final class ChannelDownloadNegativeListener implements DialogInterface.OnClickListener {
    final ArticleListFragment fragment;

    ChannelDownloadNegativeListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
