/*
 * Dialog button handler that deletes the alarm at a list position captured when the listener was
 * created, then refreshes the fragment's alarm list. The position is resolved against
 * fragment.alarms at click time, so that list must still hold the same entries.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

import com.altatro.gucdxj.service.AlarmUtils;
import com.altatro.gucdxj.service.AlarmUtils.Alarm;

final class ClockAlarmDeleteListener implements DialogInterface.OnClickListener {
    final ClockListFragment fragment;
    final int position;

    ClockAlarmDeleteListener(ClockListFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AlarmUtils.AlarmDeleter.delete(fragment.getSherlockActivity(),
                ((Alarm) fragment.alarms.get(position)).id);
        fragment.refreshAlarms();
    }
}
