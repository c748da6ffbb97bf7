/*
 * Follows the category, channel and search screens with NetworkUtils pointed at a freshly started
 * ContentServer. Each test builds activities with Robolectric and lets background loads finish
 * through waitFor. List clicks are made with performItemClick, and the intents they start are read
 * back from the activity's shadow, so every navigation step is checked through the intent it
 * produces. One test replaces the base URL with an address that cannot be reached and checks how
 * the failure is reported.
 */
package com.altatro.gucdxj.reader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.altatro.app.R;
import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.reader.ui.ArticlesActivity;
import com.altatro.reader.ui.ChannelsActivity;
import com.altatro.reader.ui.TabManagerActivity;
import com.altatro.server.ContentServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {

    @Before
    public void pointAtStandIn() throws Exception {
        // Every test starts the server and points NetworkUtils at it; the failure test then
        // replaces this URL.
        NetworkUtils.baseUrl = ContentServer.start(0);
    }

    @Test
    public void categoriesOpenChannelsWhichOpenArticles() throws Exception {
        TabManagerActivity main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        // The fragment is read from a static field on TabManagerActivity once setup has created
        // it.
        CategoryListFragment categories = TabManagerActivity.categoryListFragment;
        waitFor(() -> categories.getListAdapter().getCount() == 4);
        assertEquals("Stories", categories.categories.get(3).name);

        // Clicking position 2 of the category list starts ChannelsActivity with categoryId "1".
        Intent open = click(main, categories.getListView(), 2);
        assertEquals(ChannelsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("categoryId"));

        ChannelsActivity channels = Robolectric.buildActivity(ChannelsActivity.class, open).setup().get();
        ChannelListFragment list = list(channels);
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 2);
        // newest first: the paid "Business Weekly", then "Daily News"
        assertEquals("com.altatro.reader.ui.PurchaseActivity", click(channels, list.getListView(), 0).getComponent().getClassName());
        Intent articles = click(channels, list.getListView(), 1);
        assertEquals("com.altatro.reader.ui.ArticlesActivity", articles.getComponent().getClassName());
        assertEquals("101", articles.getStringExtra("channelId"));

        // picker mode hands the channel back instead
        Activity picker = Robolectric.buildActivity(ChannelsActivity.class, new Intent(open).putExtra("isPickerMode", true)).setup().get();
        ChannelListFragment pick = list((ChannelsActivity) picker);
        waitFor(() -> pick.getListAdapter() != null && pick.getListAdapter().getCount() == 2);
        click(picker, pick.getListView(), 1);
        // The click in picker mode sets RESULT_OK with channel 101's id and finishes the activity
        // instead of starting another one.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("101", shadowOf(picker).getResultIntent().getStringExtra("channelId"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void searchTextShowsMatchingChannelsAndEmptyTextHidesThem() throws Exception {
        TabManagerActivity main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        CategoryListFragment categories = TabManagerActivity.categoryListFragment;
        EditText box = (EditText) main.findViewById(R.id.search_box);
        ListView overlay = categories.getView().findViewById(R.id.overlay_list);

        // The text "long" matches only "Long Reads", which appears in the overlay list. Clicking
        // that entry opens ArticlesActivity for the channel.
        box.setText("long");
        waitFor(() -> categories.searchResults.size() == 1);
        assertEquals("Long Reads", ((MediaChannel) categories.searchResults.get(0)).name);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Intent found = click(main, overlay, 0);
        assertEquals("com.altatro.reader.ui.ArticlesActivity", found.getComponent().getClassName());
        ArticlesActivity articles = Robolectric.buildActivity(ArticlesActivity.class, found).setup().get();
        assertEquals("Long Reads", ((ArticleListFragment) articles.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).channel.name);

        // After the text is cleared, a single main-looper idle must be enough to empty the results
        // and hide the overlay, without waitFor.
        box.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, categories.searchResults.size());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void unreachableServerShowsTheLoadFailure() throws Exception {
        // The base URL is replaced with a loopback address the channel load cannot reach, which
        // leads to the load failure toast and the empty list text.
        NetworkUtils.baseUrl = "http://127.0.0.1:1";
        ChannelsActivity channels = Robolectric.buildActivity(ChannelsActivity.class,
                new Intent().putExtra("categoryId", "2")).setup().get();
        ChannelListFragment list = list(channels);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(channels.getString(R.string.loadFailedToast), ShadowToast.getTextOfLatestToast());
        assertEquals(channels.getString(R.string.emptyChannelList), ((TextView) list.getListView().getEmptyView()).getText().toString());
    }

    private static ChannelListFragment list(ChannelsActivity activity) {
        return (ChannelListFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The position is passed as both the position and the id. The next started activity is
     * returned, or null if the click started none.
     */
    private static Intent click(Activity activity, ListView list, int position) {
        list.performItemClick(list, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Each round advances the main looper's clock by 20 ms with idleFor, so posts delayed by up to
     * that much also run. 250 rounds give about five seconds before the final assert fails.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
