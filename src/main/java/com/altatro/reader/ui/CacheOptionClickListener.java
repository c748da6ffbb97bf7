/*
 * Dialog click handler that saves the chosen option index under key_auto_clean_cache in the
 * default preferences, then refreshes the activity's adapter.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class CacheOptionClickListener
        implements android.content.DialogInterface.OnClickListener
{

    final CacheManagerListActivity activity;

    CacheOptionClickListener(CacheManagerListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // commit writes synchronously, so the adapter already sees the new value when it redraws.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("key_auto_clean_cache", which).commit();
        activity.adapter.notifyDataSetChanged();
    }
}
