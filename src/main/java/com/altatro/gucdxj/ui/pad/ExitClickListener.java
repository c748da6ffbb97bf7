/*
 * Closes the app when the dialog button is pressed: it finishes the activity and then ends the
 * whole process.
 */
package com.altatro.gucdxj.ui.pad;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	final PadMainPageActivity activity;

	ExitClickListener(PadMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		// The process ends with status 1 right after finish is requested.
		System.exit(1);
	}
}
