/*
 * Shows every storage location from LocalStorage as a list row, and marks the one equal to
 * currentStorage with a formatted label. Its package-visible fields are shared with
 * StorageSwitchTask, which reads selectedStorage and currentStorage and, after a move, updates
 * currentStorage and calls notifyDataSetChanged on the adapter. Row taps are passed to
 * StorageItemClickListener.
 */
package com.altatro.reader.ui;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.altatro.app.ResourceIds;
import com.altatro.dict.LocalStorage;

import java.util.List;

/** Lists the places the article store may live in; picking another one moves the store there. */
public class SwitchLocalStorageActivity extends ListActivity {

    /**
     * Package-visible so StorageSwitchTask can refresh the rows once a move ends.
     */
    ArrayAdapter<String> adapter;
    List<String> storageList;
    /**
     * The target of the pending move. confirmSwitch formats its message from this field, so it
     * must be set before that call.
     */
    String selectedStorage;
    String currentStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storageList = LocalStorage.getLocations(this);
        currentStorage = LocalStorage.getCurrentLocation(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                storageList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // getView runs on every redraw, so changing currentStorage and then notifying the
                // adapter moves the current label to the new row.
                if (storageList.get(position).equals(currentStorage))
                    view.setText(getString(ResourceIds.storageCurrentFormat, currentStorage));
                return view;
            }
        };
        setListAdapter(adapter);
        getListView().setOnItemClickListener(new StorageItemClickListener(this));
    }

    /** Asks before the store moves to selectedStorage. */
    void confirmSwitch() {
        // OK goes to StorageConfirmListener and Cancel goes to StorageCancelListener.
        new AlertDialog.Builder(this)
                .setMessage(getString(ResourceIds.storageSwitchConfirm, selectedStorage))
                .setPositiveButton(android.R.string.ok, new StorageConfirmListener(this))
                .setNegativeButton(ResourceIds.cancel, new StorageCancelListener(this))
                .show();
    }
}
