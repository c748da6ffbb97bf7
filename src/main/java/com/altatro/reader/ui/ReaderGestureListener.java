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
		if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
				"key_tapCaptureMode", true)) {
			activity.captureMode = 1;
			ReaderActivity.access$6100(activity, (int) event.getX(), (int) event.getY());
			activity.longPressed = true;
			activity.lastMotionEvent = event;
			
			if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
				ReaderActivity.access$2600(activity);
			}
			activity.pausePlayback();
		}
		super.onLongPress(event);
	}

	@Override
	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		if (activity.magnifierView.getVisibility() == View.VISIBLE) {
			activity.lastMotionEvent = e1;
			ReaderActivity.access$6100(activity, (int) e2.getX(), (int) e2.getY());
		}
		if (activity.touching) {
			activity.scrolled = true;
			int tbh = (int) activity.topBar.getHeight();
			int mTopMargin = (int) (-activity.scrollOffset * 0.2);
			if (lastY != 0 ) {
				if (lastY - (int) e2.getY() > 0 ) {
					activity.scrollDirection = 1; //bottom to top
				}else {
					activity.scrollDirection = 2; //top to bottom
				}
			}
			lastY = (int) e2.getY();

			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.topBar.getLayoutParams();
			if (params.topMargin <= 0) {
				activity.scrollOffset += distanceY;
				if (Math.abs(mTopMargin) > tbh) {
					if (mTopMargin < 0)
					{
						mTopMargin = -tbh;
						activity.scrollOffset = tbh*5;
					}
					else{
						activity.scrollOffset = -tbh*5;
						mTopMargin = tbh;
					}
				}

				if (mTopMargin > 0) {
					params.topMargin = 0;
					activity.topBar.requestLayout();
				}else {
					params.topMargin = mTopMargin;
					activity.topBar.requestLayout();
				}
			}
			
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		activity.lastMotionEvent = event;
		activity.onTap();
		if (activity.longPressed && ReaderActivity.selectionSupport != null) {
			ReaderActivity.selectionSupport.shouldStartPosition(event);
		}
		activity.longPressed = false;
		return super.onSingleTapUp(event);
	}
}
