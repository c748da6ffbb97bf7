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

    SettingCheckedListener(SettingListAdapter adapter, int position)
    {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        // Checking the row that already holds the selected value does nothing. Otherwise it
        // becomes pending and applySelection is called, as a row tap would do.
        if(isChecked && !adapter.activity.selectedValue.equals(adapter.activity.items.get(position)))
        {
            adapter.activity.pendingValue = adapter.activity.items.get(position);
            adapter.activity.applySelection();
        }
    }
}
