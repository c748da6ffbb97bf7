/*
 * Animation listener that, when the animation ends, clears it from the article container and sets
 * the container's top margin to 0, returning it to its resting position.
 */
package com.altatro.reader.ui;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class ReaderMarginEndListener implements Animation.AnimationListener {
	ReaderMarginEndListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	final private ReaderActivity activity;

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The finished animation is removed first so that only the new margin decides where the
		// container is drawn.
		activity.articleContainer.clearAnimation();
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) activity.articleContainer.getLayoutParams();

		mlp.topMargin = 0;
		activity.articleContainer.requestLayout();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

}
