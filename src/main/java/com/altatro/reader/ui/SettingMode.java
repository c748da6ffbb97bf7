/*
 * Selects which preference SettingListAdapter compares row positions against to find the checked
 * row.
 */
package com.altatro.reader.ui;

public enum  SettingMode {
    WORDLEVELMODE,
    STUDYREPEAT,
    SLEEPMODE,
    THEMEMODE;
}
