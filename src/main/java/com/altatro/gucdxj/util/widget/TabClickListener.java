/*
 * Tab click handler: each tab gets one holding its own index, and a click moves the strip's pager
 * to that page.
 */
package com.altatro.gucdxj.util.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final int index;
    final PagerSlidingTabStrip strip;

    TabClickListener(final PagerSlidingTabStrip strip, final int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public final void onClick(final View view) {
        this.strip.pager.setCurrentItem(this.index);
    }
}
