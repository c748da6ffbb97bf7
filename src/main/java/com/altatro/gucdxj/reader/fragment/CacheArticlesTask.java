/*
 * Runs a background pass over the articles folder under the storage root. Each folder that counts
 * as a stored article and has no provider row gets a placeholder insert, and all inserts are
 * applied in one batch. When the pass ends, onPostExecute reloads the list fragment on the UI
 * thread.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.ContentProviderOperation;
import android.os.AsyncTask;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.provider.ProviderAuthority;

import java.io.File;
import java.util.ArrayList;

/**
 * Fills the restored-data channel ("-10000"): each article folder on storage that has no row gets
 * a placeholder row, then the list is shown again.
 */
final class CacheArticlesTask extends AsyncTask {
    final ArticleListFragment fragment;

    CacheArticlesTask(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    protected final Object doInBackground(Object[] params) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        // listFiles returns null when the folder is missing or cannot be read, and the loop
        // condition turns that into zero passes.
        File[] dirs = new File(NetworkUtils.getRootDir(), "articles").listFiles();
        for (int i = 0; dirs != null && i < dirs.length; i++) {
            String uuid = dirs[i].getName();
            // The lookup by uuid means a rerun adds nothing for folders that already have rows.
            if (NetworkUtils.isStoredArticle(uuid)
                    && MediaDataUtils.getArticleByUuid(fragment.contentResolver, uuid) == null)
                batch.add(MediaDataUtils.buildArticleInsert(MediaDataUtils.createRestoreArticle(uuid)));
        }
        try {
            // An empty batch is still applied. If the batch fails, the error is printed and the
            // list reloads anyway.
            fragment.contentResolver.applyBatch(ProviderAuthority.getAuthority(), batch);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected final void onPostExecute(Object result) {
        fragment.loadArticles(true);
    }
}
