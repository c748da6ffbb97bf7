package com.altatro.reader.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/** Relays the playback notification's buttons to the open reader as its local command broadcast. */
public class NotificationControlCenterButtonListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.altatro.gucdxj.reader")
                .putExtra("com.altatro.gucdxj.reader", intent.getStringExtra("com.altatro.gucdxj.reader")));
    }
}
