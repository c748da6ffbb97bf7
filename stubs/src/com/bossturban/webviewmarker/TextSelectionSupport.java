package com.bossturban.webviewmarker;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Stand-in for the app's fork of the WebViewMarker text-selection library, which is not served. It exposes
 * the JavaScript interface "TextSelection" that the page script android.selection.js calls, and asks that
 * script to select the word under a long press.
 */
public class TextSelectionSupport {

    public enum StartTouchType {
        TOUCH_LONG, TOUCH_TAP
    }

    public interface SelectionListener {
        void startSelection();

        void selectionChanged(String text);

        void endSelection();

        void ignoreSelection();
    }

    private final WebView webView;
    private StartTouchType touchType = StartTouchType.TOUCH_LONG;
    private SelectionListener listener;
    private float scale;

    private TextSelectionSupport(Activity activity, WebView webView) {
        this.webView = webView;
        scale = activity.getResources().getDisplayMetrics().density;
    }

    public static TextSelectionSupport support(Activity activity, WebView webView, GestureDetector detector) {
        TextSelectionSupport support = new TextSelectionSupport(activity, webView);
        webView.addJavascriptInterface(support, "TextSelection");
        return support;
    }

    public LongPressModeActionListener setLongModeActionListener() {
        return new LongPressModeActionListener(this);
    }

    public void setTouchModeType(StartTouchType type) {
        touchType = type;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /** In long-press mode, selects the word at the touch point; in tap mode the touch starts no selection. */
    public void shouldStartPosition(MotionEvent event) {
        if (touchType == StartTouchType.TOUCH_LONG) {
            webView.loadUrl("javascript: android.selection.startAt(" + (int) (event.getX() / scale) + ","
                    + (int) (event.getY() / scale) + ");");
        } else if (listener != null) {
            listener.ignoreSelection();
        }
    }

    public void onScaleChanged(float oldScale, float newScale) {
        scale = newScale;
    }

    @JavascriptInterface
    public void startSelection() {
        if (listener != null)
            listener.startSelection();
    }

    @JavascriptInterface
    public void selectionChanged(String text) {
        if (listener != null)
            listener.selectionChanged(text);
    }

    @JavascriptInterface
    public void endSelection() {
        if (listener != null)
            listener.endSelection();
    }
}
