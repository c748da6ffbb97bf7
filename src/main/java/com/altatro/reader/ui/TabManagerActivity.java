package com.altatro.reader.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.altatro.app.R;
import com.altatro.app.util.ImageLoader;
import com.altatro.gucdxj.reader.fragment.FeatureFragment;
import com.altatro.gucdxj.util.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/** The phone main screen: the app's tabs in a pager under a tab strip. */
public class TabManagerActivity extends SherlockFragmentActivity {

    private static TabManagerActivity instance;
    private static ImageLoader imageLoader;

    final ArrayList<Class<? extends Fragment>> tabs = new ArrayList<Class<? extends Fragment>>();
    final ArrayList<String> titles = new ArrayList<String>();
    ViewPager pager;

    public static TabManagerActivity getInstance() {
        return instance;
    }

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
        addTab(R.string.tab_feature, FeatureFragment.class);
        setContentView(R.layout.activity_tab_manager);
        pager = (ViewPager) findViewById(R.id.tab_pager);
        pager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        pager.setOffscreenPageLimit(2);
        ((PagerSlidingTabStrip) findViewById(R.id.tab_strip)).setViewPager(pager);
    }

    private void addTab(int title, Class<? extends Fragment> fragment) {
        titles.add(getString(title));
        tabs.add(fragment);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("com.altatro.tabhost_orientation_update"));
    }

    @Override
    protected void onDestroy() {
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    final class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
