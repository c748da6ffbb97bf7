/*
 * Click handler that registers the purchase activity with LoginActivity.rememberCaller and then
 * opens the login screen with the extra mode set to 4; registering comes before the start.
 */
package com.altatro.reader.ui;

import android.content.Intent;
import android.view.View;

final class PurchaseLoginClickListener implements View.OnClickListener {
	PurchaseLoginClickListener(PurchaseActivity purchaseActivity) {
		activity = purchaseActivity;
	}

	private final PurchaseActivity activity;

	@Override
	public final void onClick(View view) {
		LoginActivity.rememberCaller(activity);
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("mode", 4);
		activity.startActivity(intent);
	}
}
