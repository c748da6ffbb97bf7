/*
 * Shows the transRequiresVip string as a long toast and then opens PurchaseActivity, using the
 * activity held by the web client. ReaderWebViewClient posts this runnable for the buyvipbytrans
 * command.
 */
package com.altatro.reader.ui;

import android.content.Intent;
import android.widget.Toast;

import com.altatro.app.ResourceIds;

final class ShowPurchaseRunnable implements Runnable {
	final ReaderWebViewClient webClient;

	ShowPurchaseRunnable(ReaderWebViewClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public final void run() {
		Toast.makeText(
				webClient.activity,
				webClient.activity.getString(ResourceIds.transRequiresVip),
				Toast.LENGTH_LONG).
				show();
		Intent intent = new Intent(webClient.activity, PurchaseActivity.class);
		webClient.activity.startActivity(intent);
	}
}
