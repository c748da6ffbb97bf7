/*
 * Dialog button handler whose click does nothing, leaving the purchase activity untouched; only
 * the dialog's own button behaviour takes effect.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class PurchaseNoOpDialogListener implements
		DialogInterface.OnClickListener {
	PurchaseNoOpDialogListener(PurchaseActivity purchaseActivity) {
		activity = purchaseActivity;
	}

	private final PurchaseActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
