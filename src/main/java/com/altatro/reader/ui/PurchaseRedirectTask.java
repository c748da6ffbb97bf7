/*
 * Posted by ArticleLoadTask when loading fails with message "402". It shows the purchase-required
 * notice, starts PurchaseActivity from the reader, and then finishes the reader, which takes it
 * off the back stack.
 */
package com.altatro.reader.ui;

import android.content.Intent;
import android.widget.Toast;

import com.altatro.app.ResourceIds;

final class PurchaseRedirectTask implements Runnable {
    final ArticleLoadTask loader;

    PurchaseRedirectTask(ArticleLoadTask articleLoadTask) {
        this.loader = articleLoadTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.loader.readerActivity, this.loader.readerActivity.getString(ResourceIds.purchaseRequired), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this.loader.readerActivity, PurchaseActivity.class);
        this.loader.readerActivity.startActivity(intent);
        this.loader.readerActivity.finish();
    }
}
