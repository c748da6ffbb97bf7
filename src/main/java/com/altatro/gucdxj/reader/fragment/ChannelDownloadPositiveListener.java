/*
 * Confirm handler for the channel download prompt. It queues the channel's articles, shows how
 * many were queued, then reloads the list.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

import com.altatro.app.EudicApplication;
import com.altatro.api.config.MediaDataUtils;

/** Queues every article of the channel that is not downloaded yet. */
final class ChannelDownloadPositiveListener implements DialogInterface.OnClickListener {
    final ArticleListFragment fragment;

    ChannelDownloadPositiveListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The count returned here is the number shown in the result message on the next line.
        int count = MediaDataUtils.queueChannelDownloads(fragment.contentResolver, fragment.channelId);
        EudicApplication.showSubscribeResult(fragment.getSherlockActivity(), count);
        // The reload lets each row show its new queued state.
        fragment.loadArticles(true);
    }
}
