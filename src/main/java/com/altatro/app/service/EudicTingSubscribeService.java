package com.altatro.app.service;

import android.app.IntentService;
import android.content.Intent;

/** Background sync of subscribed channels, started with Intent.ACTION_SYNC. */
public class EudicTingSubscribeService extends IntentService {

    public static int pendingCount;
    private static volatile boolean cancelled;

    public EudicTingSubscribeService() {
        super("EudicTingSubscribeService");
    }

    public static void cancelSync() {
        cancelled = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        cancelled = false;
    }
}
