package com.altatro.reader.ui;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.altatro.gucdxj.reader.fragment.ChannelListFragment;

/**
 * Hosts ChannelListFragment for the extras "categoryId" and "isPickerMode". The running instance
 * is kept in {@link #instance} so the fragment's tasks can show the progress in its action bar.
 */
public class ChannelsActivity extends BaseActivity {

    public static ChannelsActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        instance = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ChannelListFragment()).commit();
    }

    public void showProgress(boolean show) {
        setSupportProgressBarIndeterminateVisibility(show);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (instance == this)
            instance = null;
        super.onDestroy();
    }
}
