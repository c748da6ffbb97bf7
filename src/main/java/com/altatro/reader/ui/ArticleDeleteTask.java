/*
 * Deletes a stored article on a background thread; params[0] is its id. The result is null either
 * way, and a failed delete also clears the activity's mediaTrans.
 */
package com.altatro.reader.ui;

import android.os.AsyncTask;

import com.altatro.api.config.ArticleDownloader;

final class ArticleDeleteTask extends AsyncTask {
    final ReaderActivity readerActivity;

    ArticleDeleteTask(ReaderActivity activity) {
        this.readerActivity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return clearArticleCache((String[]) params);
    }

    private String clearArticleCache(String... params) {
        try {
            ArticleDownloader.getInstance().deleteArticle(params[0]);
            return null;
        } catch (Exception e) {
            this.readerActivity.mediaTrans = null;
            e.printStackTrace();
            return null;
        }
    }
}
