/*
 * Static helpers for an activity's window and views. Three identical checks for API 11 or later
 * and one for API 23 are used to choose features, and a device description is built for messages.
 * A brightness override works on the current window only: setScreenBrightness overrides the
 * window's brightness and restoreScreenBrightness hands it back to the system setting. The
 * floating panel pairs a popup window with a controller that holds the activity until release() is
 * called.
 */
package com.altatro.app.util;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Performs the same API 11 test as isHoneycombOrLater and hasHoneycomb, so all three always
     * agree.
     */
    public static boolean shouldUseThreadPool() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** The device's maker, model and Android version, sent with a suggestion. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static int getScreenWidth(Activity activity) {
        // Returns physical pixels, not density-independent units.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Speed change needs the platform's PlaybackParams (API 23). */
    public static boolean supportsPlaybackSpeed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** The system brightness, 0..255. */
    public static int getScreenBrightness(Activity activity) {
        // Settings.System.getInt returns the given default, 128, when the setting is not stored,
        // so the result stays in 0..255.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    /** Sets this window's brightness, 0..255. */
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window brightness is a float from 0 to 1, so the value is scaled and 255f keeps the
        // division in floating point. For example, 255 becomes 1.0 and 128 becomes about 0.5.
        lp.screenBrightness = brightness / 255f;
        // Changing the fetched params does nothing until they are set back on the window.
        activity.getWindow().setAttributes(lp);
    }

    /** Gives the window the system brightness back. */
    public static void restoreScreenBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // This negative constant tells the window to follow the system brightness again and undoes
        // setScreenBrightness.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        // GONE also removes the view from layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    /** Labels a toggle with the text of its selected or normal state. */
    public static void setToggleText(TextView view, String selectedText, String normalText) {
        // The view's selected state alone decides which text is shown, so the caller must set the
        // selection before calling this.
        view.setText(view.isSelected() ? selectedText : normalText);
    }

    /** A panel for floating views over the activity's window; it shows nothing until given content. */
    public static FloatingPanel createFloatingPanel(Activity activity) {
        return new FloatingPanel(activity);
    }

    /**
     * The popup starts with an empty placeholder view sized to wrap content. Its controller is
     * created with it and kept for the panel's whole life.
     */
    public static final class FloatingPanel extends PopupWindow {

        private final PanelController controller;

        FloatingPanel(Activity activity) {
            // PopupWindow needs a content view, so a blank View of this activity stands in until
            // real content is set.
            super(new View(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            controller = new PanelController(activity);
        }

        public PanelController getController() {
            return controller;
        }
    }

    /** Holds the activity a floating panel belongs to, until released. */
    public static final class PanelController {

        /**
         * Package-private and not final, because release() clears it.
         */
        Activity activity;

        PanelController(Activity activity) {
            this.activity = activity;
        }

        public void release() {
            // After this call the controller no longer holds the activity, so anything that reads
            // the field must expect null.
            activity = null;
        }
    }
}
