/*
 * On a tap, takes the article at the captured position and checks by uuid whether it is already
 * downloaded. If it is not, the listener receives the whole article to download. If it is, the
 * listener receives its uuid with the play flag set.
 */
package com.altatro.gucdxj.ui.adapter;

import android.view.View;

import com.altatro.gucdxj.io.model.MediaArticleDataModel;
import com.altatro.app.util.NetworkUtils;

/**
 * Bound to the selection overlay. It behaves like the download button: it requests a download if
 * the article is missing, or otherwise reports its uuid with isPlay true.
 */
final class SelectOverlayClickListener implements   View.OnClickListener {
    final ArticleListAdapter adapter;
    final int position;

    SelectOverlayClickListener(ArticleListAdapter owner, int i) {
        adapter = owner;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils.isArticleDownloaded(((MediaArticleDataModel) adapter.articles
                .get(position)).article.uuid))
            adapter.listener.onArticleDownload(((MediaArticleDataModel) adapter.articles.get(position)).article);
        else
            adapter.listener.onArticleAction(((MediaArticleDataModel) adapter.articles
                            .get(position)).article.uuid,
                    true);
    }
}
