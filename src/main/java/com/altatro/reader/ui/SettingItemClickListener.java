package com.altatro.reader.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the tapped item as pending and calls applySelection only when it differs from the selected
 * value. Tapping the selected item does nothing.
 */
final class SettingItemClickListener
        implements AdapterView.OnItemClickListener
{

    final ReaderSettingListActivity activity;

    SettingItemClickListener(ReaderSettingListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        activity.pendingValue = activity.items.get(position);
        if(!activity.pendingValue.equals(activity.selectedValue))
            activity.applySelection();
    }
}
