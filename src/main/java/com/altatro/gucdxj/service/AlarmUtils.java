/*
 * Keeps alarms in a private SQLite table and schedules each enabled one with AlarmManager as a
 * wake-up broadcast to AlarmReceiver, keyed by its row id. saveAlarm is the single path that
 * computes the next firing time, writes the row and sets or cancels the system alarm. AlarmDeleter
 * cancels before it deletes, and both end in notifyChange. DaysOfWeek holds the repeat days in a
 * Monday-first array, and the daysofweek column stores its 7-character form.
 */
package com.altatro.gucdxj.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.altatro.api.config.AppConstants;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.provider.ProviderAuthority;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The alarm clock: alarms kept in the "AlarmClock" database, each scheduled with AlarmManager to
 * wake AlarmReceiver. Every change is told through CONTENT_URI and the ACTION_CLOCK_UPDATE
 * local broadcast.
 */
public final class AlarmUtils {
    /**
     * Used only as the key that observers are notified on; nothing here answers queries for it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + ProviderAuthority.getAuthority() + "/alarm");
    /**
     * The extra that carries the alarm's row id to AlarmReceiver.
     */
    public static final String ALARM_ID = "alarmId";
    private static final String TABLE = "alarms";

    private AlarmUtils() {
    }

    /** One alarm; id is -1 until it is stored. */
    public static final class Alarm {
        public int id = -1;
        /**
         * A new alarm defaults to 7:00 on the weekday pattern with no channel. time is the next
         * firing in epoch milliseconds, and it stays 0 while the alarm is disabled.
         */
        public int hour = 7;
        public int minutes;
        public boolean enabled = true;
        public DaysOfWeek daysOfWeek = new DaysOfWeek(AppConstants.REPEAT_PATTERN_WEEKDAYS);
        public String channelId = AppConstants.NO_VALUE;
        public long time;
    }

    /** Repeat days, Monday first; stored as a 7-char pattern like AppConstants.REPEAT_PATTERN_WEEKDAYS. */
    public static final class DaysOfWeek {
        private final boolean[] days = new boolean[7];

        public DaysOfWeek(String pattern) {
            for (int i = 0; i < 7; i++) {
                // The pattern needs at least 7 characters, or charAt throws. Any character other
                // than '1' reads as off.
                days[i] = pattern.charAt(i) == '1';
            }
        }

        public void setDay(int day, boolean set) {
            // day runs from 0 for Monday to 6 for Sunday; any other value throws.
            days[day] = set;
        }

        public void set(DaysOfWeek dow) {
            System.arraycopy(dow.days, 0, days, 0, 7);
        }

        public boolean[] getBooleanArray() {
            // Returns a copy, so callers cannot change the days through it.
            return days.clone();
        }

        public boolean isRepeatSet() {
            // Compares the stored form with REPEAT_PATTERN_NONE. AlarmReceiver uses the result to
            // decide whether a fired alarm stays enabled.
            return !AppConstants.REPEAT_PATTERN_NONE.equals(toString());
        }

        /** The stored form. */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (boolean day : days) {
                sb.append(day ? '1' : '0');
            }
            return sb.toString();
        }

