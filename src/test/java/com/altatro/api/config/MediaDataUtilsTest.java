/*
 * Exercises MediaDataUtils against the providers reached through the Robolectric application's
 * content resolver. Writes go either through batches of ContentProviderOperation that
 * MediaDataUtils builds, applied by the apply helper under ProviderAuthority's authority, or
 * through direct resolver inserts and updates. Each test then reads the rows back through
 * MediaDataUtils queries and asserts on the returned models. The channel and article helpers fix
 * the category and timestamps, so upserts and newest-first ordering give the same result on every
 * run. Each test uses its own channel and article ids.
 */
package com.altatro.api.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;

import com.altatro.app.io.model.Log;
import com.altatro.gucdxj.io.model.ChannelCategory;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.io.model.MediaSentenceResponse;
import com.altatro.gucdxj.provider.ArticleUris;
import com.altatro.gucdxj.provider.ChannelUris;
import com.altatro.gucdxj.provider.LogUris;
import com.altatro.gucdxj.provider.ProviderAuthority;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The data layer as the app calls it: MediaDataUtils over the provider the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class MediaDataUtilsTest {

    private Application app;
    private ContentResolver cr;

    @Before
    public void setUp() {
        // setUp fetches the application and its resolver before every test, so every helper and
        // query below goes through that one resolver.
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
    }

    /**
     * Null operations are dropped before applying because builders such as buildCategoryUpsert can
     * return null, as the category test asserts for an unchanged row. The list is copied into an
     * ArrayList because ContentResolver.applyBatch takes that type.
     */
    private void apply(ContentProviderOperation... ops) throws Exception {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        for (ContentProviderOperation op : ops) {
            if (op != null) {
                batch.add(op);
            }
        }
        cr.applyBatch(ProviderAuthority.getAuthority(), batch);
    }

    /**
     * The category is always "7", which getChannelsByCategory looks up later. updated is a
     * millisecond time, so an upsert with 2000 after one with 1000 presents a newer version of the
     * same id.
     */
    private static MediaChannel channel(String id, int updated) {
        MediaChannel c = MediaDataUtils.createChannel(id, "Channel " + id);
        c.categoryId = "7";
        c.updatetime = new Date(updated);
        return c;
    }

    /**
     * created sets both the create and update times, and the list is expected newest first: a1 at
     * 5000 is listed before a2 at 4000.
     */
    private static MediaArticle article(String uuid, String channelId, long created) {
        MediaArticle a = new MediaArticle();
        a.uuid = uuid;
        a.channel_id = channelId;
        a.title = "Title " + uuid;
        a.res_create_time = new Date(created);
        a.res_update_time = new Date(created);
        return a;
    }

    @Test
    public void channelsStoredThisSessionReadBackAndKeepTheirFlags() throws Exception {
        apply(MediaDataUtils.buildChannelUpsert(cr, channel("c1", 1000)));
        // Only c1 is stored in category "7", so the query must return exactly that row with the
        // name set by createChannel.
        List<MediaChannel> inCategory = MediaDataUtils.getChannelsByCategory(cr, "7", true);
        assertEquals(1, inCategory.size());
        assertEquals("Channel c1", inCategory.get(0).name);

        // has_cache and subscribe are set outside the upsert. A renamed, newer copy built fresh by
        // channel() is then upserted, and the asserts expect the new name while both flags stay at
        // 1.
        MediaDataUtils.setChannelHasCache(cr, "c1");
        apply(MediaDataUtils.buildChannelSubscribeOperation(cr, channel("c1", 1000)));
        MediaChannel changed = channel("c1", 2000);
        changed.name = "Renamed";
        apply(MediaDataUtils.buildChannelUpsert(cr, changed));

        MediaChannel stored = MediaDataUtils.getChannelById(cr, "c1");
        assertEquals("Renamed", stored.name);
        assertEquals(1, stored.has_cache);
        assertEquals(1, stored.subscribe);
        assertEquals(1, MediaDataUtils.getSubscribedChannels(cr).size());
        assertEquals(1, MediaDataUtils.getChannelsWithArticles(cr, false).size());
    }

    @Test
    public void articleFlagsSurviveReinsertAndBoughtArticlesStayBought() throws Exception {
        MediaChannel c = channel("c2", 1000);
        apply(MediaDataUtils.buildChannelUpsert(cr, c));
        // a1 is paid (article_type 1) and already bought. It is upserted against the stored
        // channel row, while a2 uses the in-memory model c, so both ways of passing the channel
        // are applied in one batch.
        MediaArticle paid = article("a1", "c2", 5000);
        paid.article_type = 1;
        paid.buy = 1;
        apply(MediaDataUtils.buildArticleUpsert(cr, paid, MediaDataUtils.getChannelById(cr, "c2")),
                MediaDataUtils.buildArticleUpsert(cr, article("a2", "c2", 4000), c));

        List<MediaArticle> listed = MediaDataUtils.getArticlesInChannel(cr, "c2", true);
        assertEquals(2, listed.size());
        assertEquals("a1", listed.get(0).uuid);
        assertEquals(1, listed.get(0).buy);

        // a1 is marked as downloaded, as having its audio downloaded and as read; the read flag is
        // set by a raw art_isread update on its uri. The download insert below must leave all
        // three as they are.
        MediaDataUtils.markArticleDownloaded(cr, "a1");
        MediaDataUtils.markAudioDownloaded(cr, "a1");
        ContentValues read = new ContentValues();
        read.put("art_isread", 1);
        cr.update(ArticleUris.buildArticleUri("a1"), read, null, null);
        // An insert on a stored uuid updates the row and keeps the flags it does not name.
        apply(MediaDataUtils.buildArticleDownloadInsert(cr, paid));

        // getChannelArticles is expected to return only cached articles. a1 is the single entry
        // after its downloads, and a2, never downloaded, stays out, as the size check below
        // confirms.
        MediaArticle cached = (MediaArticle) MediaDataUtils.getChannelArticles(cr, "c2").get(0);
        assertTrue(cached.isCached());
        assertEquals(1, cached.buy);
        // a1 shows up in the read history because of art_isread, and it still carries buy 1 from
        // the first upsert after the download insert.
        MediaArticle history = (MediaArticle) MediaDataUtils.getReadArticles(cr).get(0);
        assertEquals("a1", history.uuid);
        assertEquals(1, history.buy);
        assertEquals(1, MediaDataUtils.getChannelArticles(cr, "c2").size());
    }

    @Test
    public void articleWritesNotifyTheFeatureObserverAndResetClearsTheCache() throws Exception {
        MediaChannel c = channel("c3", 1000);
        apply(MediaDataUtils.buildChannelUpsert(cr, c),
                MediaDataUtils.buildArticleUpsert(cr, article("a3", "c3", 3000), c));
        // The count is kept in a one-element array because the anonymous observer can only capture
        // effectively final locals. The observer has a null handler, so onChange runs on the
        // notifying thread and the count is set before the assert.
        final int[] changes = {0};
        // notifyForDescendants is true, so changes notified on uris under ARTICLE_URI also count.
        cr.registerContentObserver(ChannelUris.ARTICLE_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        MediaDataUtils.markArticleDownloaded(cr, "a3");
        MediaDataUtils.markAudioDownloaded(cr, "a3");
        MediaDataUtils.setChannelHasCache(cr, "c3");
        assertTrue(changes[0] > 0);

        // resetArticleDownload takes the stored model. It is expected to clear both download flags
        // and the channel's has_cache, which was set only through setChannelHasCache.
        MediaDataUtils.resetArticleDownload(cr, MediaDataUtils.getArticleByUuid(cr, "a3"));
        MediaArticle reset = MediaDataUtils.getArticleByUuid(cr, "a3");
        assertEquals(0, reset.downloaded);
        assertEquals(0, reset.audio_downloaded);
        assertEquals(0, MediaDataUtils.getChannelById(cr, "c3").has_cache);
    }

    @Test
    public void zhCategoriesAreFoundUnderTheirPlainId() throws Exception {
        ChannelCategory cat = new ChannelCategory();
        cat.id = "12";
        cat.name = "News";
        cat.createtime = new Date(1);
        cat.lastupdatetime = new Date(2);
        // Category 12 saved for "zh" is stored with the id 12_zh. getCategoryById, given the app
        // context, still finds it under the plain "12".
        apply(MediaDataUtils.buildCategoryUpsert(cr, cat, "zh"));

        assertEquals("12_zh", MediaDataUtils.getCategoryById(cr, "12", app).id);
        assertEquals(1, MediaDataUtils.getCategoriesByLanguage(cr, "zh").size());
        // A second upsert of the unchanged category builds no operation and returns null, the case
        // apply filters out.
        assertNull(MediaDataUtils.buildCategoryUpsert(cr, cat, "zh"));
    }

    @Test
    public void logsAndTranslationsRoundTrip() throws Exception {
        ContentValues log = new ContentValues();
        log.put("log_body", "{'key':'play'}");
        // The row is written through com.altatro.gucdxj.provider.LogUris and counted through
        // com.altatro.app.provider.LogUris. Both must see the same single row.
        cr.insert(LogUris.CONTENT_URI, log);
        Cursor counted = cr.query(com.altatro.app.provider.LogUris.LOGS_URI, Log.LogsQuery.PROJECTION, null, null, null);
        assertEquals(1, counted.getCount());
        counted.close();
        // getLogs returns untyped entries, so the cast names the Log model in
        // com.altatro.gucdxj.io.model, not the imported com.altatro.app.io.model.Log.
        assertEquals("{'key':'play'}", ((com.altatro.gucdxj.io.model.Log) MediaDataUtils.getLogs(cr).get(0)).logBody);
        MediaDataUtils.clearLogs(cr);
        assertEquals(0, MediaDataUtils.getLogs(cr).size());

        MediaSentenceResponse response = new MediaSentenceResponse();
        response.id = "a7";
        response.state = "1";
        // Saving twice for id a7 keeps only the latest text: the lookup returns "second", not
        // "first".
        MediaDataUtils.saveSentenceTranslation(cr, response, "first");
        MediaDataUtils.saveSentenceTranslation(cr, response, "second");
        assertEquals("second", MediaDataUtils.getSentenceTranslation(cr, "a7").lrc);
    }
}
