/*
 * Builds one equal-width tab per pager page and paints a line under the current tab, sliding it
 * between tabs as the pager scrolls. setViewPager must come first: notifyDataSetChanged and onDraw
 * read the pager. currentPosition and currentPositionOffset are the shared state that page scrolls
 * update and onDraw reads.
 */
package com.altatro.gucdxj.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles over a ViewPager, with an indicator line under the page shown. A tab click
 * selects its page (TabClickListener); page scrolls move the indicator (TabPageChangeListener).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    final LinearLayout tabsContainer;
    ViewPager pager;
    ViewPager.OnPageChangeListener delegatePageListener;
    int currentPosition;
    float currentPositionOffset;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private int lastScrollX;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width so the weighted tabs share it.
        setFillViewport(true);
        // Scroll views skip onDraw by default; without this the indicator is never painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Three density-independent pixels in device pixels; at density 1.5 the cast truncates 4.5
        // to 4.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(0xFF2E7D32);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Takes the pager's single listener slot, which is why other code listens through
        // setOnPageChangeListener.
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Tabs are rebuilt from scratch, so this must run again whenever the adapter's pages
        // change.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        currentPosition = pager.getCurrentItem();
    }

    /** Scrolls so that the tab at position, moved on by offset pixels, stays in view. */
    void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0)
            return;
        // position must be a valid tab index; a tab whose left edge is 300 with offset 40 scrolls
        // the strip to 340, and a repeat of the same value is skipped.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0)
            return;
        // With no scroll under way, the indicator follows the pager's current item.
        if (currentPositionOffset == 0f)
            currentPosition = pager.getCurrentItem();
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Blends towards the next tab: with offset 0.25, a tab spanning 0 to 100 and the next
            // 100 to 200, the line spans 25 to 125.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPosition = currentPosition;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPosition = saved.currentPosition;
        requestLayout();
    }

    static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int goes after the superclass state, the same order the Parcel constructor reads
            // it back.
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
