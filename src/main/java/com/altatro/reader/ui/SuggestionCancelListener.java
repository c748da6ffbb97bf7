/*
 * Dialog button handler whose onClick is empty; pressing it changes no state and the suggestion
 * activity keeps running.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class SuggestionCancelListener
        implements android.content.DialogInterface.OnClickListener
{

    final SuggestionActivity activity;

    SuggestionCancelListener(SuggestionActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
