/*
 * Caches one row's label and checkbox in the row view's tag, so recycled rows skip findViewById.
 */
package com.altatro.reader.ui;

import android.widget.CheckBox;
import android.widget.TextView;

final class SettingViewHolder
{

    final SettingListAdapter adapter;
    CheckBox checkBox;
    TextView label;

    SettingViewHolder(SettingListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
