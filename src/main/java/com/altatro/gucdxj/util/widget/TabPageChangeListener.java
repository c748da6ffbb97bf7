/*
 * Keeps the tab strip in step with its ViewPager, and forwards every callback to the strip's
 * delegate listener when one is set. While a page scrolls, it records the position and fractional
 * offset on the strip. It then scrolls the strip by that fraction of the current tab's width and
 * redraws.
 */
package com.altatro.gucdxj.util.widget;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageChangeListener(final PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {
        this.strip.currentPosition = position;
        this.strip.currentPositionOffset = positionOffset;

        // Example: halfway through a scroll (offset 0.5) from a 200 px wide tab scrolls the strip
        // 100 px past that tab.
        this.strip.scrollToChild(position,
                (int) (this.strip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
        this.strip.invalidate();

        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // Once the pager is idle, the strip is positioned with no partial offset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.strip.scrollToChild(this.strip.pager.getCurrentItem(), 0);
        }

        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(final int position) {
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageSelected(position);
        }
    }
}
