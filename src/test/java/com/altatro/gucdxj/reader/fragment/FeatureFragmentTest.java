/*
 * Checks the phone feature tab and the feature history list, both of which load their data in the
 * background from the base URL that ContentServer.start returns. Every check therefore waits
 * first. The static helpers serve both tests. waitFor alternates real sleeps with main-looper time
 * until a condition holds. tapRow and rowText build a row through the adapter, so they also reach
 * positions that are not drawn. next idles the looper before it reads the started intent.
 */
package com.altatro.gucdxj.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.EudicApplication;
import com.altatro.app.R;
import com.altatro.app.util.NetworkUtils;
import com.altatro.reader.ui.FeatureHistoryListActivity;
import com.altatro.reader.ui.TabManagerActivity;
import com.altatro.server.ContentServer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureFragmentTest {

    @Before
    public void pointAtStandIn() throws Exception {
        // Storage is reported as mounted and the base URL is set before any activity is built in
        // the tests.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NetworkUtils.baseUrl = ContentServer.start(0);
    }

    /**
     * Polls up to 200 times. Each round sleeps 25 ms of real time for background threads and then
     * runs 100 ms of looper time, so about 5 s of sleeping pass before the final assert fails.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.call());
    }

    /**
     * Idles the main looper first, so a start posted by the click has run, then returns the next
     * started intent or null.
     */
    static Intent next(Activity activity) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds a fresh view for the position through the adapter rather than reading a drawn child.
     */
    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * The clicked view is a freshly built row for that position, so rows off screen can be tapped
     * too.
     */
    static Intent tapRow(Activity activity, ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(activity);
    }

    /**
     * Sends a down and then an up 50 ms later at (20, 20) in the view's own coordinates, so the
     * view's own tap handling decides what opens.
     */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
    }

    @Test
    public void featureTabShowsTheHomepageAndEachTapOpensWhatTheCodeSays() throws Exception {
        TabManagerActivity activity = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        final FeatureFragment feature = (FeatureFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.tab_pager + ":0");
        // Three pager articles and three bottom channels mean the homepage has loaded.
        waitFor(() -> feature.articles.size() == 3 && feature.bottomChannels.size() == 3);

        // pager: an article opens the reader and makes the tab the reader's navigator
        assertEquals("Rain is on its way", feature.specialTitleView.getText().toString());
        // A real touch pair rather than performClick, so the pager handles the tap itself.
        tap(feature.viewPager);
        Intent reader = next(activity);
        assertEquals("com.altatro.reader.ui.ReaderActivity", reader.getComponent().getClassName());
        assertEquals("a1001", reader.getStringExtra("articleId"));
        // assertSame: the application's articleNavigator is this exact fragment instance, not
        // merely an equal one.
        assertSame(feature, ((EudicApplication) activity.getApplication()).articleNavigator);
        // a "channel" item opens its channel's articles, an "ad" its link
        feature.viewPager.setCurrentItem(1);
        assertEquals("New channel: Fables", feature.specialTitleView.getText().toString());
        // The indicator's click acts on the pager's current item, so moving to item 1 first makes
        // it open a channel.
        feature.countIndicator.performClick();
        Intent channel = next(activity);
        assertEquals("com.altatro.reader.ui.ArticlesActivity", channel.getComponent().getClassName());
        assertEquals("201", channel.getStringExtra("channelId"));
        feature.viewPager.setCurrentItem(2);
        feature.countIndicator.performClick();
        assertEquals("http://www.example.com/offer", next(activity).getDataString());

        // rows: header, title, no-subscription row, title, recommended channels (paid one first)
        ListView list = feature.listView;
        // Seven rows: the header, a title, the no-subscription row, a title, and three channels at
        // rows 4 to 6.
        assertEquals(7, list.getCount());
        assertEquals("com.altatro.reader.ui.CategoryListActivity", tapRow(activity, list, 2).getComponent().getClassName());
        assertEquals("Business Weekly", rowText(list, 4, R.id.feature_channel_name));
        // The paid channel at row 4 opens PurchaseActivity instead of its articles.
        assertEquals("com.altatro.reader.ui.PurchaseActivity", tapRow(activity, list, 4).getComponent().getClassName());
        assertEquals("101", tapRow(activity, list, 5).getStringExtra("channelId"));

        // a subscription shows up as a top row after its broadcast, and opens that channel
        MediaDataUtils.setChannelSubscription(activity.getContentResolver(), "201", true, false);
        android.support.v4.content.LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("com.altatro.subscribe_update"));
        waitFor(() -> feature.topChannels.size() == 1);
        // The subscribed channel now sits at row 2, where the no-subscription row was.
        assertEquals("Fables", rowText(list, 2, R.id.feature_channel_name));
        assertEquals("201", tapRow(activity, list, 2).getStringExtra("channelId"));
    }

    @Test
    public void featureHistoryListsPagesOnRefreshesByPullAndOpensEachRow() throws Exception {
        FeatureHistoryListActivity activity = Robolectric.buildActivity(FeatureHistoryListActivity.class).setup().get();
        final FeatureHistoryListFragment history = (FeatureHistoryListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.feature_history_fragment);
        // The first page holds 25 articles, and the wait also requires the pull view to have
        // stopped refreshing.
        waitFor(() -> history.articles.size() == 25 && !history.refreshView.isRefreshing());
        ListView list = history.listView;
        assertEquals("a1001", history.articles.get(0).uuid);

        // the last loaded row opens its article (list position = index + 1 under the pull header)
        assertEquals(history.articles.get(24).uuid, tapRow(activity, list, 25).getStringExtra("articleId"));
        assertEquals("a1001", tapRow(activity, list, 1).getStringExtra("articleId"));
        // the context menu acts on the pressed row
        final ContextMenu.ContextMenuInfo pressed = new AdapterView.AdapterContextMenuInfo(null, 2, 2);
        history.onContextItemSelected(new RoboMenuItem(1) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return pressed;
            }
        });
        // List position 2 is articles index 1 because of the pull header, so only that article
        // gets need_download 1.
        assertEquals(1, MediaDataUtils.getArticleByUuid(activity.getContentResolver(), history.articles.get(1).uuid).need_download);
        assertEquals(0, MediaDataUtils.getArticleByUuid(activity.getContentResolver(), history.articles.get(2).uuid).need_download);

        // the footer row asks for the next page; the short page ends the paging
        list.getAdapter().getView(26, null, list);
        // The second page brings 5 more, for 25 + 5 = 30; the adapter then reports the same 30.
        waitFor(() -> history.articles.size() == 30 && history.reachedEnd);
        assertEquals(30, history.adapter.getCount());

        // a pull from the top loads again (the pull gesture itself is the library's; its listener is the fragment's)
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener) listener.get(history.refreshView)).onRefresh(history.refreshView);
        // isRefreshing is already true when onRefresh returns, before the load completes.
        assertTrue(history.isRefreshing);
        waitFor(() -> !history.isRefreshing && !history.refreshView.isRefreshing());
        assertFalse(history.articles.isEmpty());

        // the fragment also goes into a container, as a transaction puts it
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FeatureHistoryListFragment()).commit();
        // Runs the add at once, so the fragment's creation happens inside this test.
        activity.getSupportFragmentManager().executePendingTransactions();
    }
}
