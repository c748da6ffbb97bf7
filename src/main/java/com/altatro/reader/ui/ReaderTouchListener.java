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
			if (event.getAction() == 1) {
				activity.touching = false;
				if (activity.longPressed) {
					if (ReaderActivity.selectionSupport != null) {
						activity.webView.loadUrl(
										"javascript: CIKUReader.clearHightWord()");
						ReaderActivity.selectionSupport.shouldStartPosition(event);
					} else {
						activity.captureMode = 0;
					}
				} else {
					activity.captureMode = 0;
				}
				activity.longPressed = false;
				activity.selectionHandler.sendEmptyMessage(7);
				activity.onTap();
				
				if(activity.scrolled){
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) activity.topBar.getLayoutParams();
					switch(activity.scrollDirection){
					case 1:
						if(mlp.topMargin != -activity.topBar.getHeight() && mlp.topMargin != 0){
							ReaderActivity.access$13200(activity, activity.topBar.getHeight() + mlp.topMargin);
							mlp.topMargin = -activity.topBar.getHeight();
							activity.topBar.requestLayout();
						}
						break;
					case 2:
						activity.scrollOffset = 0;
						if(mlp.topMargin != 0){
							ReaderActivity.access$13200(activity, 0);							
						}
						break;
					default:
						break;
					}
					activity.scrolled= false;
					activity.scrollDirection= 0;
				}
			}
			if (event.getAction() == 0) {
				activity.touching = true;
			}
			if ((event.getAction() == 2)
					&& (activity.magnifierView.getVisibility() == View.VISIBLE)) {
				ReaderActivity.access$6100(activity, (int) event.getX(), (int) event.getY());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (activity.touchListener != null) ? activity.touchListener.onTouch(view, event)
				: activity.gestureDetector.onTouchEvent(event);
	}
}
