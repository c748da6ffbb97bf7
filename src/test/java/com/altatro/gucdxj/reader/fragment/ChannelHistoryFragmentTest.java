/*
 * Drives the reading history, the cache tab, the download list, the cache manager and the start
 * screen's cleanup under Robolectric. All of them work on the same three articles, which
 * storeArticles writes through the content resolver and marks read. Each test builds its activity
 * and reaches its fragment by id or by the pager's switcher tag. It then acts through row clicks,
 * dispatched touch events and dialog buttons. Finally it checks the fragment's lists, the started
 * intents, the toasts and the files under each article's directory. The private helpers idle the
 * main looper after each action, so rows, dialogs and slide animations reflect the queued work
 * before they are read.
 */
package com.altatro.gucdxj.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.R;
import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.provider.ArticleUris;
import com.altatro.gucdxj.provider.ProviderAuthority;
import com.altatro.reader.ui.CacheManagerListActivity;
import com.altatro.reader.ui.ChannelHistoryActivity;
import com.altatro.reader.ui.DownloadListActivity;
import com.altatro.reader.ui.SplashActivity;
import com.altatro.reader.ui.TabManagerActivity;
import com.altatro.server.ContentServer;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** History, downloaded channels, cache manager and download list over articles stored as the app stores them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelHistoryFragmentTest {

    /**
     * Resolver of the test application, set in storeArticles and used afterwards to read articles
     * back once the screens have acted on them.
     */
    private ContentResolver cr;

    /** Read: a1, a2 and a3 (a1 and a3 in "Alpha", a2 in "Beta"); a1 downloaded, a2 waiting to download. */
    @Before
    public void storeArticles() throws Exception {
        // The base URL comes from ContentServer.start and is set first, so every activity built
        // later in the test finds it.
        NetworkUtils.baseUrl = ContentServer.start(0);
        cr = RuntimeEnvironment.getApplication().getContentResolver();
        // All channel and article upserts are applied as one batch; the channels go in ahead of
        // the articles, and each article upsert also takes its channel object.
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        MediaChannel alpha = MediaDataUtils.createChannel("c1", "Alpha");
        MediaChannel beta = MediaDataUtils.createChannel("c2", "Beta");
        batch.add(MediaDataUtils.buildChannelUpsert(cr, alpha));
        batch.add(MediaDataUtils.buildChannelUpsert(cr, beta));
        // Created times 3000, 2000 and 1000 make a1 the newest and a3 the oldest; the history test
        // expects the order a1 a3 a2, so Alpha's two articles stay together ahead of Beta's.
        batch.add(MediaDataUtils.buildArticleUpsert(cr, article("a1", "c1", 3000), alpha));
        batch.add(MediaDataUtils.buildArticleUpsert(cr, article("a2", "c2", 2000), beta));
        batch.add(MediaDataUtils.buildArticleUpsert(cr, article("a3", "c1", 1000), alpha));
        cr.applyBatch(ProviderAuthority.getAuthority(), batch);
        for (String uuid : new String[]{"a1", "a2", "a3"}) {
            // as the reader marks a played article
            ContentValues read = new ContentValues();
            // Each article is flagged through its own article URI; the history test expects all
            // three as rows.
            read.put("art_isread", 1);
            cr.update(ArticleUris.buildArticleUri(uuid), read, null, null);
        }
        // a1 gets a real index.html under its article directory before it is marked downloaded, so
        // NetworkUtils.isArticleDownloaded has a file to find and, later, to see removed.
        File page = new File(NetworkUtils.getArticleDir("a1"), "index.html");
        page.getParentFile().mkdirs();
        new FileWriter(page).append("<html/>").close();
        // Both the article and its audio are marked downloaded and channel c1 is flagged as having
        // cache; the cache tab test expects Alpha as its only channel.
        MediaDataUtils.markArticleDownloaded(cr, "a1");
        MediaDataUtils.markAudioDownloaded(cr, "a1");
        MediaDataUtils.setChannelHasCache(cr, "c1");
        // a2 goes into the download queue; the download list test expects it as its single row,
        // titled "Title a2".
        MediaDataUtils.queueArticleDownload(cr, "a2");
    }

    @Test
    public void historyGroupsByChannelOpensDownloadsAndDeletes() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragment inflated
        // under R.id.history_fragment already holds its list.
        ChannelHistoryActivity activity = Robolectric.buildActivity(ChannelHistoryActivity.class).setup().get();
        ChannelHistoryFragment history = (ChannelHistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.history_fragment);
        ListView list = history.listView;
        assertEquals("a1 a3 a2", uuids(history));
        // The channel header shows on row 0 and is hidden on row 1, because both rows are Alpha's;
        // row 2 starts Beta's group and shows its header again.
        assertEquals(View.VISIBLE, row(list, 0, R.id.channel_layout).getVisibility());
        assertEquals(View.GONE, row(list, 1, R.id.channel_layout).getVisibility());
        assertEquals("Beta", ((TextView) row(list, 2, R.id.channel_title)).getText().toString());

        // Tapping the article part opens ReaderActivity on a1 without the auto extra.
        row(list, 0, R.id.article_layout).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.altatro.reader.ui.ReaderActivity", open.getComponent().getClassName());
        assertEquals("a1", open.getStringExtra("articleId"));
        assertFalse(open.hasExtra("auto"));
        // a1 is already downloaded, so its download button opens the reader with auto set to true
        // instead of queueing the article.
        row(list, 0, R.id.download_button).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("auto", false));
        // a3 is not downloaded, so the first tap sets its need_download to 1 in the provider.
        row(list, 1, R.id.download_button).performClick();
        assertEquals(1, MediaDataUtils.getArticleByUuid(cr, "a3").need_download);
        row(list, 1, R.id.download_button).performClick();  // a second tap: a3 waits
        assertEquals(activity.getString(R.string.article_download_queued), ShadowToast.getTextOfLatestToast());
        // a2 was queued in storeArticles, so even its first tap only gets the queued toast.
        row(list, 2, R.id.download_button).performClick();
        assertEquals(activity.getString(R.string.article_download_queued), ShadowToast.getTextOfLatestToast());

        // a drag that is cancelled springs back, so the row still slides out after another row was moved a little
        View a3 = list.getChildAt(1), a2 = list.getChildAt(2);
        // Touches go to the ListView at the row's vertical centre, with x as the horizontal
        // position; from 20 to 100 is an 80-pixel drag, which is then cancelled.
        touch(list, a3, MotionEvent.ACTION_DOWN, 20);
        touch(list, a3, MotionEvent.ACTION_MOVE, 100);
        touch(list, a3, MotionEvent.ACTION_CANCEL, 100);
        // A shorter 40-pixel drag on a2 ends with ACTION_UP instead of a cancel.
        touch(list, a2, MotionEvent.ACTION_DOWN, 20);
        touch(list, a2, MotionEvent.ACTION_MOVE, 60);
        touch(list, a2, MotionEvent.ACTION_UP, 60);
        // One simulated second of looper time lets the posted animation frames run before the real
        // slide starts.
        idle(1000);
        // sliding a3's row out asks, and confirming takes it out of the history
        slide(list, a3);
        // confirm compares the dialog's message with the resource string before it presses the
        // positive button, so a different dialog fails here.
        confirm(R.string.delete_article_message);
        // Only a3 is gone; a1 and a2 keep their order.
        assertEquals("a1 a2", uuids(history));

        // a long press on Alpha's header deletes its articles and their downloads
        row(list, 0, R.id.channel_layout).performLongClick();
        confirm(R.string.delete_all_articles_message);
        assertEquals("a2", uuids(history));
        // The group delete also removed a1's files on disk, not just its row.
        assertFalse(NetworkUtils.isArticleDownloaded("a1"));

        // the menu's "clear history" empties it without asking
        shadowOf(activity).clickMenuItem(2);
        // An empty history joins to the empty string, and the fragment's empty view becomes
        // visible.
        assertEquals("", uuids(history));
        assertEquals(View.VISIBLE, history.emptyView.getVisibility());
        // random order over an empty history has no article to go to
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("key_loop_play_article_mode", 3).commit();
        // With no articles left, even a uuid that was in the history yields null.
        assertNull(history.getNextArticleId("a1"));
        // the fragment also goes into a container, as a transaction puts it
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChannelHistoryFragment()).commit();
        // executePendingTransactions runs the add straight away, so the fragment is created inside
        // the test, where any failure surfaces.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void cacheTabListsDownloadedChannelsUntilTheCacheManagerClearsThem() throws Exception {
        // Fragments in the tab pager are looked up by the tag FragmentPagerAdapter gives them:
        // android:switcher, the pager id, then the position.
        TabManagerActivity main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        // the pager's third tab
        ChannelCacheListFragment cache = (ChannelCacheListFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.tab_pager + ":2");
        // In this list, position 0 is the download-list row, so channels start at position 1 while
        // cache.channels starts at index 0.
        ListView list = cache.getListView();
        // the download-list row, then Alpha, the only channel with a stored article
        assertEquals(1, cache.channels.size());
        assertEquals("Alpha", cache.channels.get(0).name);
        // The empty view stays gone while a channel is listed; it turns visible once the cache
        // manager has cleared everything.
        assertEquals(View.GONE, cache.getView().findViewById(android.R.id.empty).getVisibility());
        assertEquals(DownloadListActivity.class.getName(), click(main, list, 0).getComponent().getClassName());
        Intent channel = click(main, list, 1);
        assertEquals("com.altatro.reader.ui.ArticlesActivity", channel.getComponent().getClassName());
        assertEquals("c1", channel.getStringExtra("channelId"));
        // isCache travels as the string "true", not as a boolean extra.
        assertEquals("true", channel.getStringExtra("isCache"));

        DownloadListActivity downloads = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        ListView queue = (ListView) downloads.findViewById(android.R.id.list);
        assertEquals(1, queue.getCount());
        // The queued a2 shows as a single TextView row with its title.
        assertEquals("Title a2", ((TextView) queue.getChildAt(0)).getText().toString());

        CacheManagerListActivity manager = Robolectric.buildActivity(CacheManagerListActivity.class).setup().get();
        // Row 0 of the cache manager asks for confirmation, and its positive button clears every
        // stored download.
        click(manager, (ListView) manager.findViewById(android.R.id.list), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The checks that follow need the work posted by the clearing to have run, both on disk
        // and in the provider.
        idle(100);
        assertFalse(NetworkUtils.isArticleDownloaded("a1"));
        assertEquals(0, MediaDataUtils.getChannelsWithArticles(cr, true).size());
        // The cache tab's list, built earlier in this test, has emptied without the test
        // rebuilding it.
        assertEquals(0, cache.channels.size());
        assertEquals(View.VISIBLE, cache.getView().findViewById(android.R.id.empty).getVisibility());
        // the restart offer is left alone: it ends the process
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theStartRemovesDownloadsOlderThanTheChosenAge() throws Exception {
        // a3 downloaded now, a1 eight days ago
        File page = new File(NetworkUtils.getArticleDir("a3"), "index.html");
        // The directory is created first, because FileWriter cannot create a file inside a missing
        // directory.
        page.getParentFile().mkdirs();
        new FileWriter(page).append("<html/>").close();
        MediaDataUtils.markArticleDownloaded(cr, "a3");
        // Moving a1's page back eight days puts it past a one-week limit, while a3's page, written
        // just now, stays inside it.
        new File(NetworkUtils.getArticleDir("a1"), "index.html").setLastModified(System.currentTimeMillis() - Duration.ofDays(8).toMillis());
        CacheManagerListActivity manager = Robolectric.buildActivity(CacheManagerListActivity.class).setup().get();
        // Row 1 of the cache manager opens the list of ages, and clicking an item there chooses
        // the age the start screen goes by.
        click(manager, (ListView) manager.findViewById(android.R.id.list), 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);  // "Articles older than a week"
        // Storage is reported as mounted before the start screen is built, and the test expects
        // the cleanup to run during that setup.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(NetworkUtils.isArticleDownloaded("a1"));
        // The removal also resets a1's downloaded flag in the provider to 0, besides deleting the
        // page.
        assertEquals(0, MediaDataUtils.getArticleByUuid(cr, "a1").downloaded);
        // a3 was downloaded just now, so it survives the cleanup.
        assertTrue(NetworkUtils.isArticleDownloaded("a3"));
    }

    /**
     * Builds an unsaved article titled "Title " plus its uuid, whose created and updated times are
     * both the given epoch milliseconds.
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

    /**
     * Joins the uuids of the fragment's current articles with single spaces, in list order; an
     * empty list gives "".
     */
    private static String uuids(ChannelHistoryFragment history) {
        StringBuilder s = new StringBuilder();
        for (com.altatro.gucdxj.io.model.MediaArticleDataModel m : history.articles)
            s.append(s.length() == 0 ? "" : " ").append(m.article.uuid);
        return s.toString();
    }

    /**
     * Idles first so pending adapter refreshes reach the list; position is an index among the
     * drawn children, not an adapter position.
     */
    private static View row(ListView list, int position, int id) {
        idle(0);
        return list.getChildAt(position).findViewById(id);
    }

    /**
     * Swipes along the row's vertical centre from x 20 to 10 pixels short of the right edge, in
     * 20-pixel steps timed x ms after the down. For a 200-pixel list that means moves at 40 to 180
     * and an up at 190.
     */
    private static void slide(ListView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int x = 40; x <= list.getWidth() - 10; x += 20)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, list.getWidth() - 10, y, 0));
        idle(1000);
    }

    /**
     * Sends one event of the given action to the list, not the row, so the list's own touch
     * handling sees the gesture.
     */
    private static void touch(ListView list, View row, int action, float x) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, row.getTop() + row.getHeight() / 2f, 0));
    }

    private static void confirm(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /**
     * Clicks with the list as the view and the position as both position and id, and returns the
     * next started intent, or null when none started.
     */
    private static Intent click(Activity activity, ListView list, int position) {
        list.performItemClick(list, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Advances the paused main looper by millis and runs whatever falls due; idle(0) runs only
     * what is due now.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
