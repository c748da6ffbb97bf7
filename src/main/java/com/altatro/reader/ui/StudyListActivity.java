/*
 * Lists the dictionary's word list as plain text rows, and shows the same exit confirmation menu
 * as the settings root.
 */
package com.altatro.reader.ui;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import com.altatro.app.ResourceIds;
import com.altatro.dict.DictConfig;

/** The study list: the words the reader added to the dictionary's word list. */
public class StudyListActivity extends ListActivity {

    /**
     * Rebuilding the adapter on every resume picks up words added while another screen was in
     * front, which a single build in onCreate would miss.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                DictConfig.getWordList()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(ResourceIds.exitApp);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reached for any item, since the menu has only the exit entry.
        new AlertDialog.Builder(this).setMessage(ResourceIds.exitAppConfirm)
                .setPositiveButton(android.R.string.ok, new StudyListExitListener(this))
                .setNegativeButton(ResourceIds.cancel, new StudyListCancelListener(this)).show();
        return true;
    }
}
