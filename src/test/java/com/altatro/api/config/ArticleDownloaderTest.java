/*
 * Exercises ArticleDownloader under Robolectric against a local ContentServer started before each
 * test, with NetworkUtils.baseUrl pointing at that server. The checks read several kinds of
 * outcome: files that NetworkUtils finds on disk, a download counter in default shared
 * preferences, categories, channels and logs in the content provider read through MediaDataUtils,
 * and the request bodies that ContentServer records in its static logs list. Failures are expected
 * as exceptions whose message is the HTTP status text, such as "402" or "404". The AtomicBoolean
 * passed to fetchArticle lets the download proceed when true and makes it throw when false.
 */
package com.altatro.api.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.preference.PreferenceManager;

import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.provider.LogUris;
import com.altatro.server.ContentServer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleDownloaderTest {

    /**
     * getInstance returns one downloader that every test shares.
     */
    private final ArticleDownloader downloader = ArticleDownloader.getInstance();
    private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Runs before every test. Each call starts a server on a fresh free port and repoints baseUrl,
     * undoing any change a previous test made.
     */
    @Before
    public void pointAtStandIn() throws Exception {
        NetworkUtils.baseUrl = ContentServer.start(0);
    }

    @Test
    public void articleArchiveAudioAndResourcesLandWhereTheReaderLooks() throws Exception {
        // A true flag lets the download run to completion.
        downloader.fetchArticle("a1001", new AtomicBoolean(true));
        ArticleDownloader.downloadAudio("a1001");
        downloader.downloadCommonResources();

        assertTrue(NetworkUtils.isStoredArticle("a1001"));
        File dir = NetworkUtils.toArticleDir(NetworkUtils.getArticleDir("a1001"));
        // The stored page must carry the sentence time-range input with exactly this value.
        assertTrue(NetworkUtils.readFile(new File(dir, "index.html")).contains("id=\"J_CIKU_sentence_time_range\" value=\"0,800,1600\""));
        assertTrue(new File(dir, "data/cover.png").exists());
        // Once the article is stored, its zip is expected to be gone.
        assertFalse(NetworkUtils.hasArticleZip("a1001"));
        assertTrue(NetworkUtils.isAudioDownloaded("a1001"));
        assertTrue(NetworkUtils.getFile(NetworkUtils.resourceDir + "inner-min.js").exists());
        assertTrue(new File(NetworkUtils.getResourceZipPath()).exists());

        downloader.deleteArticle("a1001");
        // Deleting the article also removes its audio, so neither check may pass.
        assertFalse(NetworkUtils.isArticleDownloaded("a1001") || NetworkUtils.isAudioDownloaded("a1001"));
    }

    @Test
    public void eachArticleDownloadCountsTowardTheSignInGate() throws Exception {
        downloader.fetchArticle("a1002", new AtomicBoolean(true));
        // The same uuid is fetched twice, yet the counter is asserted to be 1, so a repeated fetch
        // of one article is counted once.
        downloader.fetchArticle("a1002", new AtomicBoolean(true));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt(AppConstants.DOWNLOAD_ARTICLE_COUNT_KEY, 0));
    }

    @Test
    public void refusedOrCancelledDownloadsStoreNothing() throws Exception {
        // The server answers "402" for a1021 and "404" for an unknown id, and in both cases the
        // article must not be stored.
        assertRefused("a1021", "402");
        assertRefused("missing", "404");
        assertFalse(downloader.purchase(9001));
        try {
            // A false flag must make fetchArticle throw, leaving neither an unpacked article nor a
            // zip behind.
            downloader.fetchArticle("a2001", new AtomicBoolean(false));
            fail();
        } catch (Exception expected) {
            assertFalse(NetworkUtils.isStoredArticle("a2001") || NetworkUtils.hasArticleZip("a2001"));
        }
    }

    @Test
    public void sentencePageIsTheTranslation() throws Exception {
        assertTrue(ArticleDownloader.get(AppConstants.SENTENCE_INDEX_URL + "a1001").contains("<p>请带伞。</p>"));
        try {
            ArticleDownloader.get(AppConstants.SENTENCE_INDEX_URL + "a2001");
            fail();
        } catch (Exception e) {
            // A missing sentence page surfaces as an exception whose message is just the status
            // code.
            assertEquals("404", e.getMessage());
        }
    }

    @Test
    public void categoriesAndChannelsLandInTheProvider() {
        assertTrue(downloader.fetchCategories("en"));
        // Both fetches return true when the server's data is stored in the provider.
        assertTrue(downloader.fetchChannels("1"));

        assertEquals(2, MediaDataUtils.getAllCategories(cr).size());
        ArrayList channels = MediaDataUtils.getChannelsByCategory(cr, "1", true);
        assertEquals(2, channels.size());
        // The first channel returned for category 1 is compared field by field against the
        // server's data.
        MediaChannel paid = (MediaChannel) channels.get(0);
        assertEquals("Business Weekly", paid.name);
        assertEquals(1, paid.type);
        assertEquals(0, paid.buy);
    }

    @Test
    public void playLogsArePostedAndClearedOnlyWhenTheServerTakesThem() throws Exception {
        log("{'key':'play','value':{'id':'a1001'}}");
        log("{'key':'play','value':{'id':'a2001'}}");
        // Points requests at an address where they fail, as the assertions that follow show: the
        // upload keeps both logs and fetchChannels returns false.
        NetworkUtils.baseUrl = "http://127.0.0.1:1";
        downloader.uploadLogs();
        assertFalse(downloader.fetchChannels("2"));
        assertEquals(2, MediaDataUtils.getLogs(cr).size());

        NetworkUtils.baseUrl = ContentServer.start(0);
        // ContentServer.logs is static and may already hold bodies from earlier tests, so the
        // count is taken as a baseline.
        int posted = ContentServer.logs.size();
        downloader.uploadLogs();
        // One POST carries both queued log bodies, and the local log table is then emptied.
        assertEquals(posted + 1, ContentServer.logs.size());
        String body = ContentServer.logs.get(posted);
        assertTrue(body.contains("'id':'a1001'") && body.contains("'id':'a2001'"));
        assertEquals(0, MediaDataUtils.getLogs(cr).size());
    }

    private void log(String body) {
        // Inserts one log row whose log_body column holds the given body, through the provider's
        // log URI.
        ContentValues values = new ContentValues();
        values.put("log_body", body);
        cr.insert(LogUris.CONTENT_URI, values);
    }

    /**
     * Expects fetchArticle to throw with the given status text as its message, and expects nothing
     * to be stored for that uuid.
     */
    private void assertRefused(String uuid, String status) {
        try {
            downloader.fetchArticle(uuid, new AtomicBoolean(true));
            fail();
        } catch (Exception e) {
            assertEquals(status, e.getMessage());
            assertFalse(NetworkUtils.isStoredArticle(uuid));
        }
    }
}
