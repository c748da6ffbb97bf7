/*
 * Dialog button handler that dismisses the dialog and then finishes the purchase activity, so any
 * button it is attached to leaves the purchase screen.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class PurchaseExitDialogListener implements DialogInterface.OnClickListener {
	PurchaseExitDialogListener(PurchaseActivity purchaseActivity) {
		activity = purchaseActivity;
	}

	private final PurchaseActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
