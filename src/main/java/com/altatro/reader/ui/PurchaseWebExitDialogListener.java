/*
 * Dialog button handler for the in-app purchase web page: it dismisses the dialog and then
 * finishes the web activity, returning to whatever started it.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class PurchaseWebExitDialogListener implements
		DialogInterface.OnClickListener {
	PurchaseWebExitDialogListener(PurchaseWebActivity purchaseWebActivity) {
		activity = purchaseWebActivity;
	}

	private final PurchaseWebActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
