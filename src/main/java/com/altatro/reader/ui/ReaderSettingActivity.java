package com.altatro.reader.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.actionbarsherlock.app.SherlockActivity;
import com.altatro.app.EudicApplication;
import com.altatro.app.R;

/**
 * Reader settings: switches stored in the default preferences, the font size index, the brightness, and the option
 * lists of ReaderSettingListActivity. The reader applies them when it resumes. Without a translation
 * (extra key_transState 0) the translation switch is off and disabled.
 */
public class ReaderSettingActivity extends SherlockActivity implements View.OnClickListener {

    private static final int[] SWITCH_IDS = {R.id.setting_translation, R.id.setting_tap_capture,
            R.id.setting_auto_speak, R.id.setting_auto_add, R.id.setting_volume_keys, R.id.setting_auto_next};
    private static final String[] SWITCH_KEYS = {"key_media_show", "key_tapCaptureMode", "key_autoSpeak",
            "key_autoAddWordList", "key_player_volume_open", "key_article_auto_next"};
    private static final boolean[] SWITCH_DEFAULTS = {false, true, false, false, false, false};
    private static final int[] LIST_IDS = {R.id.setting_word_level, R.id.setting_repeat, R.id.setting_sleep,
            R.id.setting_theme};
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_setting);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        for (int i = 0; i < SWITCH_IDS.length; i++) {
            final String key = SWITCH_KEYS[i];
            CheckBox box = (CheckBox) findViewById(SWITCH_IDS[i]);
            box.setChecked(prefs.getBoolean(key, SWITCH_DEFAULTS[i]));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    prefs.edit().putBoolean(key, checked).commit();
                }
            });
        }
        if (getIntent().getIntExtra("key_transState", 1) == 0) {
            CheckBox translation = (CheckBox) findViewById(R.id.setting_translation);
            translation.setOnCheckedChangeListener(null);
            translation.setChecked(false);
            translation.setEnabled(false);
        }
        SeekBar fontSize = (SeekBar) findViewById(R.id.setting_font_size);
        fontSize.setProgress(prefs.getInt("key_player_font_size_index", 3));
        SeekBar brightness = (SeekBar) findViewById(R.id.setting_brightness);
        brightness.setProgress(EudicApplication.screenBrightness);
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (bar.getId() == R.id.setting_font_size) {
                    prefs.edit().putInt("key_player_font_size_index", progress).commit();
                } else {
                    // The reader applies it when it resumes; 0 keeps the system brightness.
                    EudicApplication.screenBrightness = progress;
                    EudicApplication.markBrightnessSet();
                }
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        fontSize.setOnSeekBarChangeListener(barListener);
        brightness.setOnSeekBarChangeListener(barListener);
        for (int id : LIST_IDS)
            findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < LIST_IDS.length; i++) {
            if (view.getId() == LIST_IDS[i])
                ReaderSettingListActivity.mode = SettingMode.values()[i];
        }
        startActivity(new Intent(this, ReaderSettingListActivity.class));
    }
}
