/*
 * Dialog button handler that opens the login screen without finishing the purchase activity, so
 * leaving the login screen comes back to the purchase screen.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class PurchaseLoginDialogListener implements DialogInterface.OnClickListener {
	PurchaseLoginDialogListener(PurchaseActivity purchaseActivity) {
		activity = purchaseActivity;
	}

	private final PurchaseActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
