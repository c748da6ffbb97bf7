package com.altatro.reader.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockListActivity;
import com.altatro.app.R;

import java.util.Arrays;
import java.util.List;

/**
 * Picks one value of a reader option (mode): word explanation level, repeat count, sleep timer or theme.
 * The row index is stored in the mode's preference, offset by 3 for the repeat count.
 */
public class ReaderSettingListActivity extends SherlockListActivity {

    static SettingMode mode = SettingMode.THEMEMODE;
    List<String> items;
    SharedPreferences prefs;
    String selectedValue;
    String pendingValue;
    private SettingListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int[] arrays = {R.array.setting_word_levels, R.array.setting_repeat_levels, R.array.setting_sleep_states,
                R.array.setting_themes};
        items = Arrays.asList(getResources().getStringArray(arrays[mode.ordinal()]));
        int stored = prefs.getInt(key(), mode == SettingMode.STUDYREPEAT ? 3 : 0) - offset();
        selectedValue = items.get(stored);
        adapter = new SettingListAdapter(this);
        setListAdapter(adapter);
        getListView().setOnItemClickListener(new SettingItemClickListener(this));
    }

    private String key() {
        String[] keys = {"key_wordExpLevel", "key_studyRepeatLevel", "key_sleepState", "key_theme"};
        return keys[mode.ordinal()];
    }

    private int offset() {
        return mode == SettingMode.STUDYREPEAT ? 3 : 0;
    }

    /** Stores the pending value's row as the mode's preference and redraws the rows. */
    final void applySelection() {
        prefs.edit().putInt(key(), items.indexOf(pendingValue) + offset()).commit();
        selectedValue = pendingValue;
        adapter.notifyDataSetChanged();
    }
}
