/*
 * Removes the downloads of every listed article whose uuid is a key of selectedArticles, then ends
 * delete mode.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.View;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaArticle;

/**
 * The delete mode's close button, relabelled "删除": the chosen articles' downloads are removed,
 * their files deleted, and the mode ends.
 */
final class DeleteModeExitListener implements View.OnClickListener {
    final ArticleListFragment fragment;

    DeleteModeExitListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // Walks the whole article list rather than the selection, so only selected articles that
        // are still listed are reset.
        for (int i = 0; i < fragment.articles.size(); i++) {
            MediaArticle article = (MediaArticle) fragment.articles.get(i);
            if (fragment.selectedArticles.containsKey(article.uuid))
                MediaDataUtils.resetArticleDownload(fragment.contentResolver, article);
        }
        // finish() leads to DeleteModeCallback.onDestroyActionMode, which reloads the rows;
        // without a mode the reload is done here, so either way the list is read once.
        if (fragment.actionMode != null)
            fragment.actionMode.finish();
        else
            fragment.loadArticles(true);
    }
}
