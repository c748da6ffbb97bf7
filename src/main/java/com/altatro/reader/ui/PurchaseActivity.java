package com.altatro.reader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altatro.app.AppResourceIds;
import com.altatro.app.EudicApplication;
import com.altatro.app.LayoutIds;
import com.altatro.app.ResourceIds;

/**
 * The VIP purchase screen. Buying goes through PurchaseWebActivity, which answers 2 only when the
 * purchase service issued a licence; the VIP flag itself changes only by the server's answer.
 */
public class PurchaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.purchase_screen);
        findViewById(AppResourceIds.purchaseBuy).setOnClickListener(
                new PurchaseLoginCheckListener(this));
        findViewById(AppResourceIds.purchaseLogin).setOnClickListener(
                new PurchaseLoginClickListener(this));
        findViewById(AppResourceIds.purchaseLink).setOnClickListener(
                new PurchaseUrlClickListener(this));
        if (!EudicApplication.hasToolAuth())
            new AlertDialog.Builder(this).setMessage(ResourceIds.purchaseLoginPrompt)
                    .setPositiveButton(android.R.string.ok, new PurchaseLoginDialogListener(this))
                    .setNegativeButton(ResourceIds.cancel, new PurchaseNoOpDialogListener(this))
                    .setOnCancelListener(new PurchaseCancelListener(this)).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(AppResourceIds.purchaseLogin).setVisibility(
                EudicApplication.hasToolAuth() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == 2)
            new AlertDialog.Builder(this).setMessage(ResourceIds.purchaseDone)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new PurchaseExitDialogListener(this))
                    .show();
    }
}
