/*
 * Fills the contact field with the address saved in default shared preferences. When Send is
 * tapped, the suggestion text is checked first. A blank text shows a dialog and stops. Otherwise
 * the contact is saved for next time and SuggestionTask is started with the contact and the text.
 */
package com.altatro.reader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.altatro.api.config.AppConstants;
import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutIds;
import com.altatro.app.ResourceIds;

/** Sends the user's suggestion with a contact address; an empty suggestion is not sent. */
public class SuggestionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.suggestion_screen);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final EditText contact = (EditText) findViewById(AppResourceIds.suggestionContact);
        final EditText text = (EditText) findViewById(AppResourceIds.suggestionText);
        // Falls back to an empty field when no address has been saved yet.
        contact.setText(prefs.getString(AppConstants.SUGGESTION_EMAIL_KEY, ""));
        findViewById(AppResourceIds.suggestionSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim makes whitespace-only input count as empty: "   " trims to "" with length
                // 0, so the dialog shows and nothing is sent.
                if (text.getText().toString().trim().length() == 0) {
                    new AlertDialog.Builder(SuggestionActivity.this)
                            .setMessage(ResourceIds.suggestionEmpty)
                            .setPositiveButton(android.R.string.ok,
                                    new SuggestionCancelListener(SuggestionActivity.this))
                            .show();
                    return;
                }
                // commit writes synchronously before the task starts, so the address is kept even
                // if the send later fails.
                prefs.edit().putString(AppConstants.SUGGESTION_EMAIL_KEY,
                        contact.getText().toString()).commit();
                // Argument order matters: index 0 is the contact and index 1 is the suggestion
                // text.
                new SuggestionTask(SuggestionActivity.this).execute(new String[]{
                        contact.getText().toString(), text.getText().toString()});
            }
        });
    }
}
