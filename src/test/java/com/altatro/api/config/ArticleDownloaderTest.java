package com.altatro.api.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.altatro.app.util.NetworkUtils;
import com.altatro.server.ContentServer;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDownloaderTest {

    private final ArticleDownloader downloader = ArticleDownloader.getInstance();

    @Before
    public void pointAtStandIn() throws Exception {
        NetworkUtils.baseUrl = ContentServer.start(0);
    }

    @Test
    public void articleArchiveAudioAndResourcesLandWhereTheReaderLooks() throws Exception {
        downloader.fetchArticle("a1001", new AtomicBoolean(true));
        ArticleDownloader.downloadAudio("a1001");
        downloader.downloadArchive();

        assertTrue(NetworkUtils.isStoredArticle("a1001"));
        File dir = NetworkUtils.toArticleDir(NetworkUtils.getArticleKey("a1001"));
        assertTrue(NetworkUtils.readFile(new File(dir, "index.html")).contains("id=\"J_CIKU_sentence_time_range\" value=\"0,800,1600\""));
        assertTrue(new File(dir, "data/cover.png").exists());
        assertFalse(NetworkUtils.isRemoteArticle("a1001"));
        assertTrue(NetworkUtils.isAudioDownloaded("a1001"));
        assertTrue(NetworkUtils.getFile(NetworkUtils.resourceDir + "inner-min.js").exists());
        assertTrue(new File(NetworkUtils.getResourceZipPath()).exists());

        downloader.deleteArticle("a1001");
        assertFalse(NetworkUtils.isArticleDownloaded("a1001") || NetworkUtils.isAudioDownloaded("a1001"));
    }

    @Test
    public void refusedOrCancelledDownloadsStoreNothing() throws Exception {
        assertRefused("a1021", "402");
        assertRefused("missing", "404");
        assertFalse(downloader.purchase(9001));
        try {
            downloader.fetchArticle("a2001", new AtomicBoolean(false));
            fail();
        } catch (Exception expected) {
            assertFalse(NetworkUtils.isStoredArticle("a2001") || NetworkUtils.isRemoteArticle("a2001"));
        }
    }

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
