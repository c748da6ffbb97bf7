package com.altatro.reader.ui;

import android.content.DialogInterface;

final class StudyListCancelListener
        implements android.content.DialogInterface.OnClickListener
{

    final StudyListActivity activity;

    StudyListCancelListener(StudyListActivity studylistactivity)
    {
        super();
        activity = studylistactivity;
    }

    /**
     * Does nothing; clicking the button only closes the dialog.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
