/*
 * Loads the first page of a channel's articles for ArticleListFragment off the main thread and
 * stores them through the content provider. The busy flag and the progress bar bracket the task:
 * both are set in onPreExecute and cleared in onPostExecute. doInBackground returns either the
 * stored count or the exception it caught, and onPostExecute branches on that type before always
 * reloading the rows from the provider. fetchPage is shared with LoadMoreTask, which fetches later
 * pages the same way.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.altatro.app.ResourceIds;
import com.altatro.api.config.AppConstants;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.provider.ProviderAuthority;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Fetches the first page of the channel's articles into the provider, then shows the stored rows.
 * A refusal (403) marks the channel denied and asks to leave it; any other failure shows the
 * load-failed text.
 */
public final class FetchArticlesTask extends AsyncTask {
    final ArticleListFragment fragment;

    FetchArticlesTask(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    protected final void onPreExecute() {
        fragment.busy = true;
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    protected final Object doInBackground(Object[] params) {
        try {
            // params[0] is the page number as an Integer; any failure is returned as the result
            // rather than thrown, so onPostExecute handles it on the main thread.
            return Integer.valueOf(fetchPage(fragment.contentResolver, fragment.channel, ((Integer) params[0]).intValue()));
        } catch (Exception e) {
            return e;
        }
    }

    protected final void onPostExecute(Object result) {
        // IllegalStateException, as thrown by getString once the fragment is detached, is swallowed.
        try {
            fragment.busy = false;
            fragment.progressBar.setVisibility(View.GONE);
            if (result instanceof Exception) {
                // Only an exception whose message is exactly the string 403 counts as a refusal;
                // the denied flag is set before the dialog opens.
                if ("403".equals(((Exception) result).getMessage())) {
                    fragment.accessDenied = true;
                    fragment.showConfirmDialog();
                } else {
                    fragment.loadFailed = true;
                    ((TextView) fragment.listView.getEmptyView()).setText(fragment
                            .getString(ResourceIds.empty_load_failed));
                }
            } else {
                fragment.loadFailed = false;
                // A page shorter than PAGE_SIZE means the channel has no more: with a page size of
                // 20, a reply of 12 articles sets noMoreData.
                fragment.noMoreData = ((Integer) result).intValue() < AppConstants.PAGE_SIZE;
            }
            // The rows are reloaded in every branch, so whatever was stored before a failure still
            // shows.
            fragment.loadArticles(true);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Stores page "page" (PAGE_SIZE articles a page) of the channel with this session's stamp and
     * returns how many articles came; an alarm on a channel with no stored article fetches it so too.
     */
    public static int fetchPage(ContentResolver contentResolver, MediaChannel channel, int page) throws Exception {
        // The URL is built from the channel id, the page number and PAGE_SIZE; the reply must be a
        // JSON array, or the JSONArray constructor throws.
        JSONArray items = new JSONArray(ArticleDownloader.get(String.format(AppConstants.MEDIA_LIST_URL,
                channel.channel_id, page, AppConstants.PAGE_SIZE)));
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        for (int i = 0; i < items.length(); i++) {
            ContentProviderOperation operation = MediaDataUtils.buildArticleUpsert(
                    contentResolver, ArticleDownloader.fromJson(items.getJSONObject(i), new MediaArticle()), channel);
            // Articles for which buildArticleUpsert returns null are skipped, but they still count
            // in the returned length.
            if (operation != null)
                batch.add(operation);
        }
        // All writes go in one applyBatch call; an empty reply applies an empty batch and returns
        // 0.
        contentResolver.applyBatch(ProviderAuthority.getAuthority(), batch);
        return items.length();
    }
}
