package com.altatro.reader.ui;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.altatro.app.R;

/** The feature history: hosts FeatureHistoryListFragment through a fragment tag in its layout. */
public class FeatureHistoryListActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_history);
    }
}
