package com.altatro.api.config;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.altatro.app.EudicApplication;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.io.model.ChannelCategory;
import com.altatro.gucdxj.io.model.Log;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaArticle.ArticlesQuery;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.io.model.MediaSentence;
import com.altatro.gucdxj.io.model.MediaSentenceResponse;
import com.altatro.gucdxj.io.model.MediaTrans;
import com.altatro.gucdxj.provider.ArticleUris;
import com.altatro.gucdxj.provider.CategoryUriBuilder;
import com.altatro.gucdxj.provider.ChannelUris;
import com.altatro.gucdxj.provider.LogUris;
import com.altatro.gucdxj.provider.ProviderAuthority;
import com.altatro.gucdxj.provider.SentenceUris;
import com.altatro.app.util.NetworkUtils;

import java.sql.Date;
import java.util.ArrayList;

/**
 * Holds no state of its own: every method is static and works only through the ContentResolver it
 * is given, plus the shared lastActiveTime timestamp and, in a few methods, the system clock.
 */
public final class MediaDataUtils {
    
    /**
     * Get all channels
     */
    public static ArrayList getAllChannels(ContentResolver contentResolver) {
        // The list is raw and untyped, so callers must cast each element; here every element is a
        // MediaChannel built from one cursor row.
        ArrayList channels = new ArrayList();
        // A null selection asks the channel URI for every row it exposes; the sort puts the newest
        // create_time first and breaks ties by name, so two channels created in the same
        // millisecond appear alphabetically.
        Cursor cursor = contentResolver.query(
            ChannelUris.CONTENT_URI, 
            MediaChannel.ChannelsQuery.PROJECTION, 
            null, null, 
            "create_time DESC, name ASC"
        );
        
        // moveToFirst returns false on an empty cursor, so an empty table yields an empty list
        // rather than null; a null cursor is treated the same way.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaChannel channel = new MediaChannel();
                // Column positions follow the order of MediaChannel.ChannelsQuery.PROJECTION as
                // this class reads it everywhere: 1 channel id, 2 update time, 4 thumbnail, 5
                // name, 6 article count, 7 downloads count, 11 type, 12 create time, 13 buy, 15
                // local last update time. Reordering the projection means changing every one of
                // these readers.
                channel.channel_id = cursor.getString(1);
                // Millisecond values are wrapped in java.sql.Date, which keeps the full long
                // value, so comparisons with getTime elsewhere stay exact.
                channel.updatetime = new Date(cursor.getLong(2));
                channel.name = cursor.getString(5);
                channel.thumbnail_url = cursor.getString(4);
                channel.downloads_count = cursor.getString(7);
                channel.article_count = cursor.getInt(6);
                channel.type = cursor.getInt(11);
                channel.buy = cursor.getInt(13);
                channel.create_time = new Date(cursor.getLong(12));
                channel.local_last_updatetime = new Date(cursor.getLong(15));
                channels.add(channel);
            } while (cursor.moveToNext());
        }
        
        // Closing sits outside the if so a cursor that opened but had no rows is still released.
        if (cursor != null) {
            cursor.close();
        }
        
        return channels;
    }
    
    /**
     * Get channels by category
     * @param categoryId The category ID to filter by
     * @param filterByLastInsert Whether to filter to only channels inserted at the last active time
     * @return List of channels in the category
     */
    public static ArrayList getChannelsByCategory(ContentResolver contentResolver, String categoryId, boolean filterByLastInsert) {
        ArrayList channels = new ArrayList();
        Cursor cursor = null;
        
        // With the filter on, only channels whose last_insert_time equals the current
        // lastActiveTime are returned, which are the rows that buildChannelUpsert stamped during
        // the current active period. For example, if lastActiveTime is 1700 ms, only rows stored
        // with last_insert_time 1700 match; rows stamped 1600 by an earlier period are left out.
        if (filterByLastInsert) {
            cursor = contentResolver.query(
                ChannelUris.CONTENT_URI,
                MediaChannel.ChannelsQuery.PROJECTION, 
                "cateid = ? and last_insert_time= ?", 
                new String[]{categoryId, String.valueOf(EudicApplication.lastActiveTime.getTime())}, 
                "create_time DESC, name ASC"
            );
        } else {
            // Without the filter, every channel carrying this category id is returned, whenever it
            // was last inserted.
            cursor = contentResolver.query(
                ChannelUris.CONTENT_URI,
                MediaChannel.ChannelsQuery.PROJECTION, 
                "cateid = ?", 
                new String[]{categoryId}, 
                "create_time DESC, name ASC"
            );
        }
        
        // Each row is mapped with the same column positions as getAllChannels; subscription fields
        // are not read here.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaChannel channel = new MediaChannel();
                channel.channel_id = cursor.getString(1);
                channel.updatetime = new Date(cursor.getLong(2));
                channel.name = cursor.getString(5);
                channel.thumbnail_url = cursor.getString(4);
                channel.downloads_count = cursor.getString(7);
                channel.article_count = cursor.getInt(6);
                channel.type = cursor.getInt(11);
                channel.buy = cursor.getInt(13);
                channel.create_time = new Date(cursor.getLong(12));
                channel.local_last_updatetime = new Date(cursor.getLong(15));
                channels.add(channel);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return channels;
    }
    
    /**
     * Search channels by name
     * @param searchKeyword The search keyword
     * @return List of channels matching the keyword
     */
    public static ArrayList searchChannels(ContentResolver contentResolver, String searchKeyword) {
        ArrayList channels = new ArrayList();
        
        // The keyword is wrapped in percent signs for a substring match, so "news" matches "World
        // News Daily" when the provider's LIKE is case-insensitive; a percent or underscore inside
        // the keyword acts as a wildcard, and a null keyword becomes the literal pattern "%null%"
        // through string concatenation.
        Cursor cursor = contentResolver.query(
            ChannelUris.CONTENT_URI,
            MediaChannel.ChannelsQuery.PROJECTION, 
            "name like ?", 
            new String[]{"%" + searchKeyword + "%"}, 
            "create_time DESC, name ASC"
        );
        
        // An empty match returns an empty list; each matching row is mapped like getAllChannels.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaChannel channel = new MediaChannel();
                channel.channel_id = cursor.getString(1);
                channel.updatetime = new Date(cursor.getLong(2));
                channel.name = cursor.getString(5);
                channel.thumbnail_url = cursor.getString(4);
                channel.downloads_count = cursor.getString(7);
                channel.article_count = cursor.getInt(6);
                channel.type = cursor.getInt(11);
                channel.buy = cursor.getInt(13);
                channel.create_time = new Date(cursor.getLong(12));
                channel.local_last_updatetime = new Date(cursor.getLong(15));
                channels.add(channel);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return channels;
    }
    
    /**
     * Get all categories
     * @return List of all categories
     */
    public static ArrayList getAllCategories(ContentResolver contentResolver) {
        ArrayList categories = new ArrayList();
        
        // Categories come back in ascending category_order, so the list order matches the stored
        // display order across all languages.
        Cursor cursor = contentResolver.query(
            CategoryUriBuilder.CONTENT_URI, 
            ChannelCategory.CategoryQuery.PROJECTION, 
            null, 
            null, 
            "category_order ASC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ChannelCategory category = new ChannelCategory();
                // Category columns are read by position: 1 id, 2 last update time, 3 name, 4
                // description, 5 image, 6 order, 7 state, 8 create time. Column 10 is read only by
                // getCategoryById.
                category.id = cursor.getString(1);
                category.lastupdatetime = new Date(cursor.getLong(2));
                category.name = cursor.getString(3);
                category.img = cursor.getString(5);
                category.createtime = new Date(cursor.getLong(8));
                category.state = cursor.getInt(7);
                category.order = cursor.getInt(6);
                category.description = cursor.getString(4);
                categories.add(category);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return categories;
    }
    
    /**
     * Get categories with language preference and fallback
     * Falls back to Chinese if no categories found in requested language
     * @param languageCode The language code to filter by
     * @return List of categories in the requested language (or Chinese fallback)
     */
    public static ArrayList getCategoriesByLanguage(ContentResolver contentResolver, String languageCode) {
        ArrayList categories = new ArrayList();
        
        // Try to get categories in the requested language
        Cursor cursor = contentResolver.query(
            CategoryUriBuilder.CONTENT_URI, 
            ChannelCategory.CategoryQuery.PROJECTION, 
            "category_language=?", 
            new String[]{languageCode}, 
            "category_order ASC"
        );
        
        // If the requested language yields at least one row, those rows are used and the fallback
        // query never runs.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ChannelCategory category = new ChannelCategory();
                category.id = cursor.getString(1);
                category.lastupdatetime = new Date(cursor.getLong(2));
                category.name = cursor.getString(3);
                category.img = cursor.getString(5);
                category.createtime = new Date(cursor.getLong(8));
                category.state = cursor.getInt(7);
                category.order = cursor.getInt(6);
                category.description = cursor.getString(4);
                categories.add(category);
            } while (cursor.moveToNext());
        } else {
            // The first cursor is closed before the variable is reassigned, because the final
            // close below only reaches whichever cursor is current.
            if (cursor != null) {
                cursor.close();
            }
            // Fallback: try to get Chinese categories
            cursor = contentResolver.query(
                CategoryUriBuilder.CONTENT_URI, 
                ChannelCategory.CategoryQuery.PROJECTION, 
                "category_language=?", 
                new String[]{"zh"}, 
                "category_order ASC"
            );
            
            // Example: asking for "fr" when no French rows exist returns the "zh" rows instead; if
            // "zh" also has none, the result is an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ChannelCategory category = new ChannelCategory();
                    category.id = cursor.getString(1);
                    category.lastupdatetime = new Date(cursor.getLong(2));
                    category.name = cursor.getString(3);
                    category.img = cursor.getString(5);
                    category.createtime = new Date(cursor.getLong(8));
                    category.state = cursor.getInt(7);
                    category.order = cursor.getInt(6);
                    category.description = cursor.getString(4);
                    categories.add(category);
                } while (cursor.moveToNext());
            }
        }
        
        // This closes the first cursor when it had rows, or the fallback cursor otherwise.
        if (cursor != null) {
            cursor.close();
        }
        
        return categories;
    }
    
    /**
     * Count categories
     */
    private static int getCategoryCount(ContentResolver contentResolver) {
        // The full projection and the sort are requested even though only the row count is used.
        Cursor cursor = contentResolver.query(
            CategoryUriBuilder.CONTENT_URI, 
            ChannelCategory.CategoryQuery.PROJECTION, 
            null, 
            null, 
            "category_order ASC"
        );
        
        int count = 0;
        if (cursor != null) {
            // A null cursor leaves the count at 0, so a failed query and an empty table give the
            // same result.
            count = cursor.getCount();
            cursor.close();
        }
        
        return count;
    }
    
    /**
     * Count articles in a specific channel
     * @param channelId The channel ID to count articles for
     * @return Number of articles in the channel, 0 if the query fails
     */
    public static int countArticlesInChannel(ContentResolver contentResolver, String channelId) {
        // This counts rows from articlesByChannelUri, a different URI builder from
        // channelArticlesUri used by hasArticles and countChannelArticleRows; the two are not
        // interchangeable unless the provider maps them alike. Only _id is projected because just
        // the row count is needed.
        Cursor cursor = contentResolver.query(
            ArticleUris.articlesByChannelUri(channelId),
            new String[]{"_id"},
            null, null, null
        );
        
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        
        return count;
    }
    
    /**
     * Count all articles in database
     */
    private static int countAllArticles(ContentResolver contentResolver) {
        // Counts every row behind the base article URI, fetching only _id.
        Cursor cursor = contentResolver.query(
            ArticleUris.CONTENT_URI, 
            new String[]{"_id"}, 
            null, 
            null, 
            null
        );
        
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        
        return count;
    }
    
    /**
     * Check if a channel has articles
     * @param channelId The channel ID to check
     * @return true if the channel has articles, false otherwise
     */
    private static boolean hasArticles(ContentResolver contentResolver, String channelId) {
        boolean hasArticle = false;
        
        // This uses channelArticlesUri; whatever rows that URI yields, any count above zero counts
        // as having articles.
        Cursor cursor = contentResolver.query(
            ArticleUris.channelArticlesUri(channelId), 
            ArticlesQuery.PROJECTION, 
            null, 
            null, 
            null
        );
        
        // A null cursor leaves the result false, so a failed query reads as an empty channel.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                hasArticle = true;
            }
            cursor.close();
        }
        
        return hasArticle;
    }
    
    /**
     * Get channels with optional article filter
     */
    public static ArrayList getChannelsWithArticles(ContentResolver contentResolver, boolean filterEmptyChannels) {
        ArrayList channels = new ArrayList();
        
        // CACHED_URI is the source here, so only channels that URI exposes are candidates before
        // any article filtering.
        Cursor cursor = contentResolver.query(
            ChannelUris.CACHED_URI, 
            MediaChannel.ChannelsQuery.PROJECTION, 
            null, null, 
            "create_time DESC, name ASC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String channelId = cursor.getString(1);
                boolean shouldAdd = true;
                
                // When filtering, each row costs one extra provider query through hasArticles, so
                // n channels mean n + 1 queries while this cursor stays open.
                if (filterEmptyChannels) {
                    // Channels for which hasArticles finds nothing are skipped, so the result can
                    // be shorter than the cursor.
                    shouldAdd = hasArticles(contentResolver, channelId);
                }
                
                if (shouldAdd) {
                    MediaChannel channel = new MediaChannel();
                    // The channel id already read for the article check is reused rather than read
                    // again.
                    channel.channel_id = channelId;
                    channel.updatetime = new Date(cursor.getLong(2));
                    channel.name = cursor.getString(5);
                    channel.thumbnail_url = cursor.getString(4);
                    channel.downloads_count = cursor.getString(7);
                    channel.article_count = cursor.getInt(6);
                    channel.type = cursor.getInt(11);
                    channel.buy = cursor.getInt(13);
                    channel.create_time = new Date(cursor.getLong(12));
                    channel.local_last_updatetime = new Date(cursor.getLong(15));
                    channels.add(channel);
                }
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return channels;
    }
    
    /**
     * Clear an article's need_download flag
     * @param articleId The article ID (UUID)
     */
    public static void cancelArticleDownload(ContentResolver contentResolver, String articleId) {
        ContentValues values = new ContentValues();
        // Only need_download is cleared; the downloaded and audio_downloaded flags are left as
        // they are, so partial downloads stay recorded.
        values.put("need_download", Integer.valueOf(0));
        contentResolver.update(ArticleUris.articleUri(articleId), values, null, null);
    }
    
    /**
     * Mark an article as needing a download and reset its audio flag
     * @param articleId The article ID (UUID)
     */
    public static void requestArticleDownload(ContentResolver contentResolver, String articleId) {
        ContentValues values = new ContentValues();
        // Setting need_download puts the article back into the set getNextArticleToDownload
        // selects from; need_download_add_time is not written here, so its queue position follows
        // whatever add time the row already holds.
        values.put("need_download", Integer.valueOf(1));
        // Resetting audio_downloaded makes the row satisfy the "downloaded == 0 or
        // audio_downloaded == 0" part of the queue query even when downloaded is already 1.
        values.put("audio_downloaded", Integer.valueOf(0));
        contentResolver.update(ArticleUris.articleUri(articleId), values, null, null);
    }
    
    /**
     * Count the rows of the article list URI, 0 if the query fails
     */
    public static int countArticleEntries(ContentResolver contentResolver) {
        // A null projection asks for all columns, though only the row count is used; a null cursor
        // gives 0.
        Cursor cursor = contentResolver.query(ArticleUris.articlesUri(), null, null, null, null);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }
    
    /**
     * Get all recommended channels
     * @param contentResolver ContentResolver for database access
     * @return List of recommended channels
     */
    public static ArrayList getRecommendedChannels(ContentResolver contentResolver) {
        ArrayList channels = new ArrayList();
        
        // Recommended channels come from RECOMMENDED_URI with the same sort and mapping as the
        // other channel lists.
        Cursor cursor = contentResolver.query(
            ChannelUris.RECOMMENDED_URI, 
            MediaChannel.ChannelsQuery.PROJECTION, 
            null, null, 
            "create_time DESC, name ASC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaChannel channel = new MediaChannel();
                channel.channel_id = cursor.getString(1);
                channel.updatetime = new Date(cursor.getLong(2));
                channel.name = cursor.getString(5);
                channel.thumbnail_url = cursor.getString(4);
                channel.downloads_count = cursor.getString(7);
                channel.article_count = cursor.getInt(6);
                channel.type = cursor.getInt(11);
                channel.buy = cursor.getInt(13);
                channel.create_time = new Date(cursor.getLong(12));
                channel.local_last_updatetime = new Date(cursor.getLong(15));
                channels.add(channel);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return channels;
    }
    
    /**
     * Get subscribed channels
     */
    public static ArrayList getSubscribedChannels(ContentResolver contentResolver) {
        ArrayList channels = new ArrayList();
        
        // Subscribed channels come from SUBSCRIBED_URI and, unlike the other channel lists, also
        // carry subscription time and cache state.
        Cursor cursor = contentResolver.query(
            ChannelUris.SUBSCRIBED_URI, 
            MediaChannel.ChannelsQuery.PROJECTION, 
            null, null, 
            "create_time DESC, name ASC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaChannel channel = new MediaChannel();
                channel.channel_id = cursor.getString(1);
                channel.updatetime = new Date(cursor.getLong(2));
                channel.name = cursor.getString(5);
                channel.thumbnail_url = cursor.getString(4);
                channel.downloads_count = cursor.getString(7);
                channel.article_count = cursor.getInt(6);
                // Column 10 holds the subscription time in milliseconds; countUnreadArticles
                // compares article creation times against this value.
                channel.subscribe_time = new Date(cursor.getLong(10));
                channel.type = cursor.getInt(11);
                channel.buy = cursor.getInt(13);
                channel.create_time = new Date(cursor.getLong(12));
                channel.local_last_updatetime = new Date(cursor.getLong(15));
                // Column 9 is the has_cache flag written by setChannelHasCache,
                // clearChannelHasCache and the reset methods.
                channel.has_cache = cursor.getInt(9);
                channels.add(channel);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return channels;
    }
    
    /**
     * Get sentences
     * Note: This method loads channels but parses them as MediaSentence
     */
    private static ArrayList getSentences(ContentResolver contentResolver) {
        ArrayList sentences = new ArrayList();
        
        // The query reads the subscribed-channel URI with the channel projection, so each
        // resulting sentence corresponds to one subscribed channel.
        Cursor cursor = contentResolver.query(
            ChannelUris.SUBSCRIBED_URI, 
            MediaChannel.ChannelsQuery.PROJECTION, 
            null, null, 
            "create_time DESC, name ASC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaSentence sentence = new MediaSentence();
                // order and text both take channel column 1 and hashvalue takes column 5, the
                // positions the channel readers use for id and name.
                sentence.order = cursor.getString(1);
                sentence.text = cursor.getString(1);
                sentence.hashvalue = cursor.getString(5);
                sentences.add(sentence);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return sentences;
    }
    
    /**
     * Count unopened articles in a channel created after it was subscribed
     * @param contentResolver ContentResolver for database access
     * @param channel The channel to count unread articles for
     * @return Number of unread articles
     */
    public static int countUnreadArticles(ContentResolver contentResolver, MediaChannel channel) {
        // Query for unread articles in the channel
        Cursor cursor = contentResolver.query(
            ArticleUris.articlesByChannelUri(channel.channel_id), 
            ArticlesQuery.PROJECTION, 
            "open_count= ? and res_create_time > ? ",
            new String[]{"0", String.valueOf(channel.subscribe_time.getTime())}, 
            "res_create_time DESC, _id DESC"
        );
        
        // This counter calls getCount without a null check, so it needs the provider to return a
        // cursor and needs channel.subscribe_time to be set. Rows count as unread when open_count
        // is 0 and res_create_time is after the subscription time: with subscribe_time 1000, an
        // unopened article created at 1500 counts and one created at 900 does not.
        int count = cursor.getCount();
        cursor.close();
        
        return count;
    }
    
    /**
     * Get a single channel by ID
     * @param channelId The channel ID to retrieve
     * @return MediaChannel object or null if not found
     */
    public static MediaChannel getChannelById(ContentResolver contentResolver, String channelId) {
        // Stays null when the id has no row or the query fails.
        MediaChannel channel = null;
        
        Cursor cursor = contentResolver.query(
            ChannelUris.channelUri(channelId), 
            MediaChannel.ChannelsQuery.PROJECTION, 
            null, null, null
        );
        
        // Only the first row is read; channelUri is expected to address a single channel.
        if (cursor != null && cursor.moveToFirst()) {
            channel = new MediaChannel();
            channel.channel_id = cursor.getString(1);
            channel.updatetime = new Date(cursor.getLong(2));
            channel.name = cursor.getString(5);
            channel.thumbnail_url = cursor.getString(4);
            channel.downloads_count = cursor.getString(7);
            channel.article_count = cursor.getInt(6);
            // Column 8 is the subscribe flag; buildChannelSubscribeOperation reads the same column
            // to decide whether a resubscribe is needed.
            channel.subscribe = cursor.getInt(8);
            channel.has_cache = cursor.getInt(9);
            channel.subscribe_time = new Date(cursor.getLong(10));
            channel.create_time = new Date(cursor.getLong(12));
            channel.local_last_updatetime = new Date(cursor.getLong(15));
            // Column 14 holds the description, which only this single-channel reader fills.
            channel.channel_description = cursor.getString(14);
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return channel;
    }
    
    /**
     * Get a category by ID, retrying once with a language suffix appended
     * @param categoryId The category ID to retrieve
     * @param context Context for the language suffix resource
     * @return ChannelCategory object or null if not found
     */
    public static ChannelCategory getCategoryById(ContentResolver contentResolver, String categoryId, Context context) {
        ChannelCategory category = null;
        // At most two lookups are made: the id as given, then the id with a language suffix.
        int retryCount = 0;
        
        // Retry loop: try original ID, then try with language suffix appended
        while (retryCount < 2) {
            Cursor cursor = contentResolver.query(
                CategoryUriBuilder.categoryUri(categoryId), 
                ChannelCategory.CategoryQuery.PROJECTION, 
                null, null, null
            );
            
            // On a hit the cursor is closed here because the break skips the close at the bottom
            // of the loop.
            if (cursor != null && cursor.moveToFirst()) {
                category = new ChannelCategory();
                category.id = cursor.getString(1);
                category.lastupdatetime = new Date(cursor.getLong(2));
                category.name = cursor.getString(3);
                category.img = cursor.getString(5);
                category.createtime = new Date(cursor.getLong(8));
                category.state = cursor.getInt(7);
                category.order = cursor.getInt(6);
                // Column 10 is the category's last open time, written by
                // updateCategoryLastOpenTime from lastActiveTime.
                category.lastOpenChannelsTime = new Date(cursor.getLong(10));
                cursor.close();
                break; // Found it, exit loop
            }
            
            // Not found with this ID, try with language suffix
            categoryId = categoryId + "_" + context.getString(ResourceIds.category_language);
            
            if (cursor != null) {
                cursor.close();
            }
            
            // Trace: for id "7" with no row, the second pass asks for "7_" plus the
            // category_language resource, for example "7_en" if that resource held "en". If that
            // also misses, the suffix is appended once more but the loop ends at two passes, so
            // null is returned. This matches the "id_lang" keys that buildCategoryUpsert writes.
            retryCount++;
        }
        
        return category;
    }
    
    
    /**
     * Update category's last open time
     * @param categoryId The category ID
     */
    private static void updateCategoryLastOpenTime(ContentResolver contentResolver, String categoryId) {
        // A one-element batch is used instead of a direct update, so provider errors come back as
        // the checked exceptions handled below.
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        ContentValues values = new ContentValues();
        
        // Store current app session time
        values.put("category_last_open_time", Long.valueOf(EudicApplication.lastActiveTime.getTime()));
        
        // The stored value is the lastActiveTime stamp, not the system clock, so every category
        // opened in the same active period gets the same time.
        ContentProviderOperation update = ContentProviderOperation.newUpdate(CategoryUriBuilder.categoryUri(categoryId)).withValues(values).build();
        if (update != null) {
            batch.add(update);
        }
        
        // Apply batch if we have any operations
        if (batch.size() != 0) {
            // RemoteException and OperationApplicationException are rethrown unchecked; a
            // NullPointerException is only printed, so the method returns normally without
            // recording the time.
            try {
                contentResolver.applyBatch(ProviderAuthority.getAuthority(), batch);
            } catch (android.os.RemoteException e) {
                throw new RuntimeException("Problem applying batch operation", e);
            } catch (android.content.OperationApplicationException e) {
                throw new RuntimeException("Problem applying batch operation", e);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Mark an article as downloaded
     * @param articleId The article ID (UUID) to mark as downloaded
     */
    public static void markArticleDownloaded(ContentResolver contentResolver, String articleId) {
        ContentValues values = new ContentValues();
        // Only downloaded is set; need_download is left for markAudioDownloaded or
        // cancelArticleDownload to clear.
        values.put("downloaded", Integer.valueOf(1));
        contentResolver.update(ArticleUris.articleUri(articleId), values, null, null);
    }

    /**
     * Increment an article's open count
     * @param article The article to increment open count
     */
    private static void incrementOpenCount(ContentResolver contentResolver, MediaArticle article) {
        ContentValues values = new ContentValues();
        // The new count is computed from the caller's in-memory open_count, so two calls with the
        // same stale object both write the same value instead of adding two.
        values.put("open_count", Integer.valueOf(article.open_count + 1));
        contentResolver.update(ArticleUris.articleUri(article.uuid), values, null, null);
    }
    
    /**
     * Mark an article as read and increment open count
     * @param article The article to mark as read
     */
    private static void markArticleRead(ContentResolver contentResolver, MediaArticle article) {
        ContentValues values = new ContentValues();
        // Marks read and bumps the count in one update; like incrementOpenCount, the count is the
        // object's value plus one, not a read of the stored column.
        values.put("art_isread", Integer.valueOf(1));
        values.put("open_count", Integer.valueOf(article.open_count + 1));
        // cache_time records when the article was read, in wall-clock milliseconds;
        // getReadArticles reads it back from column 20.
        values.put("cache_time", Long.valueOf(System.currentTimeMillis()));
        contentResolver.update(ArticleUris.articleUri(article.uuid), values, null, null);
    }
    
    /**
     * Mark an article as unread
     * @param article The article to mark as unread
     */
    public static void markArticleUnread(ContentResolver contentResolver, MediaArticle article) {
        ContentValues values = new ContentValues();
        // Only the read flag is cleared; open_count and cache_time keep their values.
        values.put("art_isread", Integer.valueOf(0));
        contentResolver.update(ArticleUris.articleUri(article.uuid), values, null, null);
    }
    
    /**
     * Mark an article's audio as downloaded
     * @param articleId The article ID (UUID) to mark audio as downloaded
     */
    public static void markAudioDownloaded(ContentResolver contentResolver, String articleId) {
        ContentValues values = new ContentValues();
        // Setting audio_downloaded to 1 also takes the row out of the download queue only together
        // with the need_download reset below, because the queue query requires need_download = 1.
        values.put("audio_downloaded", Integer.valueOf(1));
        // Also clear the need_download flag since it's now downloaded
        values.put("need_download", Integer.valueOf(0));
        contentResolver.update(ArticleUris.articleUri(articleId), values, null, null);
    }
    
    /**
     * Mark channel as having cache
     * @param channelId The channel ID to mark as having cache
     */
    public static void setChannelHasCache(ContentResolver contentResolver, String channelId) {
        ContentValues values = new ContentValues();
        // getSubscribedChannels and getChannelById read this flag back from column 9;
        // resetAllDownloadFlags and the other reset methods select channels by has_cache == 1.
        values.put("has_cache", Integer.valueOf(1));
        contentResolver.update(ChannelUris.channelUri(channelId), values, null, null);
    }
    
    /**
     * Clear channel cache flag
     * @param channelId The channel ID to clear cache flag
     */
    public static void clearChannelHasCache(ContentResolver contentResolver, String channelId) {
        ContentValues values = new ContentValues();
        // Only the channel flag changes; article download flags and cached files are not touched
        // here.
        values.put("has_cache", Integer.valueOf(0));
        contentResolver.update(ChannelUris.channelUri(channelId), values, null, null);
    }
    
    /**
     * Mark channel as unsubscribed
     * @param channelId The channel ID to unsubscribe
     */
    public static void unsubscribeChannel(ContentResolver contentResolver, String channelId) {
        ContentValues values = new ContentValues();
        // Only the channel's subscribe flag is cleared; article need_download and is_subscribe
        // flags stay as they are, unlike setChannelSubscription with subscribe false.
        values.put("subscribe", Integer.valueOf(0));
        contentResolver.update(ChannelUris.channelUri(channelId), values, null, null);
    }
    
    /**
     * Update channel's local last update time
     * @param channelId The channel ID to update local time
     */
    private static void updateChannelLocalTime(ContentResolver contentResolver, String channelId) {
        ContentValues values = new ContentValues();
        // local_updatetime gets the wall-clock time; fillChannelValues writes the same column
        // whenever a channel is inserted or updated.
        values.put("local_updatetime", Long.valueOf(System.currentTimeMillis()));
        contentResolver.update(ChannelUris.channelUri(channelId), values, null, null);
    }
    
    /**
     * Reset all downloaded flags
     * Resets audio_downloaded and downloaded flags for all articles,
     * and has_cache flag for all channels
     */
    public static void resetAllDownloadFlags(ContentResolver contentResolver) {
        // One batch collects both article and channel updates so they are sent to the provider in
        // a single applyBatch call.
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        ContentValues articleValues = new ContentValues();
        
        // Reset both downloaded and audio_downloaded flags
        articleValues.put("downloaded", Integer.valueOf(0));
        articleValues.put("audio_downloaded", Integer.valueOf(0));
        
        // Find all downloaded articles
        Cursor cursor = contentResolver.query(
            ArticleUris.CONTENT_URI,
            MediaArticle.ArticlesQuery.PROJECTION, 
            " downloaded == 1 ",
            null, 
            "res_create_time DESC, _id DESC"
        );
        
        // Only articles with downloaded == 1 are selected; a row with audio_downloaded 1 but
        // downloaded 0 is not matched and keeps its audio flag.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Column 1 is the article uuid, which articleUri turns into the row's URI; the
                // same ContentValues instance is shared by every update.
                batch.add(ContentProviderOperation.newUpdate(ArticleUris.articleUri(cursor.getString(1))).withValues(articleValues).build());
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        // Reset has_cache flag for all channels
        ContentValues channelValues = new ContentValues();
        // Channels are selected separately by has_cache == 1, so a cached channel with no
        // downloaded articles is still cleared.
        channelValues.put("has_cache", Integer.valueOf(0));
        
        // Find all channels with cache
        Cursor channelCursor = contentResolver.query(
            ChannelUris.CONTENT_URI,
            MediaChannel.ChannelsQuery.PROJECTION, 
            " has_cache == 1 ",
            null, 
            "create_time DESC, name ASC"
        );
        
        if (channelCursor != null && channelCursor.moveToFirst()) {
            do {
                // Column 1 of the channel projection is the channel id used to address each
                // channel row.
                batch.add(ContentProviderOperation.newUpdate(ChannelUris.channelUri(channelCursor.getString(1))).withValues(channelValues).build());
            } while (channelCursor.moveToNext());
        }
        
        if (channelCursor != null) {
            channelCursor.close();
        }
        
        // Apply all operations
        try {
            // The batch may be empty if nothing was downloaded or cached; it is still applied.
            contentResolver.applyBatch(ProviderAuthority.getAuthority(), batch);
        } catch (RemoteException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (OperationApplicationException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reset download flags for a specific channel's articles
     *   Phase 1: Reset downloaded articles in the channel and clear their local cache
     *   Phase 2: Reset the channel's has_cache flag
     * @param channelId The channel ID
     */
    public static void resetChannelDownloadFlags(ContentResolver contentResolver, String channelId) {
        // Both phases add to this one batch, which is applied once at the end.
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        
        // Phase 1: Reset all articles in the specified channel
        ContentValues articleValues = new ContentValues();
        articleValues.put("downloaded", Integer.valueOf(0));
        articleValues.put("audio_downloaded", Integer.valueOf(0));
        
        // Find all downloaded articles in this specific channel
        Cursor cursor = contentResolver.query(
            ArticleUris.CONTENT_URI,
            MediaArticle.ArticlesQuery.PROJECTION, 
            " downloaded == 1 and channel_id == ? ",
            new String[]{channelId},
            "res_create_time DESC, _id DESC"
        );
        
        // Rows match only when downloaded == 1 and channel_id equals the given id; with no
        // matches, phase 1 adds nothing.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String uuid = cursor.getString(1);
                batch.add(ContentProviderOperation.newUpdate(ArticleUris.articleUri(uuid)).withValues(articleValues).build());
                // The local files are cleared during the scan, before the batch is applied, so
                // they are gone even if the flag updates later fail.
                NetworkUtils.clearArticleCache(uuid);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        // Phase 2: Reset channel's has_cache flag
        ContentValues channelValues = new ContentValues();
        channelValues.put("has_cache", Integer.valueOf(0));
        
        // Find the cached channel matching the channelId
        Cursor channelCursor = contentResolver.query(
            ChannelUris.CONTENT_URI,
            MediaChannel.ChannelsQuery.PROJECTION, 
            " has_cache == 1 and channel_id == ? ",
            new String[]{channelId},
            "create_time DESC, name ASC"
        );
        
        // Only the first matching channel row is updated, since a channel id is expected to match
        // at most one row.
        if (channelCursor != null && channelCursor.moveToFirst()) {
            batch.add(ContentProviderOperation.newUpdate(ChannelUris.channelUri(channelCursor.getString(1))).withValues(channelValues).build());
        }
        
        if (channelCursor != null) {
            channelCursor.close();
        }
        // Apply all operations
        try {
            // Same error handling as resetAllDownloadFlags: provider exceptions are rethrown,
            // anything else is printed.
            contentResolver.applyBatch(ProviderAuthority.getAuthority(), batch);
        } catch (RemoteException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (OperationApplicationException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reset download flags for a specific article and update its channel's cache status
     *   Phase 1: Reset this article's flags and clear its local cache
     *   Phase 2: If this is the last downloaded article in channel, clear channel's has_cache
     * @param article The article to reset
     */
    public static void resetArticleDownload(ContentResolver contentResolver, MediaArticle article) {
        // The article update goes into a batch so that it and the optional channel update are
        // applied together.
        ContentValues values = new ContentValues();
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        
        // Phase 1: Reset this article's download flags
        values.put("downloaded", Integer.valueOf(0));
        values.put("audio_downloaded", Integer.valueOf(0));
        batch.add(ContentProviderOperation.newUpdate(ArticleUris.articleUri(article.uuid)).withValues(values).build());
        // The article's local files are cleared right away, independent of whether the batch below
        // succeeds.
        NetworkUtils.clearArticleCache(article.uuid);
        
        // Phase 2: Check if this was the last downloaded article in the channel
        // Query for downloaded articles in the same channel
        Cursor channelArticleCursor = contentResolver.query(
            ArticleUris.CONTENT_URI, 
            MediaArticle.ArticlesQuery.PROJECTION, 
            " downloaded == 1 and channel_id == ? ", 
            new String[]{article.channel_id}, 
            "res_create_time DESC, _id DESC"
        );
        
        // The count query runs before the batch is applied, so the article being reset is still
        // counted if it is marked downloaded.
        if (channelArticleCursor != null) {
            // A count of exactly 1 is taken to mean this article is the channel's only downloaded
            // one: for example, if it and one other are downloaded the count is 2 and the channel
            // keeps has_cache.
            if (channelArticleCursor.getCount() == 1) {
                // This was the only downloaded article - clear channel's cache flag
                
                ContentValues channelValues = new ContentValues();
                channelValues.put("has_cache", Integer.valueOf(0));
                
                // Find the matching channel
                Cursor channelCursor = contentResolver.query(
                    ChannelUris.CONTENT_URI,
                    MediaChannel.ChannelsQuery.PROJECTION, 
                    " has_cache == 1 and channel_id = ? ", 
                    new String[]{article.channel_id}, 
                    "create_time DESC, name ASC"
                );
                
                // The channel is only updated if it currently has has_cache == 1; otherwise no
                // channel operation is added.
                if (channelCursor != null) {
                    if (channelCursor.moveToFirst()) {
                        batch.add(ContentProviderOperation.newUpdate(ChannelUris.channelUri(channelCursor.getString(1))).withValues(channelValues).build());
                    }
                    
                    channelCursor.close();
                }
            }
            
            channelArticleCursor.close();
        }
        
        // Apply all batched updates
        try {
            // Provider exceptions are rethrown unchecked; any other exception is printed and
            // ignored.
            contentResolver.applyBatch(ProviderAuthority.getAuthority(), batch);
        } catch (RemoteException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (OperationApplicationException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Get next article to download
     */
    public static MediaArticle getNextArticleToDownload(ContentResolver contentResolver) {
        MediaArticle article = null;
        
        // The queue holds articles with need_download = 1 that lack either the text or the audio
        // flag; sorting by need_download_add_time ascending makes it first-in first-out, with
        // res_update_time breaking ties.
        Cursor cursor = contentResolver.query(
            ArticleUris.CONTENT_URI, 
            ArticlesQuery.PROJECTION, 
            " (downloaded == 0 or audio_downloaded == 0) and need_download = 1 ", 
            null, 
            "need_download_add_time ASC,res_update_time ASC"
        );
        
        // Only the first row is taken, so each call returns at most one article; null means
        // nothing is queued.
        if (cursor != null && cursor.moveToFirst()) {
            article = new MediaArticle();
            article.uuid = cursor.getString(1);
            article.in_home_page = cursor.getInt(2);
            article.title = cursor.getString(3);
            article.specialtitle = cursor.getString(4);
            article.bigimg_url = cursor.getString(5);
            // Column 9 is the channel id, which resetArticleDownload and the per-channel queries
            // match on.
            article.channel_id = cursor.getString(9);
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return article;
    }
    
    /**
     * Get article by UUID
     * @param uuid The article UUID to retrieve
     * @return MediaArticle object or null if not found
     */
    public static MediaArticle getArticleByUuid(ContentResolver contentResolver, String uuid) {
        MediaArticle article = null;
        // The lookup goes through the base URI with a uuid selection instead of articleUri.
        Cursor cursor = contentResolver.query(
            ArticleUris.CONTENT_URI, 
            ArticlesQuery.PROJECTION, 
            "uuid = ?", 
            new String[]{uuid}, 
            null
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            article = new MediaArticle();
            article.uuid = cursor.getString(1);
            article.in_home_page = cursor.getInt(2);
            article.title = cursor.getString(3);
            article.specialtitle = cursor.getString(4);
            article.bigimg_url = cursor.getString(5);
            article.channel_id = cursor.getString(9);
            // Article columns are read by position: 14 open count, 7 downloaded, 6 audio
            // downloaded, 13 need_download. queueArticleDownload and buildArticleDownloadOperation
            // rely on these three flags.
            article.open_count = cursor.getInt(14);
            article.downloaded = cursor.getInt(7);
            article.audio_downloaded = cursor.getInt(6);
            article.need_download = cursor.getInt(13);
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return article;
    }
    
    /**
     * Get article with least opens
     */
    public static MediaArticle getLeastOpenedArticle(ContentResolver contentResolver, boolean includeAll) {
        MediaArticle article = null;
        
        String selection = null;
        // With includeAll false only fully downloaded articles (text and audio) are candidates;
        // with includeAll true the selection is null and every row behind PICK_URI qualifies.
        if (!includeAll) {
            selection = " downloaded == 1 and audio_downloaded == 1 ";
        }
        
        // Sorting by open_count ascending makes the first row the least opened; ties come back in
        // whatever order the provider returns them.
        Cursor cursor = contentResolver.query(
            ArticleUris.PICK_URI, 
            ArticlesQuery.PROJECTION, 
            selection, 
            null, 
            "open_count ASC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            article = new MediaArticle();
            article.uuid = cursor.getString(1);
            article.in_home_page = cursor.getInt(2);
            article.title = cursor.getString(3);
            article.specialtitle = cursor.getString(4);
            article.bigimg_url = cursor.getString(5);
            article.channel_id = cursor.getString(9);
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return article;
    }
    
    /**
     * Get article with least opens in a channel
     */
    private static MediaArticle getLeastOpenedArticleInChannel(ContentResolver contentResolver, String channelId, boolean includeAll) {
        MediaArticle article = null;
        
        // The extra clause starts with " and " so it can be appended after the channel condition;
        // with includeAll true it stays empty and the selection is just "channel_id = ? ".
        String selection = "";
        if (!includeAll) {
            selection = " and downloaded == 1 and audio_downloaded == 1 ";
        }
        
        // Example: includeAll false gives "channel_id = ?  and downloaded == 1 and
        // audio_downloaded == 1 ", filtering to one channel's fully downloaded articles.
        Cursor cursor = contentResolver.query(
            ArticleUris.PICK_URI, 
            ArticlesQuery.PROJECTION, 
            "channel_id = ? " + selection, 
            new String[]{channelId}, 
            "open_count ASC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            article = new MediaArticle();
            article.uuid = cursor.getString(1);
            article.in_home_page = cursor.getInt(2);
            article.title = cursor.getString(3);
            article.specialtitle = cursor.getString(4);
            article.bigimg_url = cursor.getString(5);
            article.channel_id = cursor.getString(9);
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return article;
    }
    
    /**
     * Get recent articles
     */
    public static ArrayList getRecentArticles(ContentResolver contentResolver) {
        ArrayList articles = new ArrayList();
        
        // RECENT_URI decides which articles are recent; this method only sorts them newest first
        // by res_create_time, then by _id.
        Cursor cursor = contentResolver.query(
            ArticleUris.RECENT_URI, 
            ArticlesQuery.PROJECTION, 
            null, null, 
            "res_create_time DESC, _id DESC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaArticle article = new MediaArticle();
                article.uuid = cursor.getString(1);
                article.in_home_page = cursor.getInt(2);
                // Column 15 is buy, 16 the article type, 17 action and 18 source URL; these match
                // the columns fillArticleValues writes as buy, type, action and source_url.
                article.buy = cursor.getInt(15);
                article.article_type = cursor.getInt(16);
                article.title = cursor.getString(3);
                article.specialtitle = cursor.getString(4);
                article.bigimg_url = cursor.getString(5);
                article.action = cursor.getString(17);
                // Column 12 holds res_update_time; the upsert builders compare this same column to
                // detect changed articles.
                article.res_update_time = new Date(cursor.getLong(12));
                article.res_create_time = new Date(cursor.getLong(8));
                article.source_url = cursor.getString(18);
                article.channel_id = cursor.getString(9);
                articles.add(article);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return articles;
    }
    
    /**
     * Get channel articles
     */
    public static ArrayList getChannelArticles(ContentResolver contentResolver, String channelId) {
        ArrayList articles = new ArrayList();
        
        // Lists the rows channelArticlesUri yields for this channel, newest first.
        Cursor cursor = contentResolver.query(
            ArticleUris.channelArticlesUri(channelId), 
            ArticlesQuery.PROJECTION, 
            null, null, 
            "res_create_time DESC, _id DESC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaArticle article = new MediaArticle();
                article.uuid = cursor.getString(1);
                article.in_home_page = cursor.getInt(2);
                article.title = cursor.getString(3);
                article.specialtitle = cursor.getString(4);
                article.bigimg_url = cursor.getString(5);
                article.thumbnail_url = cursor.getString(10);
                article.downloads_count = cursor.getInt(11);
                article.res_create_time = new Date(cursor.getLong(8));
                article.open_count = cursor.getInt(14);
                article.channel_id = cursor.getString(9);
                article.need_download = cursor.getInt(13);
                article.audio_downloaded = cursor.getInt(6);
                article.downloaded = cursor.getInt(7);
                // Column 22 is the translation flag, stored as art_has_trans by fillArticleValues.
                article.has_translation = cursor.getInt(22);
                article.buy = cursor.getInt(15);
                articles.add(article);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return articles;
    }
    
    /**
     * Get read articles
     */
    public static ArrayList getReadArticles(ContentResolver contentResolver) {
        ArrayList articles = new ArrayList();
        
        // The read flag is matched as the string "1", the value markArticleRead stores as integer
        // 1.
        Cursor cursor = contentResolver.query(
            ArticleUris.CONTENT_URI, 
            ArticlesQuery.PROJECTION, 
            "art_isread=? ", 
            new String[]{"1"}, 
            "res_create_time DESC, _id DESC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaArticle article = new MediaArticle();
                article.uuid = cursor.getString(1);
                article.in_home_page = cursor.getInt(2);
                article.title = cursor.getString(3);
                article.specialtitle = cursor.getString(4);
                article.bigimg_url = cursor.getString(5);
                article.thumbnail_url = cursor.getString(10);
                article.downloads_count = cursor.getInt(11);
                article.res_create_time = new Date(cursor.getLong(8));
                article.open_count = cursor.getInt(14);
                article.channel_id = cursor.getString(9);
                article.need_download = cursor.getInt(13);
                article.audio_downloaded = cursor.getInt(6);
                article.downloaded = cursor.getInt(7);
                // art_isread is read as a string, unlike the other flags, which are read as ints.
                article.art_isread = cursor.getString(19);
                // Column 20 is cache_time, set by markArticleRead when the article was marked
                // read; it is wrapped in java.util.Date rather than java.sql.Date.
                article.cache_time = new java.util.Date(cursor.getLong(20));
                article.article_type = cursor.getInt(16);
                article.has_translation = cursor.getInt(22);
                article.buy = cursor.getInt(15);
                articles.add(article);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return articles;
    }
    
    /**
     * Get feature articles
     */
    public static ArrayList getFeatureArticles(ContentResolver contentResolver) {
        ArrayList articles = new ArrayList();
        
        // Feature articles are those whose is_in_feature column is 1, the value
        // buildArticleFeatureOperation writes.
        Cursor cursor = contentResolver.query(
            ArticleUris.CONTENT_URI, 
            ArticlesQuery.PROJECTION, 
            "is_in_feature=? ", 
            new String[]{"1"}, 
            "res_create_time DESC, _id DESC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaArticle article = new MediaArticle();
                article.uuid = cursor.getString(1);
                article.in_home_page = cursor.getInt(2);
                article.title = cursor.getString(3);
                article.specialtitle = cursor.getString(4);
                article.bigimg_url = cursor.getString(5);
                article.thumbnail_url = cursor.getString(10);
                article.downloads_count = cursor.getInt(11);
                article.res_create_time = new Date(cursor.getLong(8));
                article.downloaded = cursor.getInt(7);
                article.open_count = cursor.getInt(14);
                article.channel_id = cursor.getString(9);
                article.need_download = cursor.getInt(13);
                article.audio_downloaded = cursor.getInt(6);
                article.art_isread = cursor.getString(19);
                article.is_in_feature = cursor.getInt(21);
                article.has_translation = cursor.getInt(22);
                articles.add(article);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return articles;
    }
    
    /**
     * Count feature articles
     */
    public static int countFeatureArticles(ContentResolver contentResolver) {
        // Uses the same selection as getFeatureArticles, so the count equals that list's size at
        // the time of the call; a null cursor gives 0.
        Cursor cursor = contentResolver.query(
            ArticleUris.CONTENT_URI, 
            ArticlesQuery.PROJECTION, 
            "is_in_feature=? ", 
            new String[]{"1"}, 
            "res_create_time DESC, _id DESC"
        );
        
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        
        return count;
    }
    
    /**
     * Count articles in channel
     */
    private static int countChannelArticleRows(ContentResolver contentResolver, String channelId) {
        // Counts through channelArticlesUri with the full projection and a sort, though only the
        // row count is used.
        Cursor cursor = contentResolver.query(
            ArticleUris.channelArticlesUri(channelId), 
            ArticlesQuery.PROJECTION, 
            null, null, 
            "res_create_time DESC, _id DESC"
        );
        
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        
        return count;
    }
    
    /**
     * Get articles in channel
     */
    public static ArrayList getArticlesInChannel(ContentResolver contentResolver, String channelId, boolean filterByLastInsert) {
        ArrayList articles = new ArrayList();
        
        Cursor cursor = null;
        // With the filter on, only articles whose art_last_insert_time equals the current
        // lastActiveTime are returned, which are those buildArticleUpsert stamped during the
        // current active period.
        if (filterByLastInsert) {
            cursor = contentResolver.query(
                ArticleUris.articlesByChannelUri(channelId), 
                ArticlesQuery.PROJECTION, 
                "art_last_insert_time=? ", 
                new String[]{String.valueOf(EudicApplication.lastActiveTime.getTime())}, 
                "res_create_time DESC, _id DESC"
            );
        } else {
            // Without the filter every article in the channel is returned, newest first.
            cursor = contentResolver.query(
                ArticleUris.articlesByChannelUri(channelId), 
                ArticlesQuery.PROJECTION, 
                null, null, 
                "res_create_time DESC, _id DESC"
            );
        }
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MediaArticle article = new MediaArticle();
                article.uuid = cursor.getString(1);
                article.in_home_page = cursor.getInt(2);
                article.title = cursor.getString(3);
                article.specialtitle = cursor.getString(4);
                article.bigimg_url = cursor.getString(5);
                article.thumbnail_url = cursor.getString(10);
                article.downloads_count = cursor.getInt(11);
                article.res_create_time = new Date(cursor.getLong(8));
                article.downloaded = cursor.getInt(7);
                article.open_count = cursor.getInt(14);
                article.channel_id = cursor.getString(9);
                article.need_download = cursor.getInt(13);
                article.audio_downloaded = cursor.getInt(6);
                article.art_isread = cursor.getString(19);
                article.has_translation = cursor.getInt(22);
                article.article_type = cursor.getInt(16);
                article.buy = cursor.getInt(15);
                article.action = cursor.getString(17);
                articles.add(article);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return articles;
    }
    
    /**
     * Get article UUIDs in channel
     */
    public static ArrayList getArticleUuidsInChannel(ContentResolver contentResolver, String channelId) {
        // Collects only uuids, in the same newest-first order as getArticlesInChannel.
        ArrayList uuids = new ArrayList();
        
        Cursor cursor = contentResolver.query(
            ArticleUris.articlesByChannelUri(channelId), 
            ArticlesQuery.PROJECTION, 
            null, null, 
            "res_create_time DESC, _id DESC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Column 1 is the uuid; other columns in the projection are fetched but ignored.
                uuids.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return uuids;
    }
    
    /**
     * Build channel operation for ContentProviderOperation
     * Checks if channel needs update based on multiple fields
     */
    public static ContentProviderOperation buildChannelUpsert(ContentResolver contentResolver, MediaChannel mediaChannel) {
        ContentProviderOperation operation = null;
        
        
        ContentValues values = new ContentValues();
        // The session stamp is put before the lookup so both the insert and the update carry it;
        // getChannelsByCategory with filterByLastInsert relies on it.
        values.put("last_insert_time", Long.valueOf(EudicApplication.lastActiveTime.getTime()));
        
        // One query per channel decides between insert, update and no operation.
        Cursor cursor = contentResolver.query(
            ChannelUris.channelUri(mediaChannel.channel_id), 
            MediaChannel.ChannelsQuery.PROJECTION, 
            null, null, null
        );
        
        // Existing row: an update is built only if the server update time, buy or type differ, or
        // the row was last stamped in an earlier active period.
        if (cursor != null && cursor.moveToFirst()) {
            long localUpdateTime = cursor.getLong(2);
            long newUpdateTime = mediaChannel.updatetime.getTime();
            int localType = cursor.getInt(11);
            int localBuy = cursor.getInt(13);
            // Column 16 is last_insert_time; comparing it with lastActiveTime means the first
            // upsert of each active period always produces an update, even for otherwise unchanged
            // channels, so the stamp is refreshed.
            long localLastInsert = cursor.getLong(16);
            
            // Check if any field changed
            if (localUpdateTime != newUpdateTime 
                || mediaChannel.buy != localBuy 
                || mediaChannel.type != localType 
                || localLastInsert != EudicApplication.lastActiveTime.getTime()) {
                
                // The update carries all channel fields plus the stamp; when nothing differs, null
                // is returned and the caller has no operation to add.
                fillChannelValues(mediaChannel, values);
                cursor.close();
                operation = ContentProviderOperation.newUpdate(ChannelUris.channelUri(mediaChannel.channel_id)).withValues(values).build();
            } else {
                cursor.close();
            }
        } else {
            // No row for this id: a full insert is built, including last_insert_time.
            fillChannelValues(mediaChannel, values);
            if (cursor != null) {
                cursor.close();
            }
            operation = ContentProviderOperation.newInsert(ChannelUris.CONTENT_URI).withValues(values).build();
        }
        
        return operation;
    }
    
    /**
     * Build category operation for ContentProviderOperation
     */
    public static ContentProviderOperation buildCategoryUpsert(ContentResolver contentResolver, ChannelCategory channelCategory, String language) {
        ContentProviderOperation operation = null;
        
        // Non-"zh" calls store the category under its plain id; "zh" calls store it under id plus
        // "_" plus lang.
        if (!"zh".equals(language)) {
            ContentValues values = new ContentValues();
            Cursor cursor = contentResolver.query(
                CategoryUriBuilder.categoryUri(channelCategory.id), 
                ChannelCategory.CategoryQuery.PROJECTION, 
                null, null, null
            );
            
            // Only lastupdatetime is compared for categories; other field changes without a new
            // update time are not written.
            if (cursor != null && cursor.moveToFirst()) {
                long localUpdateTime = cursor.getLong(2);
                long newUpdateTime = channelCategory.lastupdatetime.getTime();
                if (localUpdateTime != newUpdateTime) {
                    fillCategoryValues(channelCategory, values, false);
                    cursor.close();
                    operation = ContentProviderOperation.newUpdate(CategoryUriBuilder.categoryUri(channelCategory.id)).withValues(values).build();
                } else {
                    cursor.close();
                }
            } else {
                // A missing row gets an insert whose category_id is the plain id and whose
                // category_language is whatever lang the object carries.
                fillCategoryValues(channelCategory, values, false);
                if (cursor != null) {
                    cursor.close();
                }
                operation = ContentProviderOperation.newInsert(CategoryUriBuilder.CONTENT_URI).withValues(values).build();
            }
        } else {
            // A null lang defaults to "zh" before it is used in the key, so the key is never
            // "7_null"; for id "7" the key becomes "7_zh".
            if (channelCategory.lang == null) {
                channelCategory.lang = "zh";
            }
            ContentValues values = new ContentValues();
            // The suffixed id is looked up with an extra category_language filter, so a row with
            // the same key but another language is treated as missing.
            Cursor cursor = contentResolver.query(
                CategoryUriBuilder.categoryUri(channelCategory.id + "_" + channelCategory.lang), 
                ChannelCategory.CategoryQuery.PROJECTION, 
                "category_language=?", 
                new String[]{channelCategory.lang}, 
                null
            );
            
            if (cursor != null && cursor.moveToFirst()) {
                long localUpdateTime = cursor.getLong(2);
                long newUpdateTime = channelCategory.lastupdatetime.getTime();
                if (localUpdateTime != newUpdateTime) {
                    // Passing true makes fillCategoryValues store the suffixed id, keeping the
                    // stored key equal to the one queried here.
                    fillCategoryValues(channelCategory, values, true);
                    cursor.close();
                    operation = ContentProviderOperation.newUpdate(CategoryUriBuilder.categoryUri(channelCategory.id + "_" + channelCategory.lang)).withValues(values).build();
                } else {
                    cursor.close();
                }
            } else {
                fillCategoryValues(channelCategory, values, true);
                if (cursor != null) {
                    cursor.close();
                }
                operation = ContentProviderOperation.newInsert(CategoryUriBuilder.CONTENT_URI).withValues(values).build();
            }
        }
        
        return operation;
    }
    
    /**
     * Build home channel operation
     */
    public static ContentProviderOperation buildChannelHomeOperation(ContentResolver contentResolver, MediaChannel mediaChannel) {
        ContentProviderOperation operation = null;
        
        
        ContentValues values = new ContentValues();
        Cursor cursor = contentResolver.query(
            ChannelUris.channelUri(mediaChannel.channel_id), 
            MediaChannel.ChannelsQuery.PROJECTION, 
            null, null, null
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            long localUpdateTime = cursor.getLong(2);
            // Column 3 of the channel projection is read here as the in_home_page flag.
            int localInHomePage = cursor.getInt(3);
            long newUpdateTime = mediaChannel.updatetime.getTime();
            
            // An update is built when the channel is not yet marked for the home page or any of
            // update time, buy or type changed; otherwise null is returned.
            if (localInHomePage != 1 || localUpdateTime != newUpdateTime || mediaChannel.buy != cursor.getInt(13) || mediaChannel.type != cursor.getInt(11)) {
                fillChannelValues(mediaChannel, values);
                // in_home_page is added after fillChannelValues, which does not write that column,
                // so both the insert and the update set it to 1.
                values.put("in_home_page", Integer.valueOf(1));
                cursor.close();
                operation = ContentProviderOperation.newUpdate(ChannelUris.channelUri(mediaChannel.channel_id)).withValues(values).build();
            } else {
                cursor.close();
            }
        } else {
            fillChannelValues(mediaChannel, values);
            values.put("in_home_page", Integer.valueOf(1));
            if (cursor != null) {
                cursor.close();
            }
            operation = ContentProviderOperation.newInsert(ChannelUris.CONTENT_URI).withValues(values).build();
        }
        
        return operation;
    }
    
    /**
     * Build channel subscription operation
     */
    public static ContentProviderOperation buildChannelSubscribeOperation(ContentResolver contentResolver, MediaChannel mediaChannel) {
        ContentProviderOperation operation = null;
        
        
        ContentValues values = new ContentValues();
        Cursor cursor = contentResolver.query(
            ChannelUris.channelUri(mediaChannel.channel_id), 
            MediaChannel.ChannelsQuery.PROJECTION, 
            null, null, null
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            long localUpdateTime = cursor.getLong(2);
            long newUpdateTime = mediaChannel.updatetime.getTime();
            int localType = cursor.getInt(11);
            int localBuy = cursor.getInt(13);
            
            // Beyond field changes, a stored subscribe flag of 0 in column 8 forces an update so
            // the channel becomes subscribed.
            if (localUpdateTime != newUpdateTime || mediaChannel.buy != localBuy || mediaChannel.type != localType || cursor.getInt(8) == 0) {
                fillChannelValues(mediaChannel, values);
                values.put("subscribe", Integer.valueOf(1));
                // subscribe_time is set to now on each update this builds, including updates of an
                // already subscribed channel whose fields changed, which moves the point
                // countUnreadArticles counts from.
                values.put("subscribe_time", Long.valueOf(System.currentTimeMillis()));
                cursor.close();
                operation = ContentProviderOperation.newUpdate(ChannelUris.channelUri(mediaChannel.channel_id)).withValues(values).build();
            } else {
                cursor.close();
            }
        } else {
            fillChannelValues(mediaChannel, values);
            values.put("subscribe", Integer.valueOf(1));
            values.put("subscribe_time", Long.valueOf(System.currentTimeMillis()));
            if (cursor != null) {
                cursor.close();
            }
            operation = ContentProviderOperation.newInsert(ChannelUris.CONTENT_URI).withValues(values).build();
        }
        
        return operation;
    }
    
    /**
     * Build article operation
     */
    public static ContentProviderOperation buildArticleUpsert(ContentResolver contentResolver, MediaArticle mediaArticle, MediaChannel mediaChannel) {
        ContentProviderOperation operation = null;
        
        
        ContentValues values = new ContentValues();
        Cursor cursor = contentResolver.query(
            ArticleUris.articleUri(mediaArticle.uuid), 
            ArticlesQuery.PROJECTION, 
            null, null, null
        );
        
        // The article stamp is set before the lookup, so both inserts and updates carry the
        // current lastActiveTime.
        values.put("art_last_insert_time", Long.valueOf(EudicApplication.lastActiveTime.getTime()));
        
        if (cursor != null && cursor.moveToFirst()) {
            long localUpdateTime = cursor.getLong(12);
            long newUpdateTime = mediaArticle.res_update_time.getTime();
            int localType = cursor.getInt(16);
            int localBuy = cursor.getInt(15);
            long localLastInsert = cursor.getLong(23);
            
            // As with channels, an update is built when update time, buy or type differ, or when
            // the row was stamped in an earlier active period.
            if (localUpdateTime != newUpdateTime || mediaArticle.buy != localBuy || mediaArticle.article_type != localType || localLastInsert != EudicApplication.lastActiveTime.getTime()) {
                fillArticleValues(mediaArticle, values);
                
                // Set need_download flag if newer than subscription
                if (mediaChannel.subscribe == 1 && mediaArticle.res_create_time.getTime() > mediaChannel.subscribe_time.getTime()) {
                    // need_download is only set for subscribed channels and only for articles
                    // created after subscribe_time; subscribe_time is read only when subscribe is
                    // 1. Example: subscribed at 1000, an article created at 1200 is queued and one
                    // created at 800 is not. The flag is never cleared here.
                    values.put("need_download", Integer.valueOf(1));
                }
                
                cursor.close();
                operation = ContentProviderOperation.newUpdate(ArticleUris.articleUri(mediaArticle.uuid)).withValues(values).build();
            } else {
                cursor.close();
            }
        } else {
            // New articles get the same full fill and the same need_download rule before being
            // inserted.
            fillArticleValues(mediaArticle, values);
            
            // Set need_download flag if newer than subscription
            if (mediaChannel.subscribe == 1 && mediaArticle.res_create_time.getTime() > mediaChannel.subscribe_time.getTime()) {
                values.put("need_download", Integer.valueOf(1));
            }
            
            if (cursor != null) {
                cursor.close();
            }
            operation = ContentProviderOperation.newInsert(ArticleUris.CONTENT_URI).withValues(values).build();
        }
        
        return operation;
    }
    
    /**
     * Update channel subscription and modify all article download flags
     * @return true if any article was queued for download
     */
    public static boolean setChannelSubscription(ContentResolver contentResolver, String channelId, boolean subscribe, boolean autoDownload) {
        // Becomes true only when subscribing with autoDownload and at least one article lacks a
        // download flag.
        boolean queued = false;
        
        Cursor cursor = contentResolver.query(
            ArticleUris.articlesByChannelUri(channelId), 
            ArticlesQuery.PROJECTION, 
            null, null, 
            "res_create_time DESC, _id DESC"
        );
        
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // Defaults to now; it stays now when subscribing without autoDownload or when every
        // article is already fully downloaded.
        long subscribeTime = System.currentTimeMillis();
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                if (subscribe) {
                    ContentValues values = new ContentValues();
                    if (autoDownload) {
                        // Column 6 is audio_downloaded and 7 is downloaded; an article is queued
                        // when either is not 1.
                        if (cursor.getInt(6) != 1 || cursor.getInt(7) != 1) {
                            values.put("need_download", Integer.valueOf(1));
                            values.put("is_subscribe", Integer.valueOf(1));
                            values.put("need_download_add_time", Long.valueOf(System.currentTimeMillis()));
                            // The cursor runs newest first, so the last queued article is the
                            // oldest one missing a download. Example: articles created at 300, 200
                            // and 100 with the ones at 200 and 100 incomplete leave subscribeTime
                            // at 100, which then becomes the channel's subscribe_time.
                            subscribeTime = cursor.getLong(8);
                            ContentProviderOperation update = ContentProviderOperation.newUpdate(ArticleUris.articleUri(
                                cursor.getString(1))).withValues(values).build();
                            ops.add(update);
                            queued = true;
                        }
                    }
                } else {
                    // Unsubscribing clears need_download and is_subscribe on every article in the
                    // channel, removing them from the download queue.
                    ContentValues values = new ContentValues();
                    values.put("need_download", Integer.valueOf(0));
                    values.put("is_subscribe", Integer.valueOf(0));
                    ContentProviderOperation update = ContentProviderOperation.newUpdate(ArticleUris.articleUri(
                        cursor.getString(1))).withValues(values).build();
                    ops.add(update);
                }
            } while (cursor.moveToNext());
        }
        
        // Update channel subscription status
        ContentValues channelValues = new ContentValues();
        // The channel update is added after the article updates, so it runs last in the batch.
        channelValues.put("subscribe", Integer.valueOf(subscribe ? 1 : 0));
        if (subscribe) {
            // subscribe_time is written only when subscribing; unsubscribing keeps the previous
            // value.
            channelValues.put("subscribe_time", Long.valueOf(subscribeTime));
        }
        
        ContentProviderOperation channelUpdate = ContentProviderOperation.newUpdate(ChannelUris.channelUri(channelId)).withValues(channelValues).build();
        ops.add(channelUpdate);
        
        if (cursor != null) {
            cursor.close();
        }
        
        try {
            // Provider exceptions are rethrown unchecked; any other exception is printed and the
            // method still returns queued.
            contentResolver.applyBatch(ProviderAuthority.getAuthority(), ops);
        } catch (RemoteException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (OperationApplicationException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return queued;
    }
    
    /**
     * Queue downloads for all articles in a channel
     * Returns count of articles queued for download
     */
    public static int queueChannelDownloads(ContentResolver contentResolver, String channelId) {
        int count = 0;
        
        Cursor cursor = contentResolver.query(
            ArticleUris.articlesByChannelUri(channelId), 
            ArticlesQuery.PROJECTION, 
            null, null, 
            "res_create_time DESC, _id DESC"
        );
        
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                // Only queue if not already downloaded
                if (cursor.getInt(6) != 1 || cursor.getInt(7) != 1) {
                    // Column 13 is need_download; articles already queued are skipped, so repeated
                    // calls do not reset their need_download_add_time or add to the count.
                    if (cursor.getInt(13) != 1) {
                        values.put("need_download", Integer.valueOf(1));
                        values.put("is_subscribe", Integer.valueOf(1));
                        values.put("need_download_add_time", Long.valueOf(System.currentTimeMillis()));
                        ContentProviderOperation update = ContentProviderOperation.newUpdate(ArticleUris.articleUri(
                            cursor.getString(1))).withValues(values).build();
                        ops.add(update);
                        // The count matches the number of update operations added, for example 3
                        // when three incomplete, unqueued articles are found; it is returned even
                        // if applying the batch fails in a way that is only printed.
                        count++;
                    }
                }
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        try {
            // The batch is applied even when empty, for a channel whose articles are all
            // downloaded or already queued.
            contentResolver.applyBatch(ProviderAuthority.getAuthority(), ops);
        } catch (RemoteException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (OperationApplicationException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return count;
    }
    
    /**
     * Queue download for a single article
     * Returns 1 if the article was queued, 0 otherwise
     */
    public static int queueArticleDownload(ContentResolver contentResolver, String uuid) {
        int queued = 0;
        
        // getArticleByUuid returns null for an unknown uuid, and the next lines read its fields,
        // so the uuid must exist.
        MediaArticle article = getArticleByUuid(contentResolver, uuid);
        ContentValues values = new ContentValues();
        
        // Only queue if not already downloaded
        if (article.audio_downloaded != 1 || article.downloaded != 1) {
            // Same rule as queueChannelDownloads: incomplete and not yet queued; the update is
            // applied directly rather than batched.
            if (article.need_download != 1) {
                values.put("need_download", Integer.valueOf(1));
                values.put("is_subscribe", Integer.valueOf(1));
                values.put("need_download_add_time", Long.valueOf(System.currentTimeMillis()));
                contentResolver.update(ArticleUris.articleUri(uuid), values, null, null);
                // 1 only when the update was issued; the number of rows the provider changed is
                // not checked.
                queued = 1;
            }
        }
        
        return queued;
    }
    
    /**
     * Build article download operation, or null if nothing needs queueing
     */
    private static ContentProviderOperation buildArticleDownloadOperation(ContentResolver contentResolver, String uuid) {
        ContentProviderOperation operation = null;
        
        MediaArticle article = getArticleByUuid(contentResolver, uuid);
        ContentValues values = new ContentValues();
        
        // Only queue if not already downloaded
        if ((article.audio_downloaded != 1 || article.downloaded != 1) && article.need_download != 1) {
            // The flags set match queueArticleDownload, but the caller gets an operation to batch,
            // or null when the article is complete or already queued.
            values.put("need_download", Integer.valueOf(1));
            values.put("is_subscribe", Integer.valueOf(1));
            values.put("need_download_add_time", Long.valueOf(System.currentTimeMillis()));
            operation = ContentProviderOperation.newUpdate(ArticleUris.articleUri(uuid)).withValues(values).build();
        }
        
        return operation;
    }
    
    /**
     * Build article home operation
     */
    public static ContentProviderOperation buildArticleHomeOperation(ContentResolver contentResolver, MediaArticle mediaArticle) {
        ContentProviderOperation operation = null;
        
        
        ContentValues values = new ContentValues();
        Cursor cursor = contentResolver.query(
            ArticleUris.articleUri(mediaArticle.uuid), 
            ArticlesQuery.PROJECTION, 
            null, null, null
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            // Column 2 is in_home_page; rows already on the home page produce no operation.
            int localInHomePage = cursor.getInt(2);
            if (localInHomePage == 0) {
                fillArticleValues(mediaArticle, values);
                values.put("in_home_page", Integer.valueOf(1));
                // The uuid from the stored row addresses the update, which then rewrites all
                // article fields plus in_home_page.
                String uuid = cursor.getString(1);
                cursor.close();
                operation = ContentProviderOperation.newUpdate(ArticleUris.articleUri(uuid)).withValues(values).build();
            } else {
                cursor.close();
            }
        } else {
            fillArticleValues(mediaArticle, values);
            values.put("in_home_page", Integer.valueOf(1));
            if (cursor != null) {
                cursor.close();
            }
            operation = ContentProviderOperation.newInsert(ArticleUris.CONTENT_URI).withValues(values).build();
        }
        
        return operation;
    }
    
    /**
     * Build article feature operation
     */
    public static ContentProviderOperation buildArticleFeatureOperation(ContentResolver contentResolver, MediaArticle mediaArticle) {
        ContentProviderOperation operation = null;
        
        
        ContentValues values = new ContentValues();
        Cursor cursor = contentResolver.query(
            ArticleUris.articleUri(mediaArticle.uuid), 
            ArticlesQuery.PROJECTION, 
            null, null, null
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            // Column 21 is is_in_feature; rows already featured produce no operation.
            int localIsInFeature = cursor.getInt(21);
            if (localIsInFeature == 0) {
                // For existing rows only is_in_feature is written; the other stored article fields
                // are left untouched.
                values.put("is_in_feature", Integer.valueOf(1));
                String uuid = cursor.getString(1);
                cursor.close();
                operation = ContentProviderOperation.newUpdate(ArticleUris.articleUri(uuid)).withValues(values).build();
            } else {
                cursor.close();
            }
        } else {
            // A missing article is inserted with all fields and is_in_feature set to 1.
            fillArticleValues(mediaArticle, values);
            values.put("is_in_feature", Integer.valueOf(1));
            if (cursor != null) {
                cursor.close();
            }
            operation = ContentProviderOperation.newInsert(ArticleUris.CONTENT_URI).withValues(values).build();
        }
        
        return operation;
    }
    
    /**
     * Fill ContentValues with channel data
     */
    private static void fillChannelValues(MediaChannel mediaChannel, ContentValues contentValues) {
        // Every caller's channel must have non-null updatetime and create_time, because both are
        // turned into milliseconds below.
        contentValues.put("channel_description", mediaChannel.channel_description);
        contentValues.put("channel_id", mediaChannel.channel_id);
        contentValues.put("has_image", Integer.valueOf(mediaChannel.has_image));
        contentValues.put("name", mediaChannel.name);
        contentValues.put("purchase_id", mediaChannel.purchase_id);
        contentValues.put("thumbnail_url", mediaChannel.thumbnail_url);
        contentValues.put("updatetime", Long.valueOf(mediaChannel.updatetime.getTime()));
        contentValues.put("downloads_count", mediaChannel.downloads_count);
        contentValues.put("article_count", Integer.valueOf(mediaChannel.article_count));
        contentValues.put("create_time", Long.valueOf(mediaChannel.create_time.getTime()));
        // The category id is stored as cateid, the column getChannelsByCategory filters on.
        contentValues.put("cateid", mediaChannel.categoryId);
        contentValues.put("type", Integer.valueOf(mediaChannel.type));
        contentValues.put("buy", Integer.valueOf(mediaChannel.buy));
        // local_updatetime is the wall-clock time of building the values, not of applying the
        // operation.
        contentValues.put("local_updatetime", Long.valueOf(System.currentTimeMillis()));
    }
    
    /**
     * Fill ContentValues with category data
     * When withLanguage is set, the stored category ID gets the language appended
     */
    private static void fillCategoryValues(ChannelCategory channelCategory, ContentValues contentValues, boolean withLanguage) {
        if (withLanguage) {
            // Example: id "7" with lang "zh" stores "7_zh", the key getCategoryById reaches on its
            // second pass.
            contentValues.put("category_id", channelCategory.id + "_" + channelCategory.lang);
        } else {
            contentValues.put("category_id", channelCategory.id);
        }
        contentValues.put("name", channelCategory.name);
        contentValues.put("description", channelCategory.description);
        contentValues.put("img", channelCategory.img);
        contentValues.put("createtime", Long.valueOf(channelCategory.createtime.getTime()));
        contentValues.put("lastupdatetime", Long.valueOf(channelCategory.lastupdatetime.getTime()));
        contentValues.put("category_order", Integer.valueOf(channelCategory.order));
        contentValues.put("category_state", Integer.valueOf(channelCategory.state));
        // category_language is the column getCategoriesByLanguage filters on; for the non-"zh"
        // path it holds whatever lang the object has, possibly null.
        contentValues.put("category_language", channelCategory.lang);
    }
    
    /**
     * Fill ContentValues with article data
     */
    private static void fillArticleValues(MediaArticle mediaArticle, ContentValues contentValues) {
        // res_create_time and res_update_time must be non-null on the article, since both are
        // converted to milliseconds below.
        contentValues.put("author_id", mediaArticle.author_id);
        contentValues.put("author_name", mediaArticle.author_name);
        contentValues.put("bigimg_url", mediaArticle.bigimg_url);
        contentValues.put("channel_id", mediaArticle.channel_id);
        contentValues.put("dislike_count", Integer.valueOf(mediaArticle.dislike_count));
        contentValues.put("downloads_count", Integer.valueOf(mediaArticle.downloads_count));
        contentValues.put("res_create_time", Long.valueOf(mediaArticle.res_create_time.getTime()));
        contentValues.put("excerpt", mediaArticle.excerpt);
        contentValues.put("has_audio", Integer.valueOf(mediaArticle.has_audio));
        contentValues.put("has_image", Integer.valueOf(mediaArticle.has_image));
        contentValues.put("home_page_url", mediaArticle.home_page_url);
        contentValues.put("lang", mediaArticle.lang);
        contentValues.put("like_count", Integer.valueOf(mediaArticle.like_count));
        // The object's open_count overwrites the stored value, so an update built from fresh
        // server data resets local open counts to whatever the object holds.
        contentValues.put("open_count", Integer.valueOf(mediaArticle.open_count));
        contentValues.put("publisher_id", mediaArticle.publisher_id);
        contentValues.put("publisher_name", mediaArticle.publisher_name);
        contentValues.put("res_update_time", Long.valueOf(mediaArticle.res_update_time.getTime()));
        contentValues.put("res_tags", mediaArticle.res_tags);
        contentValues.put("source_copyright", mediaArticle.source_copyright);
        contentValues.put("thumbnail_url", mediaArticle.thumbnail_url);
        contentValues.put("title", mediaArticle.title);
        contentValues.put("uuid", mediaArticle.uuid);
        contentValues.put("specialtitle", mediaArticle.specialtitle);
        contentValues.put("action", mediaArticle.action);
        contentValues.put("source_url", mediaArticle.source_url);
        // The article type goes into the type column, read back as column 16 and compared by the
        // upsert builders.
        contentValues.put("type", Integer.valueOf(mediaArticle.article_type));
        contentValues.put("buy", Integer.valueOf(mediaArticle.buy));
        // has_translation is stored under art_has_trans and read back from column 22.
        contentValues.put("art_has_trans", Integer.valueOf(mediaArticle.has_translation));
    }
    
    /**
     * Save log to database
     * @param body Log body string
     */
    private static void saveLog(ContentResolver contentResolver, String body) {
        ContentValues values = new ContentValues();
        // Only the body is written; getLogs returns entries by descending _id, so newest first.
        values.put("log_body", body);
        contentResolver.insert(LogUris.CONTENT_URI, values);
    }
    
    
    
    /**
     * Save sentence translation to database
     * Inserts directly and always returns null
     */
    public static ContentProviderOperation saveSentenceTranslation(ContentResolver contentResolver, MediaSentenceResponse sentenceResponse, String info) {
        ContentValues values = new ContentValues();
        values.put("media_artid", sentenceResponse.id);
        values.put("media_info", info);
        values.put("media_translate_state", sentenceResponse.state);
        // The row is inserted immediately; the returned null means there is nothing left to add to
        // a batch.
        contentResolver.insert(SentenceUris.CONTENT_URI, values);
        return null;
    }
    
    
    /**
     * Build sentence update operation
     * @param sentenceResponse The sentence response to update
     * @param info The info string
     * @return ContentProviderOperation for batch application
     */
    private static ContentProviderOperation buildSentenceUpdate(MediaSentenceResponse sentenceResponse, String info) {
        ContentValues values = new ContentValues();
        values.put("media_artid", sentenceResponse.id);
        values.put("media_info", info);
        values.put("media_translate_state", sentenceResponse.state);
        
        // The update is addressed by sentenceUri built from the response id, and also rewrites
        // media_artid to that same id.
        return ContentProviderOperation.newUpdate(SentenceUris.sentenceUri(sentenceResponse.id)).withValues(values).build();
    }
    
    
    
    /**
     * Get sentence translation from database
     * @param artid The article ID to look up
     * @return MediaTrans with lrc and state, or null if the query fails or nothing is found
     */
    public static MediaTrans getSentenceTranslation(ContentResolver contentResolver, String artid) {
        MediaTrans translation = null;
        Cursor cursor = null;
        try {
            // Query failures are caught and printed; the cursor is then null and the method
            // returns null.
            cursor = contentResolver.query(
                SentenceUris.CONTENT_URI,
                MediaSentence.MediaSentenceQuery.PROJECTION,
                "media_artid = ?",
                new String[]{artid},
                null
            );
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        
        if (cursor != null && cursor.moveToFirst()) {
            // Every matching row overwrites translation, so with several rows for the same id the
            // last one returned wins.
            do {
                MediaTrans mediaTrans = new MediaTrans();
                mediaTrans.lrc = cursor.getString(2);
                mediaTrans.state = cursor.getString(3);
                // Column 2 holds the lrc text and column 3 the state, read as strings.
                translation = mediaTrans;
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return translation;
    }
    
    /**
     * Get logs from database, newest first
     * @return ArrayList of Log objects
     */
    public static ArrayList getLogs(ContentResolver contentResolver) {
        ArrayList logs = new ArrayList();
        
        // Sorting by _id descending lists the most recently inserted logs first.
        Cursor cursor = contentResolver.query(
            LogUris.CONTENT_URI,
            Log.LogsQuery.PROJECTION,
            null, null,
            "_id DESC"
        );
        
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Log log = new Log();
                // Only column 1, the log body, is copied into each Log.
                log.logBody = cursor.getString(1);
                logs.add(log);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        return logs;
    }
    
    /**
     * Count log entries
     * @return Number of logs in database, 0 if the query fails
     */
    private static int countLogs(ContentResolver contentResolver) {
        int count = 0;
        // A null cursor yields 0, the same as an empty table.
        Cursor cursor = contentResolver.query(
            LogUris.CONTENT_URI, 
            Log.LogsQuery.PROJECTION, 
            null, null, null
        );
        
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        
        return count;
    }
    
    /**
     * Clear all logs
     */
    public static void clearLogs(ContentResolver contentResolver) {
        // A null selection deletes every row behind the log URI.
        contentResolver.delete(LogUris.CONTENT_URI, null, null);
    }
    
    /**
     * Create placeholder article for restored data
     * Marked as downloaded, with "-10000" as channel_id
     * @param uuid The article UUID
     * @return MediaArticle with placeholder values
     */
    public static MediaArticle createRestoreArticle(String uuid) {
        // The article is flagged fully downloaded and given fixed literal values for its other
        // fields, so it can pass through fillArticleValues without null dates.
        MediaArticle article = new MediaArticle();
        article.uuid = uuid;
        article.downloaded = 1;
        article.audio_downloaded = 1;
        article.channel_id = "-10000";
        // The title ends with the current milliseconds, so two calls made in different
        // milliseconds get different titles.
        article.title = "restoreDataArticle -" + System.currentTimeMillis();
        article.author_id = "123";
        article.author_name = "";
        article.bigimg_url = "";
        article.dislike_count = 0;
        article.downloads_count = 1;
        // Both dates are set to now, which fillArticleValues requires to be non-null.
        article.res_create_time = new java.util.Date(System.currentTimeMillis());
        article.excerpt = "";
        article.has_audio = 1;
        article.has_image = 1;
        article.home_page_url = "";
        article.lang = "";
        article.like_count = 0;
        article.publisher_id = " 1";
        article.publisher_name = " 1";
        article.res_update_time = new java.util.Date(System.currentTimeMillis());
        article.res_tags = " 1";
        article.source_copyright = " 1";
        article.thumbnail_url = " 1";
        article.specialtitle = " 1";
        article.action = " 1";
        article.source_url = " 1";
        article.article_type = 0;
        article.buy = 0;
        article.has_translation = 0;
        return article;
    }
	    
    /**
     * Create a channel with placeholder values
     * @param channelId The channel ID
     * @param channelName The channel name
     * @return MediaChannel with placeholder values
     */
    public static MediaChannel createChannel(String channelId, String channelName) {
        // Fills every field fillChannelValues reads, so the result can be passed to
        // buildChannelInsert without null dates.
        MediaChannel channel = new MediaChannel();
        channel.channel_id = channelId;
        channel.name = channelName;
        // has_cache is set on the object, but fillChannelValues does not write has_cache, so the
        // flag does not reach the provider through buildChannelInsert.
        channel.has_cache = 1;
        channel.channel_description = "";
        channel.has_image = 0;
        channel.purchase_id = "-1";
        // updatetime, create_time and local_last_updatetime all take the current time at creation.
        channel.updatetime = new java.util.Date(System.currentTimeMillis());
        channel.downloads_count = "1024";
        channel.article_count = 1024;
        channel.create_time = new java.util.Date(System.currentTimeMillis());
        channel.local_last_updatetime = new java.util.Date(System.currentTimeMillis());
        channel.categoryId = "-100";
        channel.type = 0;
        channel.buy = 0;
        channel.thumbnail_url = "http://www.placeholder.example";
        return channel;
    }
	    
    /**
     * Build article insert operation
     * Marks the article as downloaded and needing download
     * @param article The article to insert
     * @return ContentProviderOperation for batch insert
     */
    public static ContentProviderOperation buildArticleInsert(MediaArticle article) {
        ContentValues contentValues = new ContentValues();
        fillArticleValues(article, contentValues);
        // downloaded and need_download are both set to 1 while audio_downloaded is not written, so
        // the inserted row matches the queue query if its audio flag is 0.
        contentValues.put("downloaded", Integer.valueOf(1));
        contentValues.put("need_download", Integer.valueOf(1));
        return ContentProviderOperation.newInsert(ArticleUris.CONTENT_URI).withValues(contentValues).build();
    }
    
    /**
     * Build article update operation if the stored article has changed
     * Compares res_update_time, buy and type with the stored row
     * @param mediaArticle The new version of the article
     * @return ContentProviderOperation for update, or null if the article is missing or unchanged
     */
    public static ContentProviderOperation buildArticleUpdateIfChanged(ContentResolver contentResolver, MediaArticle mediaArticle) {
        ContentProviderOperation operation = null;

        ContentValues values = new ContentValues();

        Cursor cursor = contentResolver.query(
            ArticleUris.articleUri(mediaArticle.uuid),
            ArticlesQuery.PROJECTION,
            null, null, null
        );

        if (cursor != null && cursor.moveToFirst()) {
            // Article exists - compare fields
            long localUpdateTime = cursor.getLong(12);
            long newUpdateTime = mediaArticle.res_update_time.getTime();

            // Only update if fields changed
            if (localUpdateTime == newUpdateTime && mediaArticle.buy == cursor.getInt(15)
                && mediaArticle.article_type == cursor.getInt(16)) {
                // Identical update time, buy and type mean no operation; unlike
                // buildArticleUpsert, the session stamp is neither compared nor written.
                cursor.close();
            } else {
                // Any difference rewrites all article fields, including open_count from the
                // object.
                fillArticleValues(mediaArticle, values);
                cursor.close();
                operation = ContentProviderOperation.newUpdate(ArticleUris.articleUri(mediaArticle.uuid)).withValues(values).build();
            }
        } else if (cursor != null) {
            // A missing article yields null rather than an insert, so this builder only updates.
            cursor.close();
        }

        return operation;
    }

    /**
     * Build article insert operation, marking it as downloaded and needing download
     * @param article Article to insert
     * @return ContentProviderOperation for batch insert
     */
    public static ContentProviderOperation buildArticleDownloadInsert(ContentResolver contentResolver, MediaArticle article) {
        ContentValues contentValues = new ContentValues();

        Cursor cursor = contentResolver.query(
            ArticleUris.articleUri(article.uuid),
            ArticlesQuery.PROJECTION,
            null, null, null
        );

        // Fill all fields unconditionally
        fillArticleValues(article, contentValues);
        // Same flags as buildArticleInsert; the insert is built whether or not a row with this
        // uuid already exists.
        contentValues.put("downloaded", Integer.valueOf(1));
        contentValues.put("need_download", Integer.valueOf(1));
        if (cursor != null) {
            cursor.close();
        }

        // The caller gets an insert operation in every case.
        return ContentProviderOperation.newInsert(ArticleUris.CONTENT_URI).withValues(contentValues).build();
    }

    /**
     * Build channel insert operation
     * @param channel The channel to insert
     * @return ContentProviderOperation for batch insert
     */
    public static ContentProviderOperation buildChannelInsert(MediaChannel channel) {
        ContentValues contentValues = new ContentValues();
        // The insert carries all fields from fillChannelValues, without last_insert_time or
        // in_home_page.
        fillChannelValues(channel, contentValues);
        return ContentProviderOperation.newInsert(ChannelUris.CONTENT_URI).withValues(contentValues).build();
    }
    
    /**
     * Build channel insert/update operation, same as buildChannelUpsert
     * @return ContentProviderOperation for insert/update, or null if no change needed
     */
    public static ContentProviderOperation buildChannelOperation(ContentResolver contentResolver, MediaChannel mediaChannel) {
        // Delegates unchanged, so the result is an insert, an update stamped with lastActiveTime,
        // or null.
        return buildChannelUpsert(contentResolver, mediaChannel);
    }

}
