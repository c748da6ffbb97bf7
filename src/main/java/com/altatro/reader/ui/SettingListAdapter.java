/*
 * Binds the activity's items list to checkbox rows. The row whose position matches the stored
 * preference for the static mode is checked. Each checkbox gets a SettingCheckedListener for its
 * position, which starts the activity's selection when another row is checked. Row views are
 * recycled through a SettingViewHolder kept in the view's tag.
 */
package com.altatro.reader.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutIds;

final class SettingListAdapter extends BaseAdapter
{

    final ReaderSettingListActivity activity;

    SettingListAdapter(ReaderSettingListActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * A null items list gives an empty list instead of an error.
     */
    public final int getCount()
    {
        int count;
        if(activity.items == null)
            count = 0;
        else
            count = activity.items.size();

        return count;
    }

    /**
     * Returns the boxed position, not the item text; the text is read from activity.items.
     */
    public final Object getItem(int position)
    {
        return position;
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        SettingViewHolder holder = null;
        if(view == null)
        {
            view = activity.getLayoutInflater().inflate(LayoutIds.settingListItem, null, false);
            holder = new SettingViewHolder(this);
            holder.label = (TextView)view.findViewById(AppResourceIds.settingLabel);
            holder.checkBox = (CheckBox)view.findViewById(AppResourceIds.settingCheckBox);
            view.setTag(holder);
        } else
        {
            holder = (SettingViewHolder)view.getTag();
        }
        holder.label.setText(activity.items.get(position));
        boolean checked;
        switch(ReaderSettingListActivity.mode)
        {
        // In any other mode no row is checked.
        default:
            checked = false;
            break;

        case WORDLEVELMODE:
            if(activity.prefs.getInt("key_wordExpLevel", 0) == position)
                checked = true;
            else
                checked = false;
            break;

        case STUDYREPEAT:
            // The stored repeat level starts at 3, so row 0 stands for level 3: a stored 5 checks
            // row 2, and the default 3 checks row 0.
            if(activity.prefs.getInt("key_studyRepeatLevel", 3) - 3 == position)
                checked = true;
            else
                checked = false;
            break;

        case SLEEPMODE:
            if(activity.prefs.getInt("key_sleepState", 0) == position)
                checked = true;
            else
                checked = false;
            break;

        case THEMEMODE:
            if(activity.prefs.getInt("key_theme", 0) == position)
                checked = true;
            else
                checked = false;
            break;
        }
        // The checked row is disabled so it cannot be unchecked; every other row stays enabled.
        // The recycled view's listener, which holds its old position, is removed first.
        holder.checkBox.setOnCheckedChangeListener(null);
        if(checked)
        {
            holder.checkBox.setChecked(true);
            holder.checkBox.setEnabled(false);
        } else
        {
            holder.checkBox.setChecked(false);
            holder.checkBox.setEnabled(true);
        }
        // A new listener for each bind captures this position. It is attached only after
        // setChecked, so the state changes above do not fire it.
        holder.checkBox.setOnCheckedChangeListener(new SettingCheckedListener(this, position));
        return view;
    }
}
