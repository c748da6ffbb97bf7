package com.altatro.reader.ui;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/** The supertype of the app's own screens that show an action bar. */
public class BaseActivity extends SherlockFragmentActivity {
}
