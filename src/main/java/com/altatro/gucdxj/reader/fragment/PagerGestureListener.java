/*
 * Gesture listener for the feature pager: onSingleTapUp opens the article at the pager's current
 * position and returns true to consume the tap. Other gestures keep SimpleOnGestureListener's
 * default handling.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A tap on the feature pager opens its current article; drags stay with the pager. */
final class PagerGestureListener extends GestureDetector.SimpleOnGestureListener {

    final FeatureFragment fragment;

    PagerGestureListener(FeatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        fragment.openArticle(fragment.viewPager.getCurrentItem());
        return true;
    }
}
