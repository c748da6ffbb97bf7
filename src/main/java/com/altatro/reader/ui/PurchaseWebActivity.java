package com.altatro.reader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutIds;
import com.altatro.app.ResourceIds;
import com.altatro.app.util.NetworkUtils;

/**
 * Shows the purchase page. The page ends by opening an eudic://license/ address, which
 * PurchaseWebViewClient reads; the purchase service is not rebuilt and its stand-in answers
 * unpaid, so no licence is issued.
 */
public class PurchaseWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.purchase_web_screen);
        WebView webView = (WebView) findViewById(AppResourceIds.purchaseWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PurchaseWebViewClient(this));
        webView.loadUrl(NetworkUtils.toLocal(getString(ResourceIds.purchaseUrl)));
    }

    /** Shows message; its OK closes the screen. */
    void showExitMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new PurchaseWebExitDialogListener(this))
                .show();
    }
}
