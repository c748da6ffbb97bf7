/*
 * Registers itself as the swipe callback of SwipeToDeleteListView and forwards each swiped
 * position to the RowDeleteListener. A static reference to the latest instance lets
 * resetSlideState rebuild its rows from anywhere.
 */
package com.altatro.gucdxj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.altatro.gucdxj.util.widget.SwipeCallback;
import com.altatro.gucdxj.util.widget.SwipeToDeleteListView;

/**
 * The history list: a row slid sideways past half the width collapses, and the item listener is
 * asked to confirm deleting it.
 */
public class SlideCutListView extends SwipeToDeleteListView implements SwipeCallback {

    /**
     * The most recently constructed list; detach clears it only if no newer list has replaced it.
     */
    private static SlideCutListView current;
    private RowDeleteListener itemListener;
    private float downX;
    private float downY;

    public SlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        current = this;
    }

    public void setItemListener(RowDeleteListener listener) {
        itemListener = listener;
        // onSwipe is only hooked up once this runs, so a list without an item listener never calls
        // back.
        setDeletionListener(this);
    }

    public void onSwipe(int position) {
        if (itemListener != null)
            itemListener.confirmDeleteAt(position);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (current == this)
            current = null;
        super.onDetachedFromWindow();
    }

    /**
     * The rows take their own taps, so a sideways move is taken from them here and followed from
     * where the finger went down.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
            // A move is taken when it passes the touch slop and is wider than it is tall: with
            // slop 8, dx 12 and dy 5 it is taken; with dx 12 and dy 15 it is not. A copy reset to
            // a down at the first point starts the swipe there, then is recycled.
            MotionEvent down = MotionEvent.obtain(event);
            down.setAction(MotionEvent.ACTION_DOWN);
            down.setLocation(downX, downY);
            onTouchEvent(down);
            down.recycle();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    /** Puts every row of the shown list back in place, with no slide left over. */
    public static void resetSlideState() {
        // Setting the same adapter again makes the list rebuild its row views, which drops any
        // slide offset.
        if (current != null && current.getAdapter() != null)
            current.setAdapter(current.getAdapter());
    }
}
