/*
 * On confirmation, deletes the alarm identified by fragment.alarmId, finishes the hosting
 * activity, then notifies the fragment. finish() only schedules the activity's close, so
 * onAlarmDeleted still runs after it.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

import com.altatro.gucdxj.service.AlarmUtils;

final class ClockDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ClockEditFragment fragment;

    ClockDeleteConfirmListener(ClockEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AlarmUtils.AlarmDeleter.delete(fragment.getSherlockActivity(), fragment.alarmId);
        fragment.getSherlockActivity().finish();
        fragment.onAlarmDeleted();
    }
}
