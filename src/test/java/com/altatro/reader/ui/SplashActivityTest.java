/*
 * Checks where the splash screen leads. startSplash sets the external storage state, builds the
 * splash, moves the main looper's clock on by SPLASH_DELAY and returns the intent it started, if
 * any. The default configuration must lead to TabManagerActivity and the sw600dp one to
 * PadMainPageActivity; with storage removed no screen may start and a dialog must show instead.
 */
package com.altatro.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.altatro.gucdxj.ui.pad.PadMainPageActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent startSplash(String storageState) {
        ShadowEnvironment.setExternalStorageState(storageState);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the paused looper by SPLASH_DELAY milliseconds runs every post the splash made
        // with a delay up to that, without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DELAY));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // Whenever the splash opens another screen it must also finish itself.
        if (next != null)
            assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void phoneOpensTabManager() {
        assertEquals(TabManagerActivity.class.getName(),
                startSplash(Environment.MEDIA_MOUNTED).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletOpensPadMainPage() {
        assertEquals(PadMainPageActivity.class.getName(),
                startSplash(Environment.MEDIA_MOUNTED).getComponent().getClassName());
    }

    @Test
    public void missingStorageAsksToRestartInstead() {
        // null means no screen started at all; only the presence of a dialog is checked, not its
        // text.
        assertNull(startSplash(Environment.MEDIA_REMOVED));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
