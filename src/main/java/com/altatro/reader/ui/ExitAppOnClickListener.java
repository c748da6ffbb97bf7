/*
 * Handles a dialog button on the cache manager screen by dismissing the dialog and then ending the
 * process with System.exit(0). Any exception thrown along the way is only printed.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class ExitAppOnClickListener implements DialogInterface.OnClickListener {
	final CacheManagerListActivity activity;

	ExitAppOnClickListener(CacheManagerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		try {
			System.exit(0);
			Intent intent = activity.getBaseContext().getPackageManager().
					getLaunchIntentForPackage(
							activity.getBaseContext().getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
