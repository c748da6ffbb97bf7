package com.altatro.reader.ui;

import android.webkit.JavascriptInterface;

/** Page interface "timeRangeHander": receives the sentence time list of the loaded article. */
final class JsHandler {
    final ReaderActivity activity;

    JsHandler(ReaderActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void fetchTimeRanges(String timeRanges) {
        activity.timeList = timeRanges;
        activity.sentenceKeys = timeRanges.split("\\,");
    }
}
