/*
 * Hosts the tablet tabs in a TabPager under a PagerSlidingTabStrip, and choosing a tab calls
 * reload on its PadBaseFragment. load syncs the categories and the homepage on a pool thread,
 * starting a LoadCallback on the UI thread and giving it the outcome. The refresh item is disabled
 * while loading is set. Three receivers, registered in onCreate and removed in onDestroy, handle
 * login and logout, purchase and subscription changes, and turns of the screen. The last created
 * instance is kept statically with a shared floating panel, and only that same instance clears
 * them.
 */
package com.altatro.gucdxj.ui.pad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.altatro.api.config.AppConstants;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.app.R;
import com.altatro.app.ResourceIds;
import com.altatro.app.util.ImageLoader;
import com.altatro.app.util.ViewUtils;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.util.widget.ActionCallback;
import com.altatro.gucdxj.util.widget.PagerSlidingTabStrip;
import com.altatro.reader.ui.ArticlesActivity;
import com.altatro.reader.ui.PurchaseActivity;
import com.altatro.reader.ui.TabManagerActivity;

/**
 * The tablet main screen: the feature tab and the category/channel split view in a pager under a
 * tab strip, a search action, and a question before Back leaves the app.
 */
public class PadMainPageActivity extends SherlockFragmentActivity {

    /**
     * The last created activity; it is cleared in onDestroy only by that same activity.
     */
    private static PadMainPageActivity instance;
    /**
     * Made in every onCreate, replacing any earlier panel. It is released only by the instance
     * that is current in onDestroy.
     */
    static ViewUtils.FloatingPanel floatingPanel;

    /**
     * Read by updateMenuViews to decide whether refresh is enabled.
     */
    boolean loading;
    View loadingView;
    TabPager tabPager;
    TabsAdapter pagerAdapter;
    /**
     * Kept from onCreateOptionsMenu, and null until the menu is first built.
     */
    Menu menu;

    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver optionsMenuReceiver = new OptionsMenuReceiver(this);
    private final BroadcastReceiver reloadReceiver = new ReloadReceiver(this);
    private final BroadcastReceiver configChangeReceiver = new ConfigChangeReceiver(this);

    public static PadMainPageActivity getInstance() {
        return instance;
    }

    /** The app's image loader, shared with the phone screen. */
    public static ImageLoader getImageLoader() {
        return TabManagerActivity.getImageLoader();
    }

    public void loadImage(String url, ImageView view) {
        getImageLoader().displayImage(url, view);
    }

