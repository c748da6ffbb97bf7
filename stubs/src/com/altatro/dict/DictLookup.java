package com.altatro.dict;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for the dictionary library's full-entry screen: a dialog with the word's explanation. */
public class DictLookup {

    public static void show(String word, int titleResId, Activity activity) {
        String explanation = DictManager.getExplanation(word, new DBIndex());
        new AlertDialog.Builder(activity).setTitle(activity.getString(titleResId) + " " + word)
                .setMessage(explanation == null ? "-" : explanation)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
