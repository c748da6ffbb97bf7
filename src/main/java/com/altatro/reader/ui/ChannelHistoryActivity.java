package com.altatro.reader.ui;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.altatro.app.R;

/** The listening history. Its menu item 2 clears the history; the fragment handles it. */
public class ChannelHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.channel_history_title);
        setContentView(R.layout.activity_channel_history);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 2, 0, R.string.clear_history);
        return true;
    }
}
