/*
 * Whenever the days dialog is dismissed, copies the working newDaysOfWeek selection into
 * daysOfWeek. It then refreshes the adapter, if one exists, so row 0 shows the new days.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

final class ClockEditDismissListener implements DialogInterface.OnDismissListener {
    final ClockEditFragment fragment;

    ClockEditDismissListener(ClockEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void onDismiss(DialogInterface dialog) {
        fragment.daysOfWeek.set(fragment.newDaysOfWeek);
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
