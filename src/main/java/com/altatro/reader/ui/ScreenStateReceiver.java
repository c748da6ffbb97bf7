/*
 * Keeps the reader activity it was built for in a package-visible field, while its onReceive body
 * is empty, so a delivered broadcast changes no state.
 */
package com.altatro.reader.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Screen on/off receiver of the reader; the reader takes no action on either. */
final class ScreenStateReceiver extends BroadcastReceiver {
    final ReaderActivity activity;

    ScreenStateReceiver(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
