/*
 * Handles a dialog button by doing nothing, so pressing it only lets the dialog close as it
 * normally would.
 */
package com.altatro.gucdxj.ui.pad;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final PadMainPageActivity activity;

	CancelClickListener(PadMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
