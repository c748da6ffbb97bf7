/*
 * Shows a copy of part of the reader's web view inside a frame bitmap. The constructor sizes the
 * view and its inner rounded area from the frame bitmap's scaled size. showAt moves the view above
 * a touch point, copies a view-sized region of the web view's drawing cache around that point, and
 * sets it as the paint's shader. onDraw then draws the frame and fills the inner area with that
 * shader. The drawing cache must be available when showAt or updateSnapshot runs.
 */
package com.altatro.reader.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.altatro.app.DrawableIds;

public final class MagnifierView extends RelativeLayout
{

    private ReaderActivity activity;
    private RelativeLayout.LayoutParams layoutParams;
    Paint paint;
    /**
     * Drawn first in onDraw; its scaled size on this display becomes the view's size.
     */
    Bitmap frame;
    /**
     * Null until a region is sampled; while null, onDraw draws only the frame.
     */
    Bitmap snapshot;
    private int width;
    private int height;
    private int inset;
    private int bottomInset;
    /**
     * Inner area in view coordinates that onDraw fills with the snapshot shader.
     */
    RectF bounds;

    public MagnifierView(ReaderActivity activity)
    {
        super(activity);
        // Base sizes; the lines below rescale them to the frame bitmap's scaled size.
        width = 440;
        height = 132;
        inset = 10;
        bottomInset = 26;
        this.activity = activity;
        paint = new Paint();
        paint.setAntiAlias(true);
        frame = BitmapFactory.decodeResource(getResources(), DrawableIds.magnifierFrame);
        int scaledWidth = frame.getScaledWidth(activity.getResources().getDisplayMetrics());
        // Example: a frame scaled to 880 px gives scale = 2.0, so inset becomes 20 and bottomInset 52.
        float scale = (float)scaledWidth / width;
        width = scaledWidth;
        height = frame.getScaledHeight(activity.getResources().getDisplayMetrics());
        inset = (int)(scale * inset);
        bottomInset = (int)(scale * bottomInset);
        // With the base sizes this is (10, 10, 430, 106).
        bounds = new RectF(inset, inset, width - inset, height - bottomInset);
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.TRANSPARENT);
        // GONE, so the view takes no layout space until shown.
        setVisibility(GONE);
    }

    public final void showAt(int x, int y)
    {
        // Example with width 440 and height 132: a touch at (300, 500) gives leftMargin 80 and
        // topMargin 268, so the view is centred horizontally and sits 100 px above the point.
        layoutParams.leftMargin = x - width / 2;
        layoutParams.topMargin = y - height - 100;
        setLayoutParams(layoutParams);
        // For 440x132 this gives an inner size of 420x96, and half of it centres the sample: x 300
        // and y 500 give left 90 and top 452, clamped at 0 near the edges.
        int innerWidth = (int)((float)(width - 2 * inset) / 1.0F);
        int innerHeight = (int)((float)(height - bottomInset - inset) / 1.0F);
        Bitmap bitmap = activity.webView.getDrawingCache();
        int left = Math.max(0, x - innerWidth / 2);
        int top = Math.max(0, y - innerHeight / 2);
        int sampleLeft;
        int sampleTop;
        // keep the sampled area inside the drawing cache
        if(width + left > bitmap.getWidth())
            sampleLeft = bitmap.getWidth() - width;
        else
            sampleLeft = left;
        // Example: a 480 px wide cache with left 90 would overrun (440 + 90 > 480), so sampleLeft
        // becomes 40.
        if(height + top > bitmap.getHeight())
            sampleTop = bitmap.getHeight() - height;
        else
            sampleTop = top;
        // The copy is the full view size, not the inner size.
        snapshot = Bitmap.createBitmap(bitmap, sampleLeft, sampleTop, width, height);
        // The shader is anchored at the view's top-left, so the rounded area shows the snapshot
        // pixels at the same offsets.
        BitmapShader shader = new BitmapShader(snapshot, android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT);
        paint.setShader(shader);
        // Shown and invalidated only after the shader is set, so the first draw already uses the
        // new snapshot.
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Same sampling as showAt, but keeps the current position and visibility and does not
     * invalidate.
     */
    private void updateSnapshot(int x, int y)
    {
        int innerWidth = (int)((float)(width - 2 * inset) / 1.0F);
        int innerHeight = (int)((float)(height - bottomInset - inset) / 1.0F);
        Bitmap bitmap = activity.webView.getDrawingCache();
        int left = Math.max(0, x - innerWidth / 2);
        int top = Math.max(0, y - innerHeight / 2);
        int sampleLeft;
        int sampleTop;
        if(width + left > bitmap.getWidth())
            sampleLeft = bitmap.getWidth() - width;
        else
            sampleLeft = left;
        if(height + top > bitmap.getHeight())
            sampleTop = bitmap.getHeight() - height;
        else
            sampleTop = top;
        snapshot = Bitmap.createBitmap(bitmap, sampleLeft, sampleTop, width, height);
        BitmapShader shader = new BitmapShader(snapshot, android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT);
        paint.setShader(shader);
    }

    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawBitmap(frame, 0.0F, 0.0F, null);
        if(snapshot != null)
        {
            // Corner radius 10 on both axes.
            canvas.drawRoundRect(bounds, 10F, 10F, paint);
        }
    }
}
