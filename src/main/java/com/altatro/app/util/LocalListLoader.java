/*
 * Reads and updates history and cache data through one ContentResolver and hands the results to an
 * ActionCallback. Every call runs synchronously on the caller's thread, so the provider queries
 * happen there and the callback fires before the method returns.
 */
package com.altatro.app.util;

import android.content.ContentResolver;
import android.content.Context;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaArticleDataModel;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.util.widget.ActionCallback;

import java.util.ArrayList;

/** Local data the cache and history lists need, handed to their callbacks. */
public final class LocalListLoader {

    /**
     * Created once by the synchronized getInstance from the application context; later context
     * arguments are ignored.
     */
    private static LocalListLoader instance;

    private final ContentResolver contentResolver;

    private LocalListLoader(Context context) {
        contentResolver = context.getContentResolver();
    }

    public static synchronized LocalListLoader getInstance(Context context) {
        if (instance == null)
            instance = new LocalListLoader(context.getApplicationContext());
        return instance;
    }

    /** The channels that have stored articles, to callback.onValue. */
    public void loadCachedChannels(ActionCallback callback) {
        callback.onValue(MediaDataUtils.getChannelsWithArticles(contentResolver, true));
    }

    /** The read articles with their channel names, to callback.onValue. */
    public void loadHistoryArticles(ActionCallback callback) {
        ArrayList<MediaArticleDataModel> models = new ArrayList<MediaArticleDataModel>();
        for (Object item : MediaDataUtils.getReadArticles(contentResolver)) {
            MediaArticle article = (MediaArticle) item;
            MediaChannel channel = MediaDataUtils.getChannelById(contentResolver, article.channel_id);
            // A read article whose channel is not stored still appears, with a null channel name.
            models.add(new MediaArticleDataModel(article, channel == null ? null : channel.name));
        }
        callback.onValue(models);
    }

    /** Takes the articles out of the history and deletes their local files and download flags, then calls callback.onAction. */
    public void deleteArticles(ArrayList models, ActionCallback callback) {
        for (Object model : models) {
            // Each element must be a MediaArticleDataModel; its article is marked unread before
            // its download state is reset.
            MediaDataUtils.markArticleUnread(contentResolver, ((MediaArticleDataModel) model).article);
            MediaDataUtils.resetArticleDownload(contentResolver, ((MediaArticleDataModel) model).article);
        }
        // Called once after every article is handled, also for an empty list.
        callback.onAction();
    }
}
