/*
 * Asks the downloader to fetch one category's channels off the UI thread. On completion it clears
 * the fragment's loading flag and hides its spinner. A failed fetch puts the empty-list text in
 * the empty view and shows a toast, and in every case the host activity's progress indicator is
 * stopped. The channel rows themselves are not filled here. The two private methods repeat the two
 * callbacks step for step.
 */
package com.altatro.gucdxj.reader.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.altatro.app.ResourceIds;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.reader.ui.ChannelsActivity;

/**
 * Fetches the category's channels in the background and reports a failed result on the UI; the
 * result is read as a Boolean.
 */
final class ChannelFetchTask extends AsyncTask {
    final ChannelListFragment fragment;

    ChannelFetchTask(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    protected final Object doInBackground(Object[] params) {
        // isLoading is set on the worker thread and cleared in onPostExecute on the UI thread.
        fragment.isLoading = true;
        // Reads fragment.categoryId when the worker runs, so it has to be set before execute. The
        // Boolean result goes to onPostExecute.
        return ArticleDownloader.getInstance().fetchChannels(
                fragment.categoryId);
    }

    protected final void onPostExecute(Object result) {
        // The cast sits outside the try, so the try below catches only IllegalStateException.
        Boolean fetched = (Boolean) result;
        // IllegalStateException, as thrown by getString or getListView once the fragment is
        // detached or has no view, is swallowed.
        try {
            fragment.isLoading = false;
            if (fragment.loadingView != null) {
                fragment.loadingView.setVisibility(View.GONE);
            }
            // null and false both count as failure: the empty view gets the empty-list text, which
            // requires it to be a TextView, and a short toast is shown.
            if (fetched == null || !fetched) {
                if (fragment.getListView().getEmptyView() != null) {
                    ((TextView) fragment.getListView()
                            .getEmptyView()).setText(fragment
                            .getString(ResourceIds.emptyChannelList));
                }
                Toast.makeText(fragment.getSherlockActivity(),
						fragment.getString(ResourceIds.loadFailedToast), Toast.LENGTH_SHORT)
						.show();
            }
            // ChannelsActivity.instance is a static field that can be null, so the progress
            // indicator is stopped only when an instance exists.
            if (ChannelsActivity.instance != null) {
                ChannelsActivity.instance.showProgress(false);
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Same steps as doInBackground.
     */
    private Boolean fetchChannels() {
        // isLoading is set on whatever thread calls this, just as in doInBackground.
        fragment.isLoading = true;
        return ArticleDownloader.getInstance().fetchChannels(
                fragment.categoryId);
    }

    /**
     * Same steps as onPostExecute.
     */
    private void onFetchResult(Boolean fetched) {
        // Touches views and shows a toast, so it has to be called on the UI thread, as
        // onPostExecute is.
        try {
            fragment.isLoading = false;
            if (fragment.loadingView != null) {
                fragment.loadingView.setVisibility(View.GONE);
            }
            if (fetched == null || !fetched) {
                if (fragment.getListView().getEmptyView() != null) {
                    ((TextView) fragment.getListView()
                            .getEmptyView()).setText(fragment
                            .getString(ResourceIds.emptyChannelList));
                }
                Toast.makeText(fragment.getSherlockActivity(),
                        fragment.getString(ResourceIds.loadFailedToast), Toast.LENGTH_SHORT)
                        .show();
            }
            if (ChannelsActivity.instance != null) {
                ChannelsActivity.instance.showProgress(false);
            }
        } catch (IllegalStateException e) {
        }
    }
}
