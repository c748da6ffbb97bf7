/*
 * Web view client for the in-app purchase page that watches navigation for a license callback URL,
 * shows the loading spinner while a page loads and hides it when done, and turns load errors into
 * an exit message. A callback URL is never loaded: it is consumed here, broadcast locally as a
 * purchase event, and then either finishes the activity with result 2 when it carries a code or
 * shows the error message.
 */
package com.altatro.reader.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altatro.app.AppResourceIds;
import com.altatro.app.ResourceIds;

final class PurchaseWebViewClient extends WebViewClient {
	PurchaseWebViewClient(PurchaseWebActivity purchaseWebActivity) {
		activity = purchaseWebActivity;
	}

	private final PurchaseWebActivity activity;

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only URLs starting with the license scheme prefix are intercepted; every other URL goes
		// to default handling.
		if (url.startsWith("eudic://license/")) {
			Intent intent = new Intent("com.altatro.vip_purchased");
			// The local purchase broadcast is sent whether or not the URL carries a code.
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			// indexOf above 0 means code= occurs after the first character; a callback ending in
			// ?code=ABC finishes with result 2, one without it shows the error.
			if (url.indexOf("code=") > 0) {
				activity.setResult(2);
				activity.finish();
			} else {
				activity
						.showExitMessage(String
								.format(activity.getString(ResourceIds.purchaseErrorFormat),
										activity.getString(ResourceIds.purchaseErrorDetail)));
			}
			// Returning true keeps the web view from trying to load the custom scheme itself.
			return true;
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.findViewById(AppResourceIds.loadingProgress).setVisibility(View.GONE);
	}
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.findViewById(AppResourceIds.loadingProgress).setVisibility(View.VISIBLE);
	}
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Uses the same error text as a callback without a code.
		activity.showExitMessage(String.format(activity
				.getString(ResourceIds.purchaseErrorFormat), activity
				.getString(ResourceIds.purchaseErrorDetail)));
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		super.onFormResubmission(view, dontResend, resend);
	}
}
