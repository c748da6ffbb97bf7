/*
 * Background task that asks the reader activity to trim its memory and then requests a garbage
 * collection, both off the UI thread.
 */
package com.altatro.reader.ui;

import android.os.AsyncTask;

final class GcTask extends AsyncTask
{

    final ReaderActivity activity;

    GcTask(ReaderActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object params[])
    {
        return releaseMemory();
    }

    private Void releaseMemory()
    {
        activity.trimMemory();
        System.gc();
        return null;
    }
}
