package com.altatro.reader.ui;

import android.widget.CompoundButton;

/**
 * Acts on the checkbox when it becomes checked; unchecking is ignored.
 */
final class SettingCheckedListener
        implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final SettingListAdapter adapter;
    final int position;

    SettingCheckedListener(SettingListAdapter settinglistadapter, int i)
    {
        super();
        adapter = settinglistadapter;
        position = i;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Checking the row that already holds the selected value does nothing. Otherwise it
        // becomes pending and applySelection is called, as a row tap would do.
        if(flag && !adapter.activity.selectedValue.equals(adapter.activity.items.get(position)))
        {
            adapter.activity.pendingValue = (String)adapter.activity.items.get(position);
            adapter.activity.applySelection();
        }
    }
}
