/*
 * Drives the subscription download path end to end. setUp points NetworkUtils at a freshly started
 * ContentServer, collects the subscription and download broadcasts from LocalBroadcastManager, and
 * calls ArticleDownloader.fetchChannels("1") before each test. Each test marks channels
 * subscribed, then triggers EudicApplication.showSubscribeResult or a UI action that starts the
 * service. runService then calls EudicTingSubscribeService.onHandleIntent synchronously on the
 * test thread and drains the main looper. Results are checked on stored files through
 * NetworkUtils, on provider rows through MediaDataUtils, and on the order of the broadcast
 * actions.
 */
package com.altatro.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageButton;

import com.altatro.api.config.AppConstants;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.EudicApplication;
import com.altatro.app.R;
import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.provider.ArticleUris;
import com.altatro.gucdxj.provider.ChannelUris;
import com.altatro.gucdxj.provider.LogUris;
import com.altatro.gucdxj.provider.ProviderAuthority;
import com.altatro.reader.ui.ChannelHistoryActivity;
import com.altatro.server.ContentServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EudicTingSubscribeServiceTest {

    private final EudicApplication app = (EudicApplication) RuntimeEnvironment.getApplication();
    private final ContentResolver cr = app.getContentResolver();
    /**
     * Every matching broadcast is kept in arrival order. The tests compare action sequences and
     * read extras by index, so the order matters.
     */
    private final List<Intent> received = new ArrayList<Intent>();

    @Before
    public void setUp() throws Exception {
        // start(0) returns the base URL that NetworkUtils then uses for every request in the test.
        NetworkUtils.baseUrl = ContentServer.start(0);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {AppConstants.ACTION_SUBSCRIBE_UPDATE, AppConstants.ACTION_SUBSCRIBE_CLEAR,
                AppConstants.ACTION_ARTICLE_SUBSCRIBE_DOWNLOAD_FINISH, AppConstants.ACTION_ARTICLE_SUBSCRIBE_DOWNLOAD_SERVER_ERROR,
                AppConstants.ACTION_NOT_WIFI_DOWNLOAD_ERROR, AppConstants.ACTION_ARTICLE_DOWNLOAD_FINISH,
                AppConstants.ACTION_DOWNLOAD_ARTICLE_START, AppConstants.ACTION_DOWNLOAD_ARTICLE_FINISH})
            filter.addAction(action);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
        ArticleDownloader.getInstance().fetchChannels("1");
    }

    @Test
    public void newArticlesOfSubscribedChannelsAreDownloaded() throws Exception {
        subscribe("101");  // a1001 came out after the subscription, a1002 before
        // Channel 999 is inserted with buildChannelInsert rather than an upsert and then
        // subscribed locally. The sync is expected to reset its subscribe flag to 0.
        cr.applyBatch(ProviderAuthority.getAuthority(), new ArrayList<>(List.of(
                MediaDataUtils.buildChannelInsert(MediaDataUtils.createChannel("999", "Gone")))));
        MediaDataUtils.setChannelSubscription(cr, "999", true, false);  // the server does not know it

        // With a count of 2 the toast reads as asserted below. The service this call starts is the
        // one runService takes next.
        EudicApplication.showSubscribeResult(app, 2);
        assertEquals("2 new articles are being downloaded", ShadowToast.getTextOfLatestToast());
        runService();

        // Only the article published after subscribe_time is stored with its audio, and the
        // channel gains has_cache.
        assertTrue(NetworkUtils.isStoredArticle("a1001") && NetworkUtils.isAudioDownloaded("a1001"));
        assertFalse(NetworkUtils.isStoredArticle("a1002"));
        assertEquals(1, MediaDataUtils.getChannelById(cr, "101").has_cache);
        assertEquals(0, MediaDataUtils.getChannelById(cr, "999").subscribe);
        assertEquals(1, EudicTingSubscribeService.pendingCount);
        // The broadcasts must arrive in exactly this order. Index 4,
        // ACTION_ARTICLE_DOWNLOAD_FINISH, carries the downloaded article's id.
        assertEquals(List.of(AppConstants.ACTION_ARTICLE_SUBSCRIBE_DOWNLOAD_FINISH, AppConstants.ACTION_SUBSCRIBE_CLEAR,
                AppConstants.ACTION_SUBSCRIBE_UPDATE, AppConstants.ACTION_DOWNLOAD_ARTICLE_START,
                AppConstants.ACTION_ARTICLE_DOWNLOAD_FINISH, AppConstants.ACTION_ARTICLE_SUBSCRIBE_DOWNLOAD_FINISH,
                AppConstants.ACTION_DOWNLOAD_ARTICLE_FINISH), actions());
        assertEquals("a1001", received.get(4).getStringExtra("articleId"));
    }

    @Test
    public void wifiOnlyHoldsTheQueueAndARefusedArticleLeavesIt() throws Exception {
        subscribe("102");  // a1021 is paid and not bought
        // commit writes the preference synchronously, so it is in place before the service reads
        // it. With wifi only on, the run emits ACTION_NOT_WIFI_DOWNLOAD_ERROR and keeps a1021 as
        // the next queued article.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(AppConstants.SUBSCRIBE_WIFI_ONLY_KEY, true).commit();
        EudicApplication.showSubscribeResult(app, 0);
        runService();
        assertTrue(actions().contains(AppConstants.ACTION_NOT_WIFI_DOWNLOAD_ERROR));
        assertEquals("a1021", MediaDataUtils.getNextArticleToDownload(cr).uuid);

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(AppConstants.SUBSCRIBE_WIFI_ONLY_KEY, false).commit();
        // received is cleared so that index 2 below refers only to the second run. With wifi only
        // off, the server refuses a1021 with status 402, the article leaves the queue, and nothing
        // is stored.
        received.clear();
        EudicApplication.showSubscribeResult(app, 0);
        runService();
        Intent error = received.get(2);
        assertEquals(AppConstants.ACTION_ARTICLE_SUBSCRIBE_DOWNLOAD_SERVER_ERROR, error.getAction());
        assertEquals("402", error.getStringExtra("status"));
        assertNull(MediaDataUtils.getNextArticleToDownload(cr));
        assertFalse(NetworkUtils.isStoredArticle("a1021"));
    }

    @Test
    public void theListeningHistoryShowsAnArticleTheSyncDownloaded() throws Exception {
        ArticleDownloader.getInstance().syncHomepage();  // stores a1001
        ContentValues read = new ContentValues();
        read.put("art_isread", 1);
        cr.update(ArticleUris.buildArticleUri("a1001"), read, null, null);
        // The history activity is built after the read flag is set, and the main looper is idled
        // so its posted work runs before the button is clicked.
        ChannelHistoryActivity history = Robolectric.buildActivity(ChannelHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        history.findViewById(R.id.download_button).performClick();  // queues a1001 and starts the sync
        runService();
        ImageButton icon = (ImageButton) history.findViewById(R.id.download_button);
        // After the service run the button shows the read icon, identified by the resource id its
        // drawable was created from.
        assertEquals(R.drawable.ic_article_read, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void moreThanTenPlayLogsArePostedAndCleared() {
        // AsyncTask work runs inline, so each uploadLogsIfNeeded call has posted and cleared
        // before the next assert.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        int posted = ContentServer.logs.size();
        // When i is 10, ten logs exist and the upload must post nothing. The eleventh insert, with
        // id a10010, passes ten, so the final call posts one entry containing that id and then
        // empties the table.
        for (int i = 0; i < 11; i++) {
            if (i == 10) {
                app.uploadLogsIfNeeded();
                assertEquals(posted, ContentServer.logs.size());
            }
            ContentValues values = new ContentValues();
            values.put("log_body", "{'key':'play','value':{'id':'a100" + i + "'}}");
            cr.insert(LogUris.CONTENT_URI, values);
        }
        app.uploadLogsIfNeeded();
        assertEquals(posted + 1, ContentServer.logs.size());
        assertTrue(ContentServer.logs.get(posted).contains("'id':'a10010'"));
        assertEquals(0, MediaDataUtils.getLogs(cr).size());
    }

    /**
     * subscribe_time is overwritten with a fixed millisecond instant, so articles split into
     * before and after it on every run, as a1001 and a1002 do.
     */
    private void subscribe(String channelId) {
        MediaDataUtils.setChannelSubscription(cr, channelId, true, false);
        ContentValues values = new ContentValues();
        values.put("subscribe_time", 1700000095000L);
        cr.update(ChannelUris.channelUri(channelId), values, null, null);
    }

    /**
     * Takes the next service the app started and requires its action to be ACTION_SYNC; if nothing
     * was started, started is null and the test fails there. onHandleIntent is called directly, so
     * the work finishes on the test thread before the looper is idled.
     */
    private void runService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Intent.ACTION_SYNC, started.getAction());
        Robolectric.buildService(EudicTingSubscribeService.class, started).create().get().onHandleIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> actions() {
        List<String> actions = new ArrayList<String>();
        for (Intent intent : received)
            actions.add(intent.getAction());
        return actions;
    }
}
