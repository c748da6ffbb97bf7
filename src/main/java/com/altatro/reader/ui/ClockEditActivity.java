package com.altatro.reader.ui;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.altatro.gucdxj.reader.fragment.ClockEditFragment;

/** Hosts ClockEditFragment. */
public class ClockEditActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ClockEditFragment()).commit();
        }
    }
}
