package com.altatro.reader.ui;

import android.os.AsyncTask;
import android.os.Message;

import com.altatro.dict.CustomizeListItem;
import com.altatro.dict.DBIndex;
import com.altatro.dict.DictConfig;
import com.altatro.dict.DictManager;

/**
 * Looks up one word off the UI thread and posts the result to the activity's handler as message 5.
 * Message 3 (pending) is sent before each lookup starts, 4 (not found) when the local lookup finds nothing.
 */
final class WordLookupTask extends AsyncTask
{

    final ReaderActivity activity;

    private WordLookupTask(ReaderActivity readeractivity)
    {
        super();
        activity = readeractivity;
    }

    /**
     * The byte argument is ignored; this only calls the private constructor.
     */
    WordLookupTask(ReaderActivity readeractivity, byte byte0)
    {
        this(readeractivity);
    }

    protected final Object doInBackground(Object aobj[])
    {
        return lookup((String[]) aobj);
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        activity.uiHandler.sendEmptyMessage(3);
    }

    /**
     * Only the first element is used as the word. Returns true when the local lookup gave an
     * explanation, false when the online lookup was started instead.
     */
    private Boolean lookup(String as[])
    {
        String s = as[0];
        DBIndex dbindex = new DBIndex();
        String s1 = null;
        final LookupResult lookupResult = new LookupResult(activity, (byte) 0);
        boolean flag = false;
        Boolean boolean1;

        try
        {
            DictManager.getInstance();
            s1 = DictManager.getExplanation(s, dbindex);
            DictConfig.getInstance();
            CustomizeListItem customizelistitem = DictConfig.getCustomizeItem(dbindex);
            // Starred only when a customized entry exists with a positive rating; a failure above
            // leaves it unstarred.
            if (customizelistitem != null && customizelistitem.rating > 0)
                flag = true;
            else
                flag = false;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // If the local lookup throws, s1 stays null and the online lookup is tried.
        if (s1 != null)
        {
            lookupResult.word = s;
            lookupResult.translation = s1;
            lookupResult.starred = flag;
            Message message = new Message();
            message.what = 5;
            message.obj = lookupResult;
            activity.uiHandler.sendMessage(message);
            boolean1 = true;
        } else
        {
            // nothing found locally: the result is delivered later by the callback
            try
            {
                activity.uiHandler.sendEmptyMessage(4);
                DictManager.getInstance().getExplanationOnline(s, new LookupCallback(this, lookupResult, s, flag));
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            boolean1 = false;
        }
        return boolean1;
    }
}
