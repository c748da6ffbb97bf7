/*
 * Mutable per-row state that SwipeAdapter keeps under the row's adapter position. It holds the
 * status, the horizontal offset as a fraction of the list width, the collapse scale and the
 * measured height. The list view and the animators update it, and the adapter reads
 * getLayoutHeight to size rows that are deleted or collapsing.
 */
package com.altatro.gucdxj.util.widget;

import android.view.ViewGroup;

final class RowState {
	/**
	 * Kept equal to this state's key in the adapter's map; removeState shifts it down by one when
	 * an earlier row is removed.
	 */
	private int position = 0;
	private RowStatus status = RowStatus.Normal;
	private float offset = 0;
	private float scale = 1;
	private float height = 0;

	public RowState(final int pos) {
		this.position = pos;
	}

	/**
	 * A height of 0 means no height was recorded, so the row wraps its content; otherwise height
	 * 200 at scale 0.25 gives 50 px.
	 */
	public final int getLayoutHeight() {
		return this.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (this.height * this.scale);
	}

	public final void reset() {
		this.status = RowStatus.Normal;
		this.offset = 0;
		this.scale = 1;
		this.height = 0;
	}

	public final int getPosition() {
		return this.position;
	}

	public final void setPosition(final int position) {
		this.position = position;
	}

	public final RowStatus getStatus() {
		return this.status;
	}

	public final void setStatus(final RowStatus status) {
		this.status = status;
	}

	public final float getOffset() {
		return this.offset;
	}

	public final void setOffset(final float offset) {
		this.offset = offset;
	}

	private float getScale() {
		return this.scale;
	}

	public final void setScale(final float scale) {
		this.scale = scale;
	}

	private int getHeight() {
		return (int) this.height;
	}

	public final void setHeight(final int height) {
		this.height = height;
	}
}
