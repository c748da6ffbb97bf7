/*
 * Handles a click in the article menu of the feature history list and sends it to the fragment,
 * either to read the article or to toggle its local copy. The article is fixed when the listener
 * is built, so each menu shown needs its own listener.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

import com.altatro.gucdxj.io.model.MediaArticle;

/** The feature history's article menu: item 0 reads the article, item 1 downloads or deletes it. */
final class ArticleActionDialogListener implements DialogInterface.OnClickListener {

    final FeatureHistoryListFragment fragment;
    final MediaArticle article;

    ArticleActionDialogListener(FeatureHistoryListFragment fragment, MediaArticle article) {
        this.fragment = fragment;
        this.article = article;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only indexes 0 and 1 act. Any other value, such as a dialog button's negative constant,
        // is ignored.
        if (which == 0)
            fragment.openReader(article.uuid, false);
        else if (which == 1)
            fragment.toggleArticleCache(article);
    }
}
