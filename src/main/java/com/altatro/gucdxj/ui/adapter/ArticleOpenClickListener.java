package com.altatro.gucdxj.ui.adapter;

import android.view.View;

import com.altatro.gucdxj.io.model.MediaArticleDataModel;

/**
 * A tap on the article row reports its uuid with isPlay false, while the download button and
 * overlay pass true.
 */
final class ArticleOpenClickListener implements View.OnClickListener {
    final ArticleListAdapter adapter;
    final int position;

    ArticleOpenClickListener(ArticleListAdapter owner, int i) {
        adapter = owner;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onArticleAction(((MediaArticleDataModel) adapter.articles
                        .get(position)).article.uuid,
                false);
    }
}
