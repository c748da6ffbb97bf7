/*
 * Dialog button handler whose click body is empty, so pressing it changes no state of the clock
 * edit fragment.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

final class ClockCancelListener implements DialogInterface.OnClickListener {
    final ClockEditFragment fragment;

    ClockCancelListener(ClockEditFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
