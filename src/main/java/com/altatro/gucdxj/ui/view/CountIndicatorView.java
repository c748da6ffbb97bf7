/*
 * Draws a right-aligned row of page dots and redraws whenever setCount or seekIndicator changes
 * the count or position.
 */
package com.altatro.gucdxj.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per pager page, with the dot at the pager's position filled. */
public class CountIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private float position;

    public CountIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    /** Moves the filled dot to the page at position (fractions round to the nearer page). */
    public void seekIndicator(float position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is a quarter of the height, with centres three radii apart; height 20, width 200
        // and count 3 give radius 5, step 15 and centres at x 162.5, 177.5 and 192.5.
        float radius = getHeight() / 4f, step = radius * 3;
        float x = getWidth() - step * count;
        for (int i = 0; i < count; i++, x += step) {
            // Math.round picks the filled dot: 1.5 fills dot 2, 0.4 fills dot 0, and a position
            // past the last dot fills none.
            paint.setColor(i == Math.round(position) ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + step / 2, getHeight() / 2f, radius, paint);
        }
    }
}
