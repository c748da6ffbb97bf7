/*
 * Tests saving, scheduling and firing of AlarmUtils alarms against Robolectric's AlarmManager
 * shadow, which records the alarms set so a test can peek at them and fire them by hand. Firing an
 * alarm leads to ReaderActivity being opened on a channel's newest article off the main thread, so
 * started() polls for the intent. Articles are either inserted straight into the provider or
 * stored by syncing the homepage from the base URL.
 */
package com.altatro.gucdxj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.altatro.api.config.AppConstants;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.service.AlarmUtils.Alarm;
import com.altatro.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * peekNextScheduledAlarm on this shadow returns the earliest alarm set, or null when none is
     * left.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void weekdayAlarmIsStoredInItsPatternAndScheduledOnAWeekday() {
        // Only the hour is set; the test expects saveAlarm to give the alarm an id and the weekday
        // pattern.
        Alarm alarm = new Alarm();
        alarm.hour = 6;
        AlarmUtils.saveAlarm(app, alarm);

        Alarm stored = AlarmUtils.getAlarm(app, alarm.id);
        assertEquals(AppConstants.REPEAT_PATTERN_WEEKDAYS, stored.daysOfWeek.toString());
        // The stored time is exactly the trigger time handed to AlarmManager.
        assertEquals(stored.time, alarms.peekNextScheduledAlarm().triggerAtTime);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(stored.time);
        assertEquals(6, c.get(Calendar.HOUR_OF_DAY));
        assertTrue(c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
        // Weekdays are at most three days apart: Friday after 06:00 gives Monday 06:00, exactly 3
        // days ahead.
        long ahead = stored.time - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= 3 * 24 * 3600 * 1000L);
    }

    @Test
    public void firingOpensTheReaderOnTheChannelsNewestArticleAndSchedulesTheNextRepeat() throws Exception {
        // Rows go straight into the provider; insert stores every value as a string, the create
        // times included.
        Uri base = Uri.parse("content://com.altatro.app.provider");
        insert(Uri.withAppendedPath(base, "channels"), "channel_id", "c1", "name", "Morning News");
        insert(Uri.withAppendedPath(base, "articles"), "uuid", "old", "channel_id", "c1", "res_create_time", 1000L);
        // "new" has the later create time, 2000 against 1000, so it is the article the reader
        // should open.
        insert(Uri.withAppendedPath(base, "articles"), "uuid", "new", "channel_id", "c1", "res_create_time", 2000L);
        Alarm alarm = new Alarm();
        alarm.channelId = "c1";
        // "1111111" repeats on all seven days, so a next trigger exists after firing.
        alarm.daysOfWeek = new AlarmUtils.DaysOfWeek("1111111");
        AlarmUtils.saveAlarm(app, alarm);

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());

        Intent reader = started();
        assertEquals("com.altatro.reader.ui.ReaderActivity", reader.getComponent().getClassName());
        assertEquals("new", reader.getStringExtra("articleId"));
        assertTrue(reader.getBooleanExtra("auto", false));
        assertTrue(AlarmUtils.getAlarm(app, alarm.id).enabled);
        // The alarm scheduled next carries this alarm's id as its PendingIntent request code, so
        // firing rescheduled the same alarm.
        assertEquals(alarm.id, shadowOf(alarms.peekNextScheduledAlarm().operation).getRequestCode());
    }

    @Test
    public void alarmWithoutRepeatIsSwitchedOffAfterItRings() {
        Alarm alarm = new Alarm();
        alarm.daysOfWeek = new AlarmUtils.DaysOfWeek(AppConstants.REPEAT_PATTERN_NONE);
        AlarmUtils.saveAlarm(app, alarm);

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling runs the work posted on the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Without a repeat day the alarm is switched off, nothing more is scheduled and no
        // activity opens.
        assertFalse(AlarmUtils.getAlarm(app, alarm.id).enabled);
        assertNull(alarms.peekNextScheduledAlarm());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void alarmOnAChannelNeverOpenedFetchesItsArticlesAndOpensTheNewestNotTheHomepagesPromo() throws Exception {
        NetworkUtils.baseUrl = ContentServer.start(0);
        // stores the channel "Fables" (201) and the homepage's "New channel: Fables" row in it
        ArticleDownloader.getInstance().syncHomepage();
        Alarm alarm = new Alarm();
        alarm.channelId = "201";
        alarm.daysOfWeek = new AlarmUtils.DaysOfWeek("1111111");
        AlarmUtils.saveAlarm(app, alarm);

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());

        // The article opened is a2001, not the homepage row that syncHomepage stored in channel
        // 201.
        assertEquals("a2001", started().getStringExtra("articleId"));
    }

    /** The activity the app starts, once it has (the receiver opens it off the main thread). */
    private Intent started() throws Exception {
        // Polls up to 200 rounds of idling plus 25 ms of real sleep, about 5 s, and returns null
        // if nothing started, which leaves the caller's assert to fail.
        Intent started = null;
        for (int i = 0; i < 200 && (started = shadowOf(app).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return started;
    }

    /**
     * pairs alternates column name and value, and each value goes in through String.valueOf, so
     * 1000L becomes "1000"; an odd count throws on pairs[i + 1].
     */
    private void insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        app.getContentResolver().insert(uri, values);
    }
}
