/*
 * Springs a dragged row back into place. A ValueAnimator runs the row's horizontal offset from its
 * current value to 0, and each frame invalidates the list so drawChild redraws the row at the new
 * offset. At the end, reset returns the row to Normal with its offset, scale and height cleared.
 */
package com.altatro.gucdxj.util.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

final class ResetAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
	private SwipeToDeleteListView view;
	private RowState state;
	private ValueAnimator animator;

	public ResetAnimator(final SwipeToDeleteListView view, final RowState state, final long duration) {
		super();
		this.view = view;
		this.state = state;
		// Example: a row released at offset 0.3, which is 30% of the list width, animates from 0.3
		// to 0.
		this.animator = ValueAnimator.ofFloat(state.getOffset(), 0);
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
		// Only the drawn translation changes, not the row height, so invalidate is enough and the
		// adapter is not refreshed.
		this.view.invalidate();
	}

	@Override
	final public void onAnimationEnd(final Animator animation) {
		this.state.reset();
	}

	@Override
	final public void onAnimationCancel(final Animator animation) {
	}

	@Override
	final public void onAnimationRepeat(final Animator animation) {
	}
}
