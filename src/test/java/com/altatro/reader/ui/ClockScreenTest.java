/*
 * Drives the alarm screens end to end. A channel row is inserted through the content provider, and
 * the list screen's menu opens the editor. The editor's time picker, days dialog and channel
 * picker then fill in an alarm, and saving returns to the list. The same test deletes that alarm
 * from the editor's menu, then deletes a second saved alarm through a long press on the list.
 * After each step it checks that the list adapter and the stored alarms agree. The main looper is
 * idled after each dialog or save so posted work runs before assertions.
 */
package com.altatro.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.altatro.app.AppResourceIds;
import com.altatro.gucdxj.service.AlarmUtils;
import com.altatro.gucdxj.service.AlarmUtils.Alarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ClockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void alarmIsAddedWithTimeDaysAndChannelThenDeletedFromEditorAndFromList() {
        ContentValues channel = new ContentValues();
        channel.put("channel_id", "c1");
        channel.put("name", "Morning News");
        // The channel must exist before the picker result names c1, because the editor's second
        // row is expected to show its name, Morning News.
        app.getContentResolver().insert(Uri.parse("content://com.altatro.app.provider/channels"), channel);
        ClockListActivity list = Robolectric.setupActivity(ClockListActivity.class);
        ListView alarms = (ListView) list.findViewById(android.R.id.list);

        // Menu item 1 on the list starts the editor, which is then built from that started intent
        // so it receives the same extras.
        assertTrue(shadowOf(list).clickMenuItem(1));
        ClockEditActivity editor = Robolectric.buildActivity(ClockEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TimePicker time = (TimePicker) editor.findViewById(AppResourceIds.clockTimePicker);
        time.setCurrentHour(6);
        time.setCurrentMinute(30);
        ListView rows = (ListView) editor.findViewById(android.R.id.list);
        // Row 0 opens the days dialog; the shadow must populate its list items before clickOnItem
        // can reach them.
        rows.performItemClick(null, 0, 0);
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(days.getListView()).populateItems();
        for (int i = 1; i < 5; i++) {
            shadowOf(days).clickOnItem(i);
        }
        days.dismiss();
        // Idle so the dismiss and any posted row refresh run before the channel row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        rows.performItemClick(null, 1, 1);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("com.altatro.reader.ui.ChannelsActivity", pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isPickerMode", false));
        // Returns RESULT_OK with channelId c1, the same id inserted above, as the picker's answer.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("channelId", "c1"));
        assertEquals(AlarmUtils.DaysOfWeek.getDayNames(true)[0], value(rows, 0));
        assertEquals("Morning News", value(rows, 1));
        // Menu item 1 saves; idling lets the save and the list refresh settle before the adapter
        // count is read.
        shadowOf(editor).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isFinishing());
        Alarm alarm = AlarmUtils.getAlarms(app).get(0);
        assertEquals("1000000", alarm.daysOfWeek.toString());
        assertEquals("c1", alarm.channelId);
        assertEquals(1, alarms.getAdapter().getCount());
        assertEquals("06:30", ((TextView) alarms.getAdapter().getView(0, null, alarms)
                .findViewById(android.R.id.text1)).getText().toString());

        // Tapping the saved row reopens the editor on it; there, menu item 2 asks for confirmation
        // and the positive button deletes.
        alarms.performItemClick(null, 0, 0);
        editor = Robolectric.buildActivity(ClockEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(editor).clickMenuItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertEquals(0, alarms.getAdapter().getCount());

        // A default alarm is saved directly and removed through the long-press dialog, so both
        // delete paths are covered and the store ends empty.
        AlarmUtils.saveAlarm(app, new Alarm());
        shadowOf(Looper.getMainLooper()).idle();
        alarms.getOnItemLongClickListener().onItemLongClick(alarms, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, alarms.getAdapter().getCount());
        assertTrue(AlarmUtils.getAlarms(app).isEmpty());
    }

    /**
     * Builds a fresh row view at the position and reads its value text; used for the day and
     * channel summaries.
     */
    private static String value(ListView rows, int position) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(AppResourceIds.itemValue))
                .getText().toString();
    }
}
