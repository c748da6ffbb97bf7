/*
 * Click handler that builds a standard view intent from the purchase URL string resource and
 * starts it, handing the page to whatever app handles that action while the purchase activity
 * stays on the back stack.
 */
package com.altatro.reader.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.altatro.app.ResourceIds;

final class PurchaseUrlClickListener implements View.OnClickListener {
	PurchaseUrlClickListener(PurchaseActivity purchaseActivity) {
		activity = purchaseActivity;
	}

	private final PurchaseActivity activity;

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse(activity.getString(ResourceIds.purchaseUrl)));
		activity.startActivity(intent);
	}
}
