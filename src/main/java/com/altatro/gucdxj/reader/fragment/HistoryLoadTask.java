/*
 * Background fetch of a feature history page for FeatureHistoryListFragment, bracketed by the
 * fragment's isRefreshing flag; on success it leaves the UI untouched.
 */
package com.altatro.gucdxj.reader.fragment;

import android.os.AsyncTask;

import com.altatro.api.config.ArticleDownloader;

/**
 * Fetches the first page of the feature history; HistoryReceiver or EmptyHistoryReceiver shows
 * it. When the fetch fails the stored history is shown and the pull ends.
 */
final class HistoryLoadTask extends AsyncTask<Integer, Void, Boolean> {

    final FeatureHistoryListFragment fragment;

    HistoryLoadTask(FeatureHistoryListFragment fragment) {
        this.fragment = fragment;
        // The flag is raised when the task is built, not in onPreExecute, so it is already true
        // before execute runs.
        fragment.isRefreshing = true;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        try {
            // params[0] is the page number; the count the fetch returns is ignored, and only
            // whether it threw matters.
            ArticleDownloader.getInstance().fetchFeatureArticles(params[0]);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean fetched) {
        fragment.isRefreshing = false;
        if (!fetched) {
            fragment.reloadArticles(true);
            fragment.refreshView.onRefreshComplete();
        }
    }
}
