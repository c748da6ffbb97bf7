/*
 * A dialog click listener holding a CacheManagerListActivity; its onClick does nothing for any
 * button.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class CacheManagerClickListener implements DialogInterface.OnClickListener {
    final CacheManagerListActivity activity;

    CacheManagerClickListener(CacheManagerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
