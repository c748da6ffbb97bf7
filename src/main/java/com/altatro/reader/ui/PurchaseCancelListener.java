/*
 * Cancel listener for a purchase-screen dialog; cancelling takes no action here, so the purchase
 * activity stays open as it was.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class PurchaseCancelListener implements DialogInterface.OnCancelListener {
	PurchaseCancelListener(PurchaseActivity purchaseActivity) {
		activity = purchaseActivity;
	}

	private final PurchaseActivity activity;

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
