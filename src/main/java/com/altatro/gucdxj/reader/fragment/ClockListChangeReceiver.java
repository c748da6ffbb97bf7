/*
 * Reloads the fragment's alarm list on each broadcast this receiver gets, without checking the
 * intent's action or extras.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ClockListChangeReceiver extends BroadcastReceiver {
    final ClockListFragment fragment;

    ClockListChangeReceiver(ClockListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        fragment.refreshAlarms();
    }
}
