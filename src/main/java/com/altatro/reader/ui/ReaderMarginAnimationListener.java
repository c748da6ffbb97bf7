/*
 * Animation listener that, when the scroll animation ends, pins the article container fully above
 * view by setting its top margin to minus its height. It also saves that margin on the activity
 * and sets the scroll offset to 380; start and repeat need no work.
 */
package com.altatro.reader.ui;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class ReaderMarginAnimationListener implements Animation.AnimationListener {
	ReaderMarginAnimationListener(ReaderActivity readerActivity,
			ViewGroup.MarginLayoutParams params) {
		activity = readerActivity;
		this.params = params;
	}

	private final ReaderActivity activity;
	final ViewGroup.MarginLayoutParams params;

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.topMarginSaved = -activity.articleContainer.getHeight();
		params.topMargin = activity.topMarginSaved;
		activity.articleContainer.requestLayout();
		activity.scrollOffset = 380;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