        public String toString(Context context, boolean showNever) {
            if (!isRepeatSet()) {
                // With no repeat days, the result is the "never" text or an empty string.
                return showNever ? context.getString(ResourceIds.clockNever) : "";
            }
            String[] names = getDayNames(true);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                if (days[i]) {
                    // Example: with Monday and Wednesday on, the result is their short names in
                    // the default locale, joined by ", ".
                    sb.append(sb.length() > 0 ? ", " : "").append(names[i]);
                }
            }
            return sb.toString();
        }

        /** Weekday names, Monday first. */
        public static String[] getDayNames(boolean shortNames) {
            DateFormatSymbols symbols = new DateFormatSymbols();
            // DateFormatSymbols weekday arrays are indexed by the Calendar constants, from SUNDAY
            // 1 to SATURDAY 7, and slot 0 is unused.
            String[] names = shortNames ? symbols.getShortWeekdays() : symbols.getWeekdays();
            String[] result = new String[7];
            for (int i = 0; i < 7; i++) {
                // Maps the Monday-first index to a Calendar constant: i 0 gives 2 (MONDAY), i 5
                // gives 7 (SATURDAY) and i 6 gives 1 (SUNDAY).
                result[i] = names[(i + 1) % 7 + 1];
            }
            return result;
        }

        /** Days from the calendar's day to the next repeat day (0 = that day). */
        int getNextAlarm(Calendar c) {
            // Turns Calendar's Sunday 1 to Saturday 7 into this class's index: MONDAY 2 gives 0,
            // and SUNDAY 1 gives 6.
            int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            for (int i = 0; i < 7; i++) {
                // Looks forward from that day through one week, wrapping past Sunday.
                if (days[(today + i) % 7]) {
                    return i;
                }
            }
            // With no day set the result is 0, so the alarm stays on the calendar's own date.
            return 0;
        }
    }

    public static final class AlarmDeleter {
        private AlarmDeleter() {
        }

        public static void delete(Context context, int alarmId) {
            // Cancelling matches the PendingIntent that pendingIntent rebuilds from the id, so it
            // is done before the row goes away.
            cancel(context, alarmId);
            openDatabase(context).delete(TABLE, "_id=?", new String[]{String.valueOf(alarmId)});
            notifyChange(context);
        }
    }

    /**
     * The cached helper and the application context it was built for. openDatabase is
     * synchronized, so all threads share one helper.
     */
    private static Context dbContext;
    private static SQLiteOpenHelper dbHelper;

    private static synchronized SQLiteDatabase openDatabase(Context context) {
        // A different application context rebuilds the helper; any other call reuses it.
        if (dbHelper == null || dbContext != context.getApplicationContext()) {
            dbContext = context.getApplicationContext();
            dbHelper = new SQLiteOpenHelper(dbContext, AppConstants.ALARM_CLOCK_NAME, null, 1) {
                public void onCreate(SQLiteDatabase db) {
                    // The column order matters: query reads the columns by index, 0 to 6, in
                    // exactly this order.
                    db.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY, hour INTEGER, minutes INTEGER,"
                            + " daysofweek TEXT, enabled INTEGER, channel_id TEXT, alarmtime INTEGER)");
                }

                // Only version 1 exists, so there is nothing to migrate.
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return dbHelper.getWritableDatabase();
    }

    public static ArrayList<Alarm> getAlarms(Context context) {
        return query(context, null, null);
    }

    public static Alarm getAlarm(Context context, int alarmId) {
        ArrayList<Alarm> alarms = query(context, "_id=?", new String[]{String.valueOf(alarmId)});
        return alarms.isEmpty() ? null : alarms.get(0);
    }

    private static ArrayList<Alarm> query(Context context, String selection, String[] args) {
        ArrayList<Alarm> alarms = new ArrayList<Alarm>();
        // Selects all columns and sorts them by time of day, hour first and then minutes.
        Cursor cursor = openDatabase(context).query(TABLE, null, selection, args, null, null, "hour, minutes");
        while (cursor.moveToNext()) {
            Alarm alarm = new Alarm();
            alarm.id = cursor.getInt(0);
            alarm.hour = cursor.getInt(1);
            alarm.minutes = cursor.getInt(2);
            alarm.daysOfWeek = new DaysOfWeek(cursor.getString(3));
            // Any value other than 1 reads as disabled.
            alarm.enabled = cursor.getInt(4) == 1;
            alarm.channelId = cursor.getString(5);
            alarm.time = cursor.getLong(6);
            alarms.add(alarm);
        }
        cursor.close();
        return alarms;
    }

    /** Stores the alarm (a new one gets its id), then schedules or cancels it. */
    public static void saveAlarm(Context context, Alarm alarm) {
        // The time is recomputed on every save, so saving an enabled alarm always moves it to its
        // next future firing. A disabled alarm stores 0.
        alarm.time = alarm.enabled ? calculateAlarm(alarm.hour, alarm.minutes, alarm.daysOfWeek) : 0;
        ContentValues values = new ContentValues();
        values.put("hour", alarm.hour);
        values.put("minutes", alarm.minutes);
        values.put("daysofweek", alarm.daysOfWeek.toString());
        values.put("enabled", alarm.enabled ? 1 : 0);
        values.put("channel_id", alarm.channelId);
        values.put("alarmtime", alarm.time);
        if (alarm.id == -1) {
            // insert returns the new row id, or -1 on failure, which leaves the alarm with id -1.
            alarm.id = (int) openDatabase(context).insert(TABLE, null, values);
        } else {
            openDatabase(context).update(TABLE, values, "_id=?", new String[]{String.valueOf(alarm.id)});
        }
        if (alarm.enabled) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Setting again with an equal PendingIntent replaces this alarm's earlier schedule.
            am.set(AlarmManager.RTC_WAKEUP, alarm.time, pendingIntent(context, alarm.id));
        } else {
            cancel(context, alarm.id);
        }
        notifyChange(context);
    }

    /** The next time at hour:minutes, on a repeat day if any is set. */
    static long calculateAlarm(int hour, int minutes, DaysOfWeek daysOfWeek) {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minutes);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // An equal time counts as passed, so an alarm saved at the very minute it fires moves on
        // to the next day.
        if (c.getTimeInMillis() <= now) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Example: a weekday alarm at 7:00, computed on Friday after 7:00, first goes to Saturday.
        // getNextAlarm then returns 2, which gives Monday 7:00.
        c.add(Calendar.DAY_OF_YEAR, daysOfWeek.getNextAlarm(c));
        return c.getTimeInMillis();
    }

    private static PendingIntent pendingIntent(Context context, int alarmId) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(ALARM_ID, alarmId);
        // The alarm id is the request code, so each alarm gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        return PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static void cancel(Context context, int alarmId) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent(context, alarmId));
    }

    private static void notifyChange(Context context) {
        // Both listeners are told: content observers of CONTENT_URI, and local receivers of
        // ACTION_CLOCK_UPDATE.
        context.getContentResolver().notifyChange(CONTENT_URI, null);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AppConstants.ACTION_CLOCK_UPDATE));
    }
}
