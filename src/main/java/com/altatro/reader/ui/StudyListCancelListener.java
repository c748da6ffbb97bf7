/*
 * Dialog button handler whose onClick is empty; pressing it changes no state and the study list
 * activity keeps running.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class StudyListCancelListener
        implements android.content.DialogInterface.OnClickListener
{

    final StudyListActivity activity;

    StudyListCancelListener(StudyListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
