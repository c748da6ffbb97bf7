package com.altatro.reader.ui;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.altatro.gucdxj.reader.fragment.ClockListFragment;

/** Hosts ClockListFragment. */
public class ClockListActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ClockListFragment()).commit();
        }
    }
}
