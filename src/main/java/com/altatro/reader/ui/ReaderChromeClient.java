/*
 * Customizes the reader WebView's JavaScript callbacks. Alerts and the older console callback fall
 * through to the default handling. The ConsoleMessage overload returns true, which marks every
 * console message as handled so that the default logging is skipped.
 */
package com.altatro.reader.ui;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ReaderChromeClient extends WebChromeClient {
	final ReaderActivity activity;

	ReaderChromeClient(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
		super.onConsoleMessage(message, lineNumber, sourceID);
	}

	@Override
	public final boolean onConsoleMessage(ConsoleMessage cm) {
		return true;
	}
}
