/*
 * Receives an online translation for one word, fills the shared LookupResult with the word,
 * translation and starred flag, and posts it to the reader activity's UI handler as message 5.
 */
package com.altatro.reader.ui;

import android.os.Message;

import com.altatro.app.util.StringCallback;

final class LookupCallback
        implements StringCallback
{

    final LookupResult result;
    final WordLookupTask task;
    final String word;
    final boolean hasRating;

    LookupCallback(WordLookupTask task, LookupResult result, String word, boolean hasRating)
    {
        super();
        this.task = task;
        this.result = result;
        this.word = word;
        this.hasRating = hasRating;
    }

    @Override
    public final void onResult(String translation)
    {
        // Any exception while filling or posting is printed and swallowed, so in that case no
        // message reaches the handler.
        try
        {
            result.word = word;
            result.translation = translation;
            result.starred = hasRating;
            Message message = new Message();
            message.what = 5;
            message.obj = result;
            task.activity.uiHandler.sendMessage(message);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
