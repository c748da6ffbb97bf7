package com.altatro.gucdxj.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altatro.reader.ui.ReaderActivity;
import com.altatro.api.config.AppConstants;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaArticle;

import java.util.ArrayList;

/**
 * Fires at an alarm's time: opens the reader on the newest article of the alarm's channel and
 * schedules the next repeat (an alarm without repeat days is switched off).
 */
public final class AlarmReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        AlarmUtils.Alarm alarm = AlarmUtils.getAlarm(context, intent.getIntExtra(AlarmUtils.ALARM_ID, -1));
        if (alarm == null) {
            return;
        }
        if (alarm.channelId != null && !alarm.channelId.equals(AppConstants.NO_VALUE)) {
            ArrayList articles = MediaDataUtils.getArticlesInChannel(context.getContentResolver(), alarm.channelId, false);
            if (!articles.isEmpty()) {
                Intent reader = new Intent(context, ReaderActivity.class);
                reader.putExtra("articleId", ((MediaArticle) articles.get(0)).uuid);
                reader.putExtra("auto", true);
                reader.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(reader);
            }
        }
        alarm.enabled = alarm.daysOfWeek.isRepeatSet();
        AlarmUtils.saveAlarm(context, alarm);
    }
}
