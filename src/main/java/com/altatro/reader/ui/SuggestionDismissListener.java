/*
 * Button handler on the success dialog of SuggestionTask; pressing it finishes the suggestion
 * activity that started the task.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class SuggestionDismissListener
        implements android.content.DialogInterface.OnClickListener
{

    final SuggestionTask task;

    SuggestionDismissListener(SuggestionTask task)
    {
        super();
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        task.activity.finish();
    }
}
