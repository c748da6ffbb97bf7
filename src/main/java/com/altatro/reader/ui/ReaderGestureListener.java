/*
 * Gesture callbacks for the reader page that drive word capture on long press and a pull effect on
 * scroll. Long press and scroll feed touch points to the activity's tap-capture routine, scroll
 * also moves the article container's top margin from an accumulated scroll offset, and single tap
 * closes the magnifier. ReaderTouchListener sets the dragging flag on down and settles the margin
 * on up using the direction recorded here.
 */
package com.altatro.reader.ui;

import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class ReaderGestureListener extends GestureDetector.SimpleOnGestureListener {
	ReaderGestureListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	/**
	 * Last scroll Y; 0 means no earlier point, so the first scroll event after it records no
	 * direction.
	 */
	private int lastY;
	private final ReaderActivity activity;

	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		return super.onDoubleTap(event);
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent event) {
		return super.onDoubleTapEvent(event);
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		return super.onDown(event);
	}

	@Override
	public final boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public final void onLongPress(MotionEvent event) {
		// Capture on long press stays on unless the preference is explicitly turned off.
		if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
				"key_tapCaptureMode", true)) {
			activity.captureMode = 1;
			activity.onTapCapture((int) event.getX(), (int) event.getY());
			activity.longPressed = true;
			activity.lastTouchEvent = event;
			
			// Read before togglePlayPause so the flag reflects whether audio was playing before
			// the toggle.
			if (activity.player != null && activity.player.isPlaying()) {
				activity.jumpOnHighlight = true;
			}
			activity.togglePlayPause();
		}
		super.onLongPress(event);
	}

	@Override
	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		if (activity.magnifierView.getVisibility() == View.VISIBLE) {
			activity.lastTouchEvent = e1;
			activity.onTapCapture((int) e2.getX(), (int) e2.getY());
		}
		if (activity.dragging) {
			activity.scrolled = true;
			int containerHeight = activity.articleContainer.getHeight();
			// The margin follows the offset at one fifth, using the offset from before this
			// event's distance is added: an offset of 500 gives a margin of -100.
			int topMargin = (int) (-activity.scrollOffset * 0.2);
			// A finger moving up (smaller Y) marks direction 1; equal or larger Y marks direction
			// 2.
			if (lastY != 0 ) {
				if (lastY - (int) e2.getY() > 0 ) {
					activity.scrollDirection = 1; //bottom to top
				}else {
					activity.scrollDirection = 2; //top to bottom
				}
			}
			lastY = (int) e2.getY();

			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.articleContainer.getLayoutParams();
			// The margin only changes while the container sits at or above its resting top.
			if (params.topMargin <= 0) {
				activity.scrollOffset += distanceY;
				// Clamp past the container height: the margin is pinned to the height and the
				// offset set to five times it, so the 0.2 factor maps it back to the same margin.
				if (Math.abs(topMargin) > containerHeight) {
					if (topMargin < 0)
					{
						topMargin = -containerHeight;
						activity.scrollOffset = containerHeight*5;
					}
					else{
						activity.scrollOffset = -containerHeight*5;
						topMargin = containerHeight;
					}
				}

				// A positive margin is never applied; the container stops at its resting top of 0.
				if (topMargin > 0) {
					params.topMargin = 0;
					activity.articleContainer.requestLayout();
				}else {
					params.topMargin = topMargin;
					activity.articleContainer.requestLayout();
				}
			}
			
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		activity.lastTouchEvent = event;
		activity.hideMagnifier();
		if (activity.longPressed && activity.textSelection != null) {
			activity.textSelection.shouldStartPosition(event);
		}
		// Reset so the next tap is not treated as the end of a long press.
		activity.longPressed = false;
		return super.onSingleTapUp(event);
	}
}
