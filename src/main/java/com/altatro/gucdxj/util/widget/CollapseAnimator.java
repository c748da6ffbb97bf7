/*
 * Shrinks a swiped-away row to zero height. A ValueAnimator runs the row's scale from 1 down to 0
 * over the given duration. Each frame stores the scale in the RowState and calls refresh, so the
 * adapter re-lays the row at its recorded height times the scale. When the animation ends, the
 * list view's onCollapseFinished reports the row and drops its state.
 */
package com.altatro.gucdxj.util.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

final class CollapseAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
	private SwipeToDeleteListView view;
	private RowState state;
	private ValueAnimator animator;

	public CollapseAnimator(final SwipeToDeleteListView view, final RowState state, final long duration) {
		super();
		this.view = view;
		this.state = state;
		this.animator = ValueAnimator.ofFloat(1, 0);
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
		// Example: a row recorded as 120 px tall is laid out 60 px tall when the animated scale is
		// 0.5.
		this.state.setScale((Float) animation.getAnimatedValue());
		this.view.refresh();
	}

	@Override
	final public void onAnimationEnd(final Animator animation) {
		this.view.onCollapseFinished(this.state);
	}

	@Override
	final public void onAnimationCancel(final Animator animation) {
	}

	@Override
	final public void onAnimationRepeat(final Animator animation) {
	}
}
