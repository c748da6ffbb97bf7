/*
 * Background fetch of a later page of ArticleListFragment's channel through
 * FetchArticlesTask.fetchPage, ending with a reload of the stored rows.
 */
package com.altatro.gucdxj.reader.fragment;

import android.os.AsyncTask;

import com.altatro.api.config.AppConstants;

/**
 * Fetches the next page of the channel's articles. A short or failed page ends the paging, so the
 * loading row does not ask again.
 */
final class LoadMoreTask extends AsyncTask {
    final ArticleListFragment fragment;

    LoadMoreTask(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    protected final Object doInBackground(Object[] params) {
        try {
            return Integer.valueOf(FetchArticlesTask.fetchPage(fragment.contentResolver, fragment.channel, ((Integer) params[0]).intValue()));
        } catch (Exception e) {
            e.printStackTrace();
            // A failure returns 0, which onPostExecute treats like a short page.
            return Integer.valueOf(0);
        }
    }

    protected final void onPostExecute(Object result) {
        fragment.loadingMore = false;
        // noMoreData is only set here, never cleared. With a page size of 20, a page of 20 new
        // articles keeps paging open and a page of 19 closes it.
        if (((Integer) result).intValue() < AppConstants.PAGE_SIZE)
            fragment.noMoreData = true;
        fragment.loadArticles(true);
    }
}
