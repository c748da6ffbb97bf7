package com.altatro.gucdxj.ui.pad;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/** The tablet main screen. */
public class PadMainPageActivity extends SherlockFragmentActivity {
}
