/*
 * Touch listener on the reader page that tracks dragging, ends long-press capture, and on
 * finger-up settles the article container after a pull: direction 1 animates it up to hidden,
 * direction 2 animates it back to rest. Every event then goes to the activity's own touch listener
 * if one is set, otherwise to the gesture detector that drives ReaderGestureListener.
 */
package com.altatro.reader.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class ReaderTouchListener implements View.OnTouchListener {
	ReaderTouchListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		try {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				activity.dragging = false;
				// After a long press, lifting the finger clears the word highlight and passes the
				// point to text selection; without selection support only the capture mode resets.
				if (activity.longPressed) {
					if (activity.textSelection != null) {
						activity.webView.loadUrl(
										"javascript: CIKUReader.clearHightWord()");
						activity.textSelection.shouldStartPosition(event);
					} else {
						activity.captureMode = 0;
					}
				} else {
					activity.captureMode = 0;
				}
				activity.longPressed = false;
				activity.uiHandler.sendEmptyMessage(7);
				activity.hideMagnifier();
				
				if(activity.scrolled){
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) activity.articleContainer.getLayoutParams();
					switch(activity.scrollDirection){
					case 1:
						// Skipped when already fully hidden or at rest; with height 1000 and
						// margin -300 it animates by 700, then sets the margin to -1000.
						if(mlp.topMargin != -activity.articleContainer.getHeight() && mlp.topMargin != 0){
							activity.animateScroll(activity.articleContainer.getHeight() + mlp.topMargin);
							mlp.topMargin = -activity.articleContainer.getHeight();
							activity.articleContainer.requestLayout();
						}
						break;
					case 2:
						// A downward pull resets the offset and animates back to 0 unless the
						// margin is already there.
						activity.scrollOffset = 0;
						if(mlp.topMargin != 0){
							activity.animateScroll(0);							
						}
						break;
					default:
						break;
					}
					// Reset so the next gesture starts with no direction.
					activity.scrolled= false;
					activity.scrollDirection= 0;
				}
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				activity.dragging = true;
			}
			if ((event.getAction() == MotionEvent.ACTION_MOVE)
					&& (activity.magnifierView.getVisibility() == View.VISIBLE)) {
				activity.onTapCapture((int) event.getX(), (int) event.getY());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The return value comes only from the delegate, so the handling above never consumes the
		// event by itself.
		return (activity.touchListener != null) ? activity.touchListener.onTouch(view, event)
				: activity.gestureDetector.onTouchEvent(event);
	}
}
