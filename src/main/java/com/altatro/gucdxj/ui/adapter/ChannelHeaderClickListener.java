/*
 * Keeps the adapter and the row position from binding time. On a tap, it passes the channel_id of
 * the article at that position to the adapter's listener.
 */
package com.altatro.gucdxj.ui.adapter;

import android.view.View;

import com.altatro.gucdxj.io.model.MediaArticleDataModel;

/**
 * A tap on the channel header reports the channel_id of the article at the captured position.
 */
final class ChannelHeaderClickListener implements View.OnClickListener {
    final ArticleListAdapter adapter;
    final int position;

    ChannelHeaderClickListener(ArticleListAdapter owner, int i) {
        adapter = owner;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // The position is looked up in the adapter's list at click time, so it must still point at
        // the same row.
        adapter.listener.onChannelClick(((MediaArticleDataModel) adapter.articles
                .get(position)).article.channel_id);
    }
}
