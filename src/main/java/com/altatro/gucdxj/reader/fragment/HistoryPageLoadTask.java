/*
 * Background fetch of a further feature history page; it clears loadingMore when done and decides
 * whether paging ends.
 */
package com.altatro.gucdxj.reader.fragment;

import android.os.AsyncTask;

import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.AppConstants;

/** Fetches a further page of the feature history; a short or failed page ends the paging. */
final class HistoryPageLoadTask extends AsyncTask<Integer, Void, Integer> {

    final FeatureHistoryListFragment fragment;

    HistoryPageLoadTask(FeatureHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        try {
            return ArticleDownloader.getInstance().fetchFeatureArticles(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks failure and, being below PAGE_SIZE, also ends paging.
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer count) {
        fragment.loadingMore = false;
        // A full page leaves reachedEnd false and the list untouched here; a short one reloads
        // with reachedEnd set, which hides the footer row.
        if (count < AppConstants.PAGE_SIZE) {
            fragment.reachedEnd = true;
            fragment.reloadArticles(true);
        }
    }
}
