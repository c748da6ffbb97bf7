/*
 * Tests ArticleListFragment hosted in ArticlesActivity, with NetworkUtils pointed at a freshly
 * started ContentServer. setUp clears the fragment's static selectMode and deleteMode and stores
 * three channels in one batch: 101 with two articles, 102 with one article and type 1, and 103
 * with 26 articles. open builds the activity for a channel id and waits until the fragment is no
 * longer busy. Helpers drive row menus, options, action mode and list clicks, and the tests check
 * the outcome through provider flags, NetworkUtils file checks, row text and started activities.
 */
package com.altatro.gucdxj.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.AppResourceIds;
import com.altatro.app.util.NetworkUtils;
import com.altatro.dict.util.JniApi;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.provider.ProviderAuthority;
import com.altatro.reader.ui.ArticlesActivity;
import com.altatro.reader.ui.LoginActivity;
import com.altatro.reader.ui.PurchaseActivity;
import com.altatro.reader.ui.ReaderActivity;
import com.altatro.server.ContentServer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The article list of a channel against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {

    private ContentResolver cr;
    private ArticlesActivity activity;

    @Before
    public void setUp() throws Exception {
        NetworkUtils.baseUrl = ContentServer.start(0);
        // Both modes are static fields, so they are reset here before any fragment is created.
        ArticleListFragment.selectMode = ArticleListFragment.deleteMode = false;
        cr = RuntimeEnvironment.getApplication().getContentResolver();
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(MediaDataUtils.buildChannelUpsert(cr, channel("101", 2, 0)));
        ops.add(MediaDataUtils.buildChannelUpsert(cr, channel("102", 1, 1)));
        ops.add(MediaDataUtils.buildChannelUpsert(cr, channel("103", 26, 0)));
        cr.applyBatch(ProviderAuthority.getAuthority(), ops);
    }

    /**
     * article_count sets how many articles a channel reports. For 103, with 26, the list shows a
     * first page of 25 and then loads one more. type 1 makes 102 the paid channel used in the
     * purchase test.
     */
    private static MediaChannel channel(String id, int articles, int type) {
        MediaChannel c = new MediaChannel();
        c.channel_id = id;
        c.name = "Channel " + id;
        c.article_count = articles;
        c.type = type;
        c.downloads_count = "1";
        c.categoryId = "1";
        c.updatetime = c.create_time = new Date(1700000000000L);
        return c;
    }

    private ArticleListFragment open(String channelId) throws Exception {
        activity = Robolectric.buildActivity(ArticlesActivity.class,
                new Intent().putExtra("channelId", channelId)).setup().get();
        final ArticleListFragment f = (ArticleListFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The activity's setup starts the load, so the fragment is returned only once busy is
        // false and the articles are present.
        waitFor(() -> !f.busy);
        return f;
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, about five
     * seconds in all, so background loads can post their results. The final assert fails the test
     * if the condition never held.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /**
     * Takes the next activity this activity started and returns its class name, or null when none
     * was started. Each call removes that entry from the shadow's queue.
     */
    private String startedActivity() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Fetches the article text and audio the way a download would and sets both flags in the
     * provider. It then sends the audio download finish action by its literal string, which the
     * list is expected to react to by showing the Downloaded marker.
     */
    private void land(String uuid) throws Exception {
        ArticleDownloader.getInstance().fetchArticle(uuid, new AtomicBoolean(true));
        ArticleDownloader.downloadAudio(uuid);
        MediaDataUtils.markArticleDownloaded(cr, uuid);
        MediaDataUtils.markAudioDownloaded(cr, uuid);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.altatro.article_audio_download_finish"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fresh row view is built for the index without a convertView, so the text shows the
     * adapter's current state.
     */
    private String rowInfo(ArticleListFragment f, int index) {
        return ((TextView) f.adapter.getView(index, null, f.listView).findViewById(AppResourceIds.article_row_info))
                .getText().toString();
    }

    /**
     * Presses the row's menu button and picks the item at that position in the dialog that opens.
     * In these tests item 1 queues an article that is not downloaded and removes the files of one
     * that is.
     */
    private void articleMenu(ArticleListFragment f, int index, int item) {
        f.adapter.getView(index, null, f.listView).findViewById(AppResourceIds.article_row_menu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wraps the id in ActionBarSherlock's MenuItemWrapper before passing it to the fragment's
     * onOptionsItemSelected. Id 3 enters select mode and id 4 enters delete mode.
     */
    private void option(ArticleListFragment f, int id) {
        f.onOptionsItemSelected(new MenuItemWrapper(new RoboMenuItem(id)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The action mode is closed by clicking the platform's action mode close button, looked up by
     * name in system resources. The tests check the effects of a selection only after this close.
     */
    private void closeActionMode() {
        activity.findViewById(Resources.getSystem().getIdentifier("action_mode_close_button", "id", "android"))
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int needDownload(String uuid) {
        return MediaDataUtils.getArticleByUuid(cr, uuid).need_download;
    }

    @Test
    public void listShowsFirstPageLoadsNextAtTheEndAndOpensTheReader() throws Exception {
        // Channel 103 has 26 articles: the first page holds 25, position 25 shows loadingView, and
        // reaching it loads the 26th.
        final ArticleListFragment f = open("103");
        assertEquals(25, f.articles.size());
        assertSame(f.loadingView, f.adapter.getView(25, null, f.listView));
        waitFor(() -> f.articles.size() == 26);
        assertEquals(26, f.adapter.getCount());

        // Position 1 is the first article after the list's single header, so the reader opens for
        // a3000.
        f.onListItemClick(f.listView, null, 1, 1);
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("a3000", reader.getStringExtra("articleId"));
    }

    @Test
    public void storedListOpensASecondTime() throws Exception {
        // Opening 101 a second time, with its articles already stored, must still list both of
        // them.
        open("101");
        ArticleListFragment f = open("101");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, f.adapter.getCount());
    }

    @Test
    public void downloadShowsItsMarkerOnceLandedAndDeleteRemovesTheFiles() throws Exception {
        ArticleListFragment f = open("101");
        articleMenu(f, 1, 1);
        assertEquals(1, needDownload("a1002"));
        assertTrue(rowInfo(f, 1).contains("Waiting to download"));

        land("a1002");
        assertTrue(rowInfo(f, 1).contains("Downloaded"));

        // Item 1 again, now on a downloaded row, removes both files and the Downloaded marker.
        articleMenu(f, 1, 1);
        assertFalse(NetworkUtils.isStoredArticle("a1002") || NetworkUtils.isAudioDownloaded("a1002"));
        assertFalse(rowInfo(f, 1).contains("Downloaded"));
    }

    @Test
    public void selectAndDeleteModesActOnTheChosenRows() throws Exception {
        ArticleListFragment f = open("101");
        land("a1001");
        // In select mode, clicking position 1 and closing the mode queues a1002 and leaves exactly
        // one header. Delete mode is entered next, and the same click at position 1 removes
        // a1001's files and its downloaded flag, while a1002 stays queued.
        option(f, 3);
        f.onListItemClick(f.listView, null, 1, 1);
        closeActionMode();
        assertEquals(1, needDownload("a1002"));
        assertTrue(rowInfo(f, 1).contains("Waiting to download"));
        assertFalse(ArticleListFragment.selectMode);
        assertEquals(1, f.listView.getHeaderViewsCount());

        option(f, 4);
        f.onListItemClick(f.listView, null, 1, 1);
        closeActionMode();
        assertFalse(NetworkUtils.isStoredArticle("a1001") || NetworkUtils.isAudioDownloaded("a1001"));
        assertEquals(0, MediaDataUtils.getArticleByUuid(cr, "a1001").downloaded);
        assertEquals(1, needDownload("a1002"));
    }

    @Test
    public void contextMenuInSelectModeActsOnThePressedRow() throws Exception {
        ArticleListFragment f = open("101");
        option(f, 3);
        // The Proxy answers only getItemId, with 1, and getMenuInfo, whose position 0 is the
        // pressed row; every other MenuItem call returns null. Even in select mode only that row
        // is queued: a1001 gets need_download 1 and a1002 keeps 0.
        final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, 0, 0);
        MenuItem item = (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class[] { MenuItem.class },
                (proxy, method, args) -> method.getName().equals("getItemId") ? (Object) 1
                        : method.getName().equals("getMenuInfo") ? info : null);
        f.onContextItemSelected(item);
        assertEquals(1, needDownload("a1001"));
        assertEquals(0, needDownload("a1002"));
    }

    @Test
    public void subscribeNeedsSignInAndToggles() throws Exception {
        final ArticleListFragment f = open("101");
        // With no user id, the click opens LoginActivity. Once tool_auth_UserId is set, each click
        // toggles the subscription, and the waits cover the fragment's channel model and the
        // provider row changing in the background.
        TextView button = (TextView) f.headerView.findViewById(AppResourceIds.header_subscribe_button);
        button.performClick();
        assertEquals(LoginActivity.class.getName(), startedActivity());

        JniApi.setAppSetting(JniApi.ptr_Customize(), "tool_auth_UserId", "7");
        button.performClick();
        waitFor(() -> f.channel.subscribe == 1);
        assertEquals("Subscribed", button.getText().toString());
        button.performClick();
        waitFor(() -> MediaDataUtils.getChannelById(cr, "101").subscribe == 0 && f.channel.subscribe == 0);
        assertEquals("Subscribe", button.getText().toString());
    }

    @Test
    public void unboughtPaidArticleGoesToSignInOrPurchase() throws Exception {
        // 102's article is paid and not bought. With no user name the click toasts and opens
        // LoginActivity; once tool_auth_UserName is set, the same click opens PurchaseActivity.
        ArticleListFragment f = open("102");
        f.onListItemClick(f.listView, null, 1, 1);
        assertEquals(LoginActivity.class.getName(), startedActivity());
        assertEquals("Please sign in to buy this article.", ShadowToast.getTextOfLatestToast());

        JniApi.setAppSetting(JniApi.ptr_Customize(), "tool_auth_UserName", "reader");
        f.onListItemClick(f.listView, null, 1, 1);
        assertEquals(PurchaseActivity.class.getName(), startedActivity());
    }
}
