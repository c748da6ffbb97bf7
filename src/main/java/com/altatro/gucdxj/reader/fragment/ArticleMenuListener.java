/*
 * Sends a tap in one article's context menu back to the list fragment that owns it. Item 0 opens
 * the article; every other index goes to cacheOrRemoveArticle.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

import com.altatro.gucdxj.io.model.MediaArticle;

/** The article menu: item 0 opens the article, item 1 downloads it or deletes its download. */
final class ArticleMenuListener implements DialogInterface.OnClickListener {
    final ArticleListFragment fragment;
    final MediaArticle article;

    ArticleMenuListener(ArticleListFragment fragment, MediaArticle article) {
        this.fragment = fragment;
        this.article = article;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Only index 0 opens the article, and the false is passed to openArticle unchanged.
        if (which == 0)
            fragment.openArticle(article.uuid, false);
        else
            fragment.cacheOrRemoveArticle(article);
    }
}
