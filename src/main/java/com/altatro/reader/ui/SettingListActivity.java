/*
 * Builds the settings root as a plain text list whose labels come from a string-array resource,
 * and maps a tapped row to the activity class at the same index in SCREENS. The options menu gets
 * a single exit entry. Selecting any menu item opens a confirmation dialog whose OK and Cancel
 * buttons are handled by SettingExitListener and SettingCancelListener.
 */
package com.altatro.reader.ui;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.altatro.app.ResourceIds;

/**
 * The settings root: one row for each screen that nothing else reaches. Its menu's Exit asks
 * before the app ends.
 */
public class SettingListActivity extends ListActivity {

    /**
     * Parallel to the settingRows string array: row position is used directly as the index, so the
     * two must stay in the same order and the array must have no more rows than this has entries,
     * or a tap throws ArrayIndexOutOfBoundsException.
     */
    private static final Class[] SCREENS = {CacheManagerListActivity.class, SwitchLocalStorageActivity.class,
            SuggestionActivity.class, LoginActivity.class, PurchaseActivity.class,
            StudyListActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(ResourceIds.settingRows)));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(new Intent(this, SCREENS[position]));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(ResourceIds.exitApp);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is never checked, because the menu holds only the one entry added in
        // onCreateOptionsMenu.
        new AlertDialog.Builder(this).setMessage(ResourceIds.exitAppConfirm)
                .setPositiveButton(android.R.string.ok, new SettingExitListener(this))
                .setNegativeButton(ResourceIds.cancel, new SettingCancelListener(this)).show();
        return true;
    }
}
