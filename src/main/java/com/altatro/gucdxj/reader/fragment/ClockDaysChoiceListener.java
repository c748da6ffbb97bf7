/*
 * Records each checkbox toggle of the days dialog in fragment.newDaysOfWeek. That is a working
 * copy, which ClockEditDismissListener copies into daysOfWeek when the dialog is dismissed.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

final class ClockDaysChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final ClockEditFragment fragment;

    ClockDaysChoiceListener(ClockEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        fragment.newDaysOfWeek.setDay(which, isChecked);
    }
}
