/*
 * Handles the wake-up broadcast for one stored alarm, found by the id in its extras. For an alarm
 * tied to a channel, goAsync keeps the broadcast alive while a pool thread finds or fetches an
 * article and starts ReaderActivity on it. Meanwhile, on the main thread, the alarm is saved again
 * through AlarmUtils.saveAlarm. That save schedules a repeating alarm for its next day, or cancels
 * an alarm that has no repeat days.
 */
package com.altatro.gucdxj.service;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.altatro.reader.ui.ReaderActivity;
import com.altatro.api.config.AppConstants;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.reader.fragment.FetchArticlesTask;

/**
 * Fires at an alarm's time: opens the reader on the newest article of the alarm's channel (its
 * article list fetched first when none is stored) and schedules the next repeat (an alarm without
 * repeat days is switched off).
 */
public final class AlarmReceiver extends BroadcastReceiver {

    public void onReceive(final Context context, Intent intent) {
        // A missing extra gives -1, which matches no row, so getAlarm returns null. A deleted
        // alarm also returns null.
        AlarmUtils.Alarm alarm = AlarmUtils.getAlarm(context, intent.getIntExtra(AlarmUtils.ALARM_ID, -1));
        if (alarm == null) {
            return;
        }
        // An alarm without a channel opens nothing, but it is still rescheduled below.
        if (alarm.channelId != null && !alarm.channelId.equals(AppConstants.NO_VALUE)) {
            final String channelId = alarm.channelId;
            // finish must be called exactly once. It sits after the try, so it also runs when the
            // fetch or the activity start throws.
            final PendingResult result = goAsync();
            // the fetch goes to the network, so off the main thread
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                public void run() {
                    ContentResolver cr = context.getContentResolver();
                    try {
                        MediaArticle article = newestArticle(cr, channelId);
                        if (article == null) {
                            // Only page 0 is fetched before looking again. If that page brings no
                            // article, nothing is opened.
                            FetchArticlesTask.fetchPage(cr, MediaDataUtils.getChannelById(cr, channelId), 0);
                            article = newestArticle(cr, channelId);
                        }
                        if (article != null) {
                            Intent reader = new Intent(context, ReaderActivity.class);
                            reader.putExtra("articleId", article.uuid);
                            reader.putExtra("auto", true);
                            // The receiver's context is not an activity, so the reader needs a new
                            // task.
                            reader.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(reader);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result.finish();
                }
            });
        }
        // Example: a weekday alarm at 7:00 that fires on Friday stays enabled, and saveAlarm moves
        // it to Monday 7:00. A pattern with no days turns the alarm off, and saveAlarm cancels it.
        alarm.enabled = alarm.daysOfWeek.isRepeatSet();
        AlarmUtils.saveAlarm(context, alarm);
    }

    /** The channel's newest stored article; the homepage's "channel" promo row stored in it is none. */
    static MediaArticle newestArticle(ContentResolver cr, String channelId) {
        // Rows are taken in the order getArticlesInChannel returns them, and the first one that is
        // not a promo wins.
        for (Object article : MediaDataUtils.getArticlesInChannel(cr, channelId, false))
            if (!"channel".equals(((MediaArticle) article).action))
                return (MediaArticle) article;
        // Null for an empty channel or one holding only promo rows; for that case onReceive
        // fetches a page.
        return null;
    }
}
