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

    WordLookupTask(ReaderActivity activity)
    {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object params[])
    {
        return lookup((String[]) params);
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
    private Boolean lookup(String args[])
    {
        String word = args[0];
        DBIndex wordIndex = new DBIndex();
        String explanation = null;
        final LookupResult lookupResult = new LookupResult(activity);
        boolean starred = false;
        Boolean foundLocally;

        try
        {
            DictManager.getInstance();
            explanation = DictManager.getExplanation(word, wordIndex);
            DictConfig.getInstance();
            CustomizeListItem item = DictConfig.getCustomizeItem(wordIndex);
            // Starred only when a customized entry exists with a positive rating; a failure above
            // leaves it unstarred.
            if (item != null && item.rating > 0)
                starred = true;
            else
                starred = false;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // If the local lookup throws, explanation stays null and the online lookup is tried.
        if (explanation != null)
        {
            lookupResult.word = word;
            lookupResult.translation = explanation;
            lookupResult.starred = starred;
            Message message = new Message();
            message.what = 5;
            message.obj = lookupResult;
            activity.uiHandler.sendMessage(message);
            foundLocally = true;
        } else
        {
            // nothing found locally: the result is delivered later by the callback
            try
            {
                activity.uiHandler.sendEmptyMessage(4);
                DictManager.getInstance().getExplanationOnline(word, new LookupCallback(this, lookupResult, word, starred));
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            foundLocally = false;
        }
        return foundLocally;
    }
}
