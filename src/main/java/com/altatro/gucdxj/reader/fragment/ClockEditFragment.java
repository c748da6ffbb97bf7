/*
 * Edits one alarm. onCreate loads the alarm, or creates one, from the ALARM_ID intent extra.
 * onCreateView sets the time picker from that alarm, and the list adapter is bound once the
 * activity exists. Row 0 opens a repeat-days dialog that works on a scratch copy, newDaysOfWeek.
 * Row 1 starts a channel picker whose result is written to alarm.channelId. Save copies the
 * picker's time into the alarm, enables it and stores it. Delete is offered only for an existing
 * alarm and goes through a confirm dialog.
 */
package com.altatro.gucdxj.reader.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.altatro.reader.ui.ChannelsActivity;
import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.altatro.api.config.AppConstants;
import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.service.AlarmUtils;
import com.altatro.gucdxj.service.AlarmUtils.Alarm;
import com.altatro.gucdxj.service.AlarmUtils.DaysOfWeek;

/**
 * Edits one alarm (alarmId from the host's intent, -1 for a new one): its time, its repeat days
 * (row 0) and its channel (row 1, picked in ChannelsActivity's picker mode).
 */
public class ClockEditFragment extends SherlockListFragment {
    /**
     * -1 marks a new alarm. The value also decides whether the delete item appears in the menu.
     */
    int alarmId;
    Alarm alarm;
    /**
     * The alarm's own day set, taken in onCreate. The repeat dialog edits newDaysOfWeek instead of
     * this set.
     */
    DaysOfWeek daysOfWeek;
    /**
     * Scratch set for the repeat dialog. It is reset from daysOfWeek each time the dialog opens.
     */
    DaysOfWeek newDaysOfWeek = new DaysOfWeek(AppConstants.REPEAT_PATTERN_NONE);
    BaseAdapter adapter;
    private TimePicker timePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        alarmId = getActivity().getIntent().getIntExtra(AlarmUtils.ALARM_ID, -1);
        // Any id other than -1 is read from storage; -1 starts from a default Alarm.
        alarm = alarmId == -1 ? new Alarm() : AlarmUtils.getAlarm(getActivity(), alarmId);
        daysOfWeek = alarm.daysOfWeek;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.clockEdit, container, false);
        timePicker = (TimePicker) view.findViewById(AppResourceIds.clockTimePicker);
        // The picker shows 24-hour time to match the alarm's hour and minutes fields, which it
        // starts from here.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(alarm.hour);
        timePicker.setCurrentMinute(alarm.minutes);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ClockEditAdapter(this);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (position == 0) {
            // Copying first makes the dialog open with the alarm's current days ticked.
            newDaysOfWeek.set(daysOfWeek);
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(ResourceIds.repeatLabel)
                    .setMultiChoiceItems(DaysOfWeek.getDayNames(false), newDaysOfWeek.getBooleanArray(),
                            new ClockDaysChoiceListener(this))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
            // The listener is set on the built dialog, so it runs whether the dialog closes
            // through OK, back or a tap outside.
            dialog.setOnDismissListener(new ClockEditDismissListener(this));
            dialog.show();
        } else {
            Intent intent = new Intent(getActivity(), ChannelsActivity.class);
            intent.putExtra("isPickerMode", true);
            // Request code 1 marks the picker result that onActivityResult checks for.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a missing result leaves channelId unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            alarm.channelId = data.getStringExtra("channelId");
            // The notify redraws the rows so the new channel shows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is save and 2 is delete; onOptionsItemSelected matches on these ids.
        menu.add(0, 1, 0, ResourceIds.clockSave).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (alarmId != -1) {
            menu.add(0, 2, 0, ResourceIds.clockDelete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // The time is read from the picker only at save. Until then, changes live only in the
            // picker.
            alarm.hour = timePicker.getCurrentHour();
            alarm.minutes = timePicker.getCurrentMinute();
            // Saving always enables the alarm, even if it was disabled before.
            alarm.enabled = true;
            AlarmUtils.saveAlarm(getActivity(), alarm);
            getActivity().finish();
            return true;
        }
        if (item.getItemId() == 2) {
            // The confirm and cancel choices go to their own listeners. This method just returns
            // after showing the dialog.
            new AlertDialog.Builder(getActivity())
                    .setMessage(ResourceIds.clockDeleteConfirm)
                    .setPositiveButton(ResourceIds.clockDelete, new ClockDeleteConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new ClockCancelListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void onAlarmDeleted() {
        // Shows a short toast with the deleted message.
        Toast.makeText(getActivity(), ResourceIds.clockDeleted, Toast.LENGTH_SHORT).show();
    }
}