    /** A paid channel not bought yet opens the purchase screen, any other its article list (cached ones only with cache set). */
    public static void openChannel(Activity activity, MediaChannel channel, boolean cache) {
        Intent intent = new Intent();
        // A paid channel (type 1) not yet bought (buy 0) opens the purchase screen, and no channel
        // id is passed there.
        if (channel.type == 1 && channel.buy == 0) {
            intent.setClass(activity, PurchaseActivity.class);
        } else {
            intent.setClass(activity, ArticlesActivity.class);
            intent.putExtra("channelId", channel.channel_id);
            // The extra is the string "true", not a boolean.
            if (cache)
                intent.putExtra("isCache", "true");
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, and replaced by any later onCreate.
        instance = this;
        setContentView(R.layout.activity_pad_main);
        loadingView = findViewById(R.id.loading_view);
        tabPager = (TabPager) findViewById(R.id.tab_pager);
        pagerAdapter = new TabsAdapter(getSupportFragmentManager());
        tabPager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        strip.setViewPager(tabPager);
        strip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the first selection comes before the pages are made
                if (pagerAdapter.getFragment(position) != null)
                    ((PadBaseFragment) pagerAdapter.getFragment(position)).reload();
            }
        });
        floatingPanel = ViewUtils.createFloatingPanel(this);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        IntentFilter menuFilter = new IntentFilter(AppConstants.ACTION_LOGIN_SUCCESS);
        menuFilter.addAction(AppConstants.ACTION_LOGOUT);
        broadcasts.registerReceiver(optionsMenuReceiver, menuFilter);
        IntentFilter reloadFilter = new IntentFilter(AppConstants.ACTION_VIP_PURCHASED);
        reloadFilter.addAction(AppConstants.ACTION_SUBSCRIBE_UPDATE);
        broadcasts.registerReceiver(reloadReceiver, reloadFilter);
        // This action is also sent by onConfigurationChanged below, so a turn of the screen
        // reaches this activity's own receiver.
        broadcasts.registerReceiver(configChangeReceiver, new IntentFilter(AppConstants.ACTION_TABHOST_ORIENTATION_UPDATE));
        // The first load runs with the progress shown.
        load(true);
    }

    /** Syncs the categories and the homepage off the UI thread, reporting to a LoadCallback. */
    void load(boolean showProgress) {
        final ActionCallback callback = new LoadCallback(this, showProgress);
        final String language = getString(ResourceIds.app_language);
        // started here on the UI thread, so that the loading flag is set before any result clears it
        callback.onAction();
        updateMenuViews();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {
                // The categories' result is the outcome, unless the homepage sync throws, which
                // makes it false.
                Boolean done = ArticleDownloader.getInstance().fetchCategories(language);
                try {
                    ArticleDownloader.getInstance().syncHomepage();
                } catch (Exception e) {
                    e.printStackTrace();
                    done = false;
                }
                // The outcome is delivered on the pool thread, not on the UI thread.
                callback.onValue(done);
                // The menu is touched only on the UI thread, so the update is posted there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        updateMenuViews();
                    }
                });
            }
        });
    }

    void onLoadFailed() {
        ViewUtils.hideView(loadingView);
        Toast.makeText(this, ResourceIds.loadFailedToast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 1 and 2 are matched in onOptionsItemSelected.
        menu.add(0, 1, 0, R.string.pad_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 2, 0, R.string.pad_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // then the phone menu's screens (settings, the alarm clock, the cache manager), ids from 3 on
        for (int i = 0; i < TabManagerActivity.screens.length; i++)
            menu.add(0, 3 + i, 3 + i, TabManagerActivity.screenTitles[i]);
        this.menu = menu;
        updateMenuViews();
        return true;
    }

    /** Refresh is offered only while no load runs. */
    void updateMenuViews() {
        // Before the menu is built there is nothing to update; the refresh state is applied when
        // onCreateOptionsMenu runs.
        if (menu != null && menu.findItem(2) != null)
            menu.findItem(2).setEnabled(!loading);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, PadSearchFragmentActivity.class));
            return true;
        } else if (item.getItemId() == 2) {
            load(true);
            return true;
        } else if (item.getItemId() >= 3) {
            startActivity(new Intent(this, TabManagerActivity.screens[item.getItemId() - 3]));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the turn on as a local broadcast, for configChangeReceiver and any other local
        // receivers of this action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(AppConstants.ACTION_TABHOST_ORIENTATION_UPDATE));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: ExitClickListener and CancelClickListener handle the two
        // answers.
        new AlertDialog.Builder(this).setMessage(R.string.pad_exit_message)
                .setPositiveButton(R.string.pad_exit, new ExitClickListener(this))
                .setNegativeButton(R.string.pad_cancel, new CancelClickListener(this)).show();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        broadcasts.unregisterReceiver(optionsMenuReceiver);
        broadcasts.unregisterReceiver(reloadReceiver);
        broadcasts.unregisterReceiver(configChangeReceiver);
        // A newer instance may already have replaced instance and floatingPanel. Only the current
        // instance releases the panel, so a newer one's panel is left alone.
        if (instance == this) {
            instance = null;
            floatingPanel.dismiss();
            floatingPanel.getController().release();
        }
        super.onDestroy();
    }

    /** The tab pager; the selected tab is the current page. */
    public static class TabPager extends ViewPager {

        public TabPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        int getSelectedIndex() {
            return getCurrentItem();
        }
    }

    /** The tabs, each a PadBaseFragment kept by position. */
    final class TabsAdapter extends FragmentPagerAdapter {

        /**
         * Two tabs. getCount follows this array's length, and titles must have as many entries.
         */
        final Fragment[] fragments = new Fragment[2];
        final int[] titles = {R.string.pad_tab_feature, R.string.pad_tab_categories};

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the feature tab and any other position is the split view. This is only
            // called when the fragment manager has no fragment for that position.
            return position == 0 ? new PadFeatureFragment() : new PadSplitViewFragment();
        }

        /** Keeps the fragment shown at each position, also one the fragment manager restored. */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return fragments[position] = (Fragment) super.instantiateItem(container, position);
        }

        Fragment getFragment(int position) {
            // Null until that position has been instantiated, which onPageSelected checks for.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
