/*
 * Lists the stored alarms with their time and repeat days, and re-reads them through AlarmUtils on
 * refresh. A content observer on the alarm URI is registered from attach to detach. A local
 * receiver for clock update broadcasts is registered from create to destroy. Both are given this
 * fragment so they can start a reload. A tap opens the editor with the alarm's id, a long tap asks
 * to delete by row position, and the menu opens the editor with -1 for a new alarm.
 */
package com.altatro.gucdxj.reader.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.altatro.api.config.AppConstants;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.service.AlarmUtils;
import com.altatro.gucdxj.service.AlarmUtils.Alarm;
import com.altatro.reader.ui.ClockEditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm list: a tap edits an alarm, a long tap offers to delete it, the menu adds one.
 */
public class ClockListFragment extends SherlockListFragment implements AdapterView.OnItemLongClickListener {
    /**
     * Holds the same alarms as the adapter and maps a row position to its alarm. Each refresh
     * replaces it.
     */
    List alarms = new ArrayList();
    private ArrayAdapter<Alarm> adapter;
    private ClockListChangeReceiver changeReceiver;
    private ClockListContentObserver contentObserver;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passing true means a change under any child URI of the alarm URI also triggers the
        // observer.
        contentObserver = new ClockListContentObserver(this, new Handler());
        activity.getContentResolver().registerContentObserver(AlarmUtils.CONTENT_URI, true, contentObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        changeReceiver = new ClockListChangeReceiver(this);
        // Registered in onCreate and removed in onDestroy, so the receiver stays active across
        // view rebuilds.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeReceiver,
                new IntentFilter(AppConstants.ACTION_CLOCK_UPDATE));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty text is set here, after the list view exists.
        setEmptyText(getString(ResourceIds.clockEmpty));
        // The ArrayAdapter first writes the item's toString into text1. getView then overwrites
        // text1 with the time and fills text2, which the base class leaves unset.
        adapter = new ArrayAdapter<Alarm>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Alarm alarm = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1))
                        .setText(String.format("%02d:%02d", alarm.hour, alarm.minutes));
                ((TextView) view.findViewById(android.R.id.text2))
                        .setText(alarm.daysOfWeek.toString(getContext(), true));
                // A disabled alarm's row is drawn disabled.
                view.setEnabled(alarm.enabled);
                return view;
            }
        };
        setListAdapter(adapter);
        getListView().setOnItemLongClickListener(this);
        // The first load runs only after the adapter exists, because refreshAlarms writes into it.
        refreshAlarms();
    }

    /** Re-reads the stored alarms into alarms and the list. */
    public void refreshAlarms() {
        // alarms and the adapter are filled from the same read in the same order, so a row
        // position points to the same alarm in both.
        alarms = AlarmUtils.getAlarms(getActivity());
        // The adapter is cleared, then refilled one alarm at a time.
        adapter.clear();
        for (Object alarm : alarms) {
            adapter.add((Alarm) alarm);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        openEditor(((Alarm) alarms.get(position)).id);
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new AlertDialog.Builder(getActivity())
                .setMessage(ResourceIds.clockDeleteConfirm)
                .setPositiveButton(ResourceIds.clockDelete, new ClockAlarmDeleteListener(this, position))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, 1, 0, ResourceIds.clockAdd).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // -1 tells the editor to start a new alarm.
            openEditor(-1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openEditor(int alarmId) {
        Intent intent = new Intent(getActivity(), ClockEditActivity.class);
        intent.putExtra(AlarmUtils.ALARM_ID, alarmId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Matches the registration in onAttach and runs before super.onDetach, while getActivity
        // still returns the activity.
        getActivity().getContentResolver().unregisterContentObserver(contentObserver);
        super.onDetach();
    }
}
