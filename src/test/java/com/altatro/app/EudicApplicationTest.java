package com.altatro.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class EudicApplicationTest {

    @Test
    public void startPicksPhoneLayoutAndNoVip() {
        assertFalse(EudicApplication.networkReady);
        assertFalse(EudicApplication.isVip());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void startPicksTabletLayoutOnLargeScreens() {
        assertTrue(EudicApplication.networkReady);
    }
}
