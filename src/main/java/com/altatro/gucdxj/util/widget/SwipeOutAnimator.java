/*
 * Slides a released row fully off the list. A ValueAnimator runs the row's offset from its current
 * value to 1 or -1, a full list width to the right or left. Each frame invalidates the list so
 * drawChild redraws the row. At the end, the row is handed to the list view's onSwipeOutFinished,
 * which marks it deleted or collapses it.
 */
package com.altatro.gucdxj.util.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

final class SwipeOutAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
	private SwipeToDeleteListView view;
	private RowState state;
	private ValueAnimator animator;

	public SwipeOutAnimator(final SwipeToDeleteListView view, final RowState state, final long duration) {
		super();
		this.view = view;
		this.state = state;
		final float offset = state.getOffset();
		// The sign of the current offset picks the side: 0.6 ends at 1, -0.7 ends at -1, and
		// exactly 0 goes to -1.
		this.animator = ValueAnimator.ofFloat(offset, offset > 0 ? 1 : -1);
		this.animator.setDuration(duration);
		this.animator.addUpdateListener(this);
		this.animator.addListener(this);
	}

	final public void startAnimation() {
		this.animator.start();
	}

	@Override
	final public void onAnimationStart(final Animator animation) {
	}

	@Override
	final public void onAnimationUpdate(final ValueAnimator animation) {
		this.state.setOffset((Float) animation.getAnimatedValue());
		this.view.invalidate();
	}

	@Override
	final public void onAnimationEnd(final Animator animation) {
		this.view.onSwipeOutFinished(this.state);
	}

	@Override
	final public void onAnimationCancel(final Animator animation) {
	}

	@Override
	final public void onAnimationRepeat(final Animator animation) {
	}
}
