/*
 * Runs the tablet main page under a large-screen configuration, so the pad layouts and fragments
 * are inflated. The tests cover the feature grid and channel list, the category split view,
 * search, the options menu, the load failure and the back dialog. Each test starts from the
 * PadMainPageActivity built in start() after the base URL is set, and reaches its fragments
 * through pagerAdapter.getFragment. waitFor lets background loads and image fetches finish between
 * real sleeps and looper time. Two tests reuse one grid cell for several articles and check that a
 * cover arriving late never lands on the wrong article.
 */
package com.altatro.gucdxj.ui.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.altatro.app.R;
import com.altatro.app.util.NetworkUtils;
import com.altatro.dict.DictConstants;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.server.ContentServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w960dp-h600dp")
public class PadMainPageActivityTest {

    /**
     * The controller is kept so a test can drive a configuration change on the same activity that
     * main refers to.
     */
    ActivityController<PadMainPageActivity> controller;
    PadMainPageActivity main;

    @Before
    public void start() throws Exception {
        NetworkUtils.baseUrl = ContentServer.start(0);
        main = (controller = Robolectric.buildActivity(PadMainPageActivity.class).setup()).get();
    }

    @Test
    public void featureTabShowsTheHomepageAndRefreshesByPulling() throws Exception {
        PadFeatureFragment feature = (PadFeatureFragment) main.pagerAdapter.getFragment(0);
        // Both the article grid and the channel list hold three entries once the homepage has
        // loaded.
        waitFor(() -> feature.gridView.getCount() == 3 && feature.listView.getCount() == 3);
        View cell = feature.gridView.getAdapter().getView(0, null, feature.gridView);
        assertEquals("Rain is on its way", ((TextView) cell.findViewById(R.id.article_title)).getText().toString());
        assertEquals("Business Weekly", ((MediaChannel) feature.channels.get(0)).name);
        // the "channel" item opens its channel, a paid channel the purchase screen
        assertEquals("201", click(feature.gridView, 1).getStringExtra("channelId"));
        assertEquals("com.altatro.reader.ui.PurchaseActivity", click(feature.listView, 0).getComponent().getClassName());

        // Emptying both lists first means the wait below passes only after the pull has reloaded
        // them.
        feature.articles.clear();
        feature.channels.clear();
        pull(feature.refreshScrollView);
        waitFor(() -> feature.articles.size() == 3 && feature.channels.size() == 3 && !feature.refreshScrollView.isRefreshing());
    }

    @Test
    public void menuOpensSettingsTheAlarmClockAndTheCacheManager() {
        // onCreateOptionsMenu fills the MenuBuilder; items 2, 3 and 4 are expected to open
        // settings, the alarm clock and the cache manager, in that order.
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        String[] screens = {"SettingListActivity", "ClockListActivity", "CacheManagerListActivity"};
        for (int i = 0; i < screens.length; i++) {
            main.onOptionsItemSelected(menu.getItem(2 + i));
            assertEquals("com.altatro.reader.ui." + screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void featureGridCellsFitTheirColumnsAfterATurn() throws Exception {
        PadFeatureFragment feature = (PadFeatureFragment) main.pagerAdapter.getFragment(0);
        waitFor(() -> feature.gridView.getChildCount() == 3);
        // "+port" adds portrait to the current qualifiers, and configurationChange then applies it
        // to the same activity.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Each column is the screen width less 16 pixels, split in three with integer division; a
        // 600-pixel width gives (600 - 16) / 3 = 194.
        assertEquals((main.getResources().getDisplayMetrics().widthPixels - 16) / 3, feature.gridView.getColumnWidth());
        assertEquals(feature.gridView.getColumnWidth(), feature.gridView.getChildAt(2).getWidth());
    }

    @Test
    public void aReusedCellKeepsItsOwnCoverWhenTheEarlierOneArrivesLater() throws Exception {
        PadFeatureFragment feature = (PadFeatureFragment) main.pagerAdapter.getFragment(0);
        waitFor(() -> feature.gridView.getCount() == 3);
        // The first two articles' covers point at PNG files among the test's classpath resources.
        for (int i = 0; i < 2; i++)
            ((MediaArticle) feature.articles.get(i)).bigimg_url = getClass().getResource("/stubdata/articles/a100" + (i + 1) + "/data/cover.png").toString();
        // A separately built cell for article 1 supplies the bitmap to compare against once it has
        // loaded.
        ImageView kept = (ImageView) feature.articleAdapter.getView(1, null, feature.gridView).findViewById(R.id.article_image);
        waitFor(() -> kept.getDrawable() != null);
        // a cell starts on the first cover, then is reused for the second, whose picture is kept; the first comes after
        View cell = feature.articleAdapter.getView(0, null, feature.gridView);
        // The same cell is reused for article 1 while article 0's cover may still be loading into
        // it.
        feature.articleAdapter.getView(1, cell, feature.gridView);
        // Fifty rounds of 20 ms of looper and real time give both loads about a second to finish,
        // in whatever order.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The reused cell holds the very bitmap loaded for article 1, not article 0's.
        assertSame(((BitmapDrawable) kept.getDrawable()).getBitmap(),
                ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.article_image)).getDrawable()).getBitmap());
    }

