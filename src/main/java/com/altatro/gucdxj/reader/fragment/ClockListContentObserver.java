/*
 * Reloads the fragment's alarm list whenever the observed content changes. With a non-null
 * handler, onChange runs on that handler's thread.
 */
package com.altatro.gucdxj.reader.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class ClockListContentObserver extends ContentObserver {
    final ClockListFragment fragment;

    ClockListContentObserver(ClockListFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    public final void onChange(boolean selfChange) {
        fragment.refreshAlarms();
    }
}
