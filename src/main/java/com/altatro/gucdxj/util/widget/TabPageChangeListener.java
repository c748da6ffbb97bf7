package com.altatro.gucdxj.util.widget;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab strip in step with the pager, then forwards each event to the strip's delegate
 * listener when one is set.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageChangeListener(final PagerSlidingTabStrip pagerslidingtabstrip) {
        this.strip = pagerslidingtabstrip;
    }

    @Override
    public final void onPageScrolled(final int i, final float f, final int j) {
        this.strip.currentPosition = i;
        this.strip.currentPositionOffset = f;

        // The scroll into the current tab is its width times the page offset. For example, a 200
        // px tab at 0.3 gives 60.
        this.strip.scrollToChild(i, (int) (this.strip.tabsContainer.getChildAt(i).getWidth() * f));
        this.strip.invalidate();

        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrolled(i, f, j);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int i) {
        // 0 is ViewPager's idle state. The strip is then positioned with no partial offset.
        if (i == 0) {
            this.strip.scrollToChild(this.strip.pager.getCurrentItem(), 0);
        }

        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageScrollStateChanged(i);
        }
    }

    @Override
    public final void onPageSelected(final int i) {
        if (this.strip.delegatePageListener != null) {
            this.strip.delegatePageListener.onPageSelected(i);
        }
    }
}
