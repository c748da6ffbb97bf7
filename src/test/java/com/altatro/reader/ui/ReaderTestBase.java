/*
 * Shared setup and helpers for the reader tests. The setup points NetworkUtils at the URL returned
 * by ContentServer.start(0) and makes every shadow media source last 3000 ms. It also turns off
 * the help pages and inserts articles a1001 and a1002 under channel 101, which is named Daily
 * News. open builds the activity, waits for its load, checks the page's asset scripts, feeds the
 * sentence ranges, and calls the page finish that the shadow WebView never sends itself. await is
 * the polling helper for work done on other threads.
 */
package com.altatro.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.provider.ArticleUris;
import com.altatro.gucdxj.provider.ChannelUris;
import com.altatro.server.ContentServer;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Opens the reader over the content server stand-in, with the article rows in the provider. */
abstract class ReaderTestBase {

    ActivityController<ReaderActivity> controller;
    ReaderActivity reader;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        NetworkUtils.baseUrl = ContentServer.start(0);
        // Every data source reports 3000 ms, the duration against which the tests' sentence times
        // and seek bar maximum are measured.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Context context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Help is off by default so the reader opens straight to the article; tests that need help
        // set the flag back first.
        prefs.edit().putBoolean("key_need_show_reader_helper", false).commit();
        for (String[] a : new String[][]{{"a1001", "Rain Expected"}, {"a1002", "New Library Opens"}}) {
            ContentValues v = new ContentValues();
            v.put("uuid", a[0]);
            v.put("title", a[1]);
            v.put("channel_id", "101");
            context.getContentResolver().insert(ArticleUris.CONTENT_URI, v);
        }
        ContentValues c = new ContentValues();
        c.put("channel_id", "101");
        c.put("name", "Daily News");
        context.getContentResolver().insert(ChannelUris.CONTENT_URI, c);
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, 25 ms apart (about 5 seconds), idling the main looper each time
        // so posted callbacks run. The final assert fails the test if the condition never holds.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Opens the reader on a1001 and lets the page finish, as the WebView would. */
    ReaderActivity open(String id) throws Exception {
        controller = Robolectric.buildActivity(ReaderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class).putExtra("articleId", id)).setup();
        reader = controller.get();
        await(() -> reader.articleLoaded);
        String html = shadowOf(reader.webView).getLastLoadDataWithBaseURL().data;
        Matcher script = Pattern.compile("file:///android_asset/([^']+)").matcher(html);
        int scripts = 0;
        for (; script.find(); scripts++)
            reader.getAssets().open(script.group(1)).close();
        assertEquals(4, scripts);
        // Takes the value of the sentence time range field from the HTML and hands it to the JS
        // handler, as the page would.
        new JsHandler(reader).fetchTimeRanges(html.replaceAll("(?s).*id=\"J_CIKU_sentence_time_range\" value=\"([^\"]*)\".*", "$1"));
        shadowOf(reader.webView).getWebViewClient().onPageFinished(reader.webView, "file://");
        // Waits until the reader has stopped loading after the replayed finish.
        await(() -> !reader.isLoading);
        return reader;
    }

    /**
     * The last URL loaded into the shadow WebView, read as the most recent JavaScript call to the
     * page.
     */
    String lastJs() {
        return shadowOf(reader.webView).getLastLoadedUrl();
    }

}
