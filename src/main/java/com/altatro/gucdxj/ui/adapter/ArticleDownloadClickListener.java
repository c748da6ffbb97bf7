package com.altatro.gucdxj.ui.adapter;

import android.view.View;

import com.altatro.gucdxj.io.model.MediaArticleDataModel;
import com.altatro.app.util.NetworkUtils;

/**
 * Download state is read at click time. A missing article is handed over for download, and an
 * existing one is reported by uuid with isPlay true.
 */
final class ArticleDownloadClickListener implements View.OnClickListener {
    final ArticleListAdapter adapter;
    final int position;

    ArticleDownloadClickListener(ArticleListAdapter owner, int pos) {
        adapter = owner;
        position = pos;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils.isArticleDownloaded(((MediaArticleDataModel) adapter.articles.get(position)).article.uuid))
            adapter.listener.onArticleDownload(((MediaArticleDataModel) adapter.articles.get(position)).article);
        else
            adapter.listener.onArticleAction(((MediaArticleDataModel) adapter.articles.get(position)).article.uuid, true);
    }
}
