/*
 * Builds the phone main screen from three tabs, each a title plus a fragment class, kept in
 * parallel lists that TabsAdapter turns into pager pages. A search box feeds its text to the
 * static categoryListFragment, and Back first closes that fragment's overlay when it is shown.
 * Category fetching starts on a pool thread as soon as the screen is created. The static screens
 * and screenTitles arrays drive the options menu, where an item's id is its index. The live
 * activity is published through getInstance from onCreate until onDestroy.
 */
package com.altatro.reader.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.app.R;
import com.altatro.app.ResourceIds;
import com.altatro.app.util.ImageLoader;
import com.altatro.gucdxj.reader.fragment.CategoryListFragment;
import com.altatro.gucdxj.reader.fragment.ChannelCacheListFragment;
import com.altatro.gucdxj.reader.fragment.FeatureFragment;
import com.altatro.gucdxj.util.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/** The phone main screen: the app's tabs in a pager under a tab strip. */
public class TabManagerActivity extends SherlockFragmentActivity {

    /**
     * Set in onCreate and cleared in onDestroy, and null when no instance is alive.
     */
    private static TabManagerActivity instance;
    /**
     * Created lazily in getImageLoader and shared by every caller, including the static path that
     * needs no activity.
     */
    private static ImageLoader imageLoader;
    /** The category tab, which the search box feeds. */
    public static CategoryListFragment categoryListFragment;

    /**
     * tabs and titles are parallel: addTab appends to both, so index i in each describes the same
     * page.
     */
    final ArrayList<Class<? extends Fragment>> tabs = new ArrayList<Class<? extends Fragment>>();
    final ArrayList<String> titles = new ArrayList<String>();
    /** The screens that the action-bar menu opens, and their titles; the tablet's menu has them too. */
    public static final Class<?>[] screens = {SettingListActivity.class, ClockListActivity.class, CacheManagerListActivity.class};
    /**
     * Parallel to screens: onCreateOptionsMenu pairs entry i of each, so both arrays must keep the
     * same length and order.
     */
    public static final int[] screenTitles = {R.string.settingsTitle, ResourceIds.clockTitle, R.string.cache_manager_title};
    ViewPager pager;

    public static TabManagerActivity getInstance() {
        return instance;
    }

    /**
     * synchronized so that two threads calling it first at the same time cannot each create a
     * loader.
     */
    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null)
            imageLoader = new ImageLoader();
        return imageLoader;
    }

    public void loadImage(String url, ImageView view) {
        getImageLoader().displayImage(url, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // addTab needs only string resources, so calling it before setContentView is fine. The
        // call order fixes the tab order: feature, category, cache.
        addTab(R.string.tab_feature, FeatureFragment.class);
        setContentView(R.layout.activity_tab_manager);
        addTab(R.string.tab_category, CategoryListFragment.class);
        addTab(R.string.tab_cache, ChannelCacheListFragment.class);
        pager = (ViewPager) findViewById(R.id.tab_pager);
        pager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps both other pages alive from any position, so no
        // tab's fragment is torn down while swiping.
        pager.setOffscreenPageLimit(2);
        ((PagerSlidingTabStrip) findViewById(R.id.tab_strip)).setViewPager(pager);
        ((EditText) findViewById(R.id.search_box)).addTextChangedListener(new SearchWatcher());
        // the categories come from the server into the provider; the category tab shows them as they land
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            // Runs on a pool thread so that network work stays off the main thread. The language
            // code comes from the app_language string resource.
            public void run() {
                ArticleDownloader.getInstance().fetchCategories(getString(ResourceIds.app_language));
            }
        });
    }

    private void addTab(int title, Class<? extends Fragment> fragment) {
        titles.add(getString(title));
        tabs.add(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item gets i as both its id and its order, and onOptionsItemSelected uses that id as
        // the index into screens.
        for (int i = 0; i < screens.length; i++)
            menu.add(Menu.NONE, i, i, screenTitles[i]);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, screens[item.getItemId()]));
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Local broadcast only: receivers registered with this app's LocalBroadcastManager for
        // this action string hear about the configuration change.
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("com.altatro.tabhost_orientation_update"));
    }

    @Override
    public void onBackPressed() {
        // Back closes the category overlay while it is shown, and leaves the screen only when
        // there is no overlay.
        if (CategoryListFragment.shown && categoryListFragment != null)
            categoryListFragment.hideOverlay();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer activity, created before this one's onDestroy, from losing its
        // own reference.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    /** Feeds the search text to the category tab: a text shows its matching channels, an empty one hides them. */
    final class SearchWatcher implements TextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // While no category fragment is set, typing has no effect.
            if (categoryListFragment == null)
                return;
            // An empty box first tells the fragment the text is gone and then hides the overlay.
            // Any other text shows the overlay before passing the text on, so results appear in a
            // visible overlay.
            if (s.length() == 0) {
                categoryListFragment.onTextEmpty();
                categoryListFragment.hideOverlay();
            } else {
                categoryListFragment.showOverlay();
                categoryListFragment.onTextReceived(s.toString());
            }
        }
    }

    final class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Creates the fragment by class name through its no-argument constructor.
            // FragmentPagerAdapter calls this only when the fragment manager does not already hold
            // the page.
            return Fragment.instantiate(TabManagerActivity.this, tabs.get(position).getName());
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
