/*
 * Posted by ArticleLoadTask when loading fails with message "404". It shows the
 * article-unavailable notice for a long duration, then finishes the reader activity.
 */
package com.altatro.reader.ui;

import android.widget.Toast;

import com.altatro.app.ResourceIds;

final class ArticleNotFoundTask implements Runnable {
    final ArticleLoadTask loader;

    ArticleNotFoundTask(ArticleLoadTask articleLoadTask) {
        this.loader = articleLoadTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.loader.readerActivity, this.loader.readerActivity.getString(ResourceIds.articleUnavailable), Toast.LENGTH_LONG).show();
        this.loader.readerActivity.finish();
    }
}