    @Test
    public void aReusedCellShowsNoOtherCoverWhileItsOwnIsOnItsWayOrMissing() throws Exception {
        PadFeatureFragment feature = (PadFeatureFragment) main.pagerAdapter.getFragment(0);
        waitFor(() -> feature.gridView.getCount() == 3);
        ((MediaArticle) feature.articles.get(0)).bigimg_url = getClass().getResource("/stubdata/articles/a1021/data/cover.png").toString();
        ((MediaArticle) feature.articles.get(1)).bigimg_url = NetworkUtils.baseUrl + "/not-yet.png";
        ((MediaArticle) feature.articles.get(2)).bigimg_url = "";
        View cell = feature.articleAdapter.getView(0, null, feature.gridView);
        ImageView cover = (ImageView) cell.findViewById(R.id.article_image);
        // The cell starts out holding article 0's cover.
        waitFor(() -> cover.getDrawable() != null);
        feature.articleAdapter.getView(1, cell, feature.gridView);
        // Reused for article 1, whose cover has not arrived, the cell drops article 0's picture at
        // once.
        assertNull(cover.getDrawable());
        feature.articleAdapter.getView(0, cell, feature.gridView);
        // Back to article 0 and then straight to article 2, whose URL is empty: the cover stays
        // null.
        feature.articleAdapter.getView(2, cell, feature.gridView);
        assertNull(cover.getDrawable());
    }

    @Test
    public void splitViewShowsACategorysChannelsOpensOneAndAPaidOneStaysUnpaid() throws Exception {
        main.tabPager.setCurrentItem(1);
        PadSplitViewFragment split = (PadSplitViewFragment) main.pagerAdapter.getFragment(1);
        // Two categories load; clicking category 0 fills items with its channels.
        waitFor(() -> split.categoryAdapter.getCount() == 2);
        ListView categories = (ListView) split.getView().findViewById(R.id.category_list);
        categories.performItemClick(categories, 0, 0);
        waitFor(() -> split.items.size() == 2 && split.listView.getAdapter() != null);
        // newest first: the paid "Business Weekly", then "Daily News"
        Intent open = click(split.listView, 1);
        assertEquals("com.altatro.reader.ui.ArticlesActivity", open.getComponent().getClassName());
        assertEquals("101", open.getStringExtra("channelId"));

        // The paid channel starts no activity. Its purchase attempt ends in the request_failed
        // toast, and buy stays 0.
        assertNull(click(split.listView, 0));
        waitFor(() -> !split.purchasing && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.request_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((MediaChannel) split.items.get(0)).buy);

        // the history keys load nothing and leave the shown list as it is
        split.selectedKey = DictConstants.PLACEHOLDER_KEY;
        // refresh(false) with this key completes the load but leaves the two channels already
        // shown.
        split.refresh(false);
        waitFor(() -> split.loadComplete);
        assertEquals(2, split.listView.getAdapter().getCount());
        // a split view that was left while its download ran has no list to fill
        assertNull(new RefreshChannelsTask(new PadSplitViewFragment()).doInBackground("101"));
    }

    @Test
    public void searchFindsChannels() throws Exception {
        PadSearchFragmentActivity search = Robolectric.buildActivity(PadSearchFragmentActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_box)).setText("fab");
        // Typing "fab" runs the search, and only Fables matches.
        waitFor(() -> search.channels.size() == 1);
        assertEquals("Fables", ((MediaChannel) search.channels.get(0)).name);
        ListView results = (ListView) search.findViewById(R.id.result_list);
        results.performItemClick(results, 0, 0);
        assertEquals("201", shadowOf(search).getNextStartedActivity().getStringExtra("channelId"));
        ((EditText) search.findViewById(R.id.search_box)).setText("");
        // Once the looper runs, the cleared text has emptied the results.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, search.channels.size());
    }

    @Test
    public void unreachableServerShowsTheLoadFailure() throws Exception {
        NetworkUtils.baseUrl = "http://127.0.0.1:1";
        PadMainPageActivity offline = Robolectric.buildActivity(PadMainPageActivity.class).setup().get();
        // The wait ends once loading is false and the last toast is loadFailedToast; main is used
        // here only for getString.
        waitFor(() -> !offline.loading && main.getString(R.string.loadFailedToast).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, offline.loadingView.getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() {
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the dialog, and the activity must not be finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }

    /** A finger drawn down the view from its top, then lifted. */
    private static void pull(View view) {
        // Starts at y 20, moves every 20 pixels from 40 to 400 (19 moves) and lifts at 400, all at
        // x 100, with each event timed y ms after the down.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 20)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /**
     * The started intent is read from the activity taken from the list's context; it is null when
     * nothing started.
     */
    private Intent click(AbsListView list, int position) {
        list.performItemClick(list, position, position);
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    /**
     * Runs up to 250 rounds of 20 ms looper time plus 20 ms real sleep, about 5 s of sleeping,
     * then asserts the condition.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
