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

/**
 * Loupe drawn from a slice of the content view's drawing cache inside a frame bitmap. It stays
 * hidden until showAt.
 */
public final class MagnifierView extends RelativeLayout
{

    private ReaderActivity activity;
    private RelativeLayout.LayoutParams layoutParams;
    Paint paint;
    Bitmap frame;
    Bitmap snapshot;
    private int width;
    private int height;
    private int inset;
    private int bottomInset;
    RectF bounds;

    public MagnifierView(ReaderActivity readeractivity)
    {
        super(readeractivity);
        // These sizes are for a 440-pixel-wide frame; they are rescaled below to the frame's real
        // size.
        width = 440;
        height = 132;
        inset = 10;
        bottomInset = 26;
        activity = readeractivity;
        paint = new Paint();
        paint.setAntiAlias(true);
        frame = BitmapFactory.decodeResource(getResources(), DrawableIds.magnifierFrame);
        int i = frame.getScaledWidth(activity.getResources().getDisplayMetrics());
        // Example: a frame scaled to 880 px gives f = 2.0, so inset becomes 20 and bottomInset 52.
        float f = (float)i / (float)width;
        width = i;
        height = frame.getScaledHeight(activity.getResources().getDisplayMetrics());
        inset = (int)(f * (float)inset);
        bottomInset = (int)(f * (float)bottomInset);
        // Rounded area inside the frame where the snapshot is painted. The bottom margin is larger
        // than the other three.
        bounds = new RectF(inset, inset, width - inset, height - bottomInset);
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.TRANSPARENT);
        // GONE, so the view takes no layout space until shown.
        setVisibility(GONE);
    }

    public final void showAt(int i, int j)
    {
        // Centers the loupe on the touch x and puts its bottom 100 px above the touch y.
        layoutParams.leftMargin = i - width / 2;
        layoutParams.topMargin = j - height - 100;
        setLayoutParams(layoutParams);
        // Size of the inner area; dividing by 1.0F leaves it unchanged. Example: width 440 and
        // inset 10 give 420.
        int i1 = (int)((float)(width - 2 * inset) / 1.0F);
        int j1 = (int)((float)(height - bottomInset - inset) / 1.0F);
        // The content view must already hold a drawing cache, since its size is read below.
        Bitmap bitmap = activity.webView.getDrawingCache();
        // Clamped at 0 so the sample never starts left of or above the cache.
        int k1 = Math.max(0, i - i1 / 2);
        int l1 = Math.max(0, j - j1 / 2);
        int i2;
        int j2;
        // keep the sampled area inside the drawing cache
        if(width + k1 > bitmap.getWidth())
            i2 = bitmap.getWidth() - width;
        else
            i2 = k1;
        if(height + l1 > bitmap.getHeight())
            j2 = bitmap.getHeight() - height;
        else
            j2 = l1;
        // The copied region is the full view size, starting at the clamped corner.
        snapshot = Bitmap.createBitmap(bitmap, i2, j2, width, height);
        // The shader draws the snapshot from the canvas origin, so view pixel (x, y) shows
        // snapshot pixel (x, y).
        BitmapShader bitmapshader = new BitmapShader(snapshot, android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT);
        paint.setShader(bitmapshader);
        setVisibility(VISIBLE);
        invalidate();
    }

    private void updateSnapshot(int i, int j)
    {
        int k = (int)((float)(width - 2 * inset) / 1.0F);
        int l = (int)((float)(height - bottomInset - inset) / 1.0F);
        Bitmap bitmap = activity.webView.getDrawingCache();
        int i1 = Math.max(0, i - k / 2);
        int j1 = Math.max(0, j - l / 2);
        int k1;
        int l1;
        if(width + i1 > bitmap.getWidth())
            k1 = bitmap.getWidth() - width;
        else
            k1 = i1;
        if(height + j1 > bitmap.getHeight())
            l1 = bitmap.getHeight() - height;
        else
            l1 = j1;
        snapshot = Bitmap.createBitmap(bitmap, k1, l1, width, height);
        BitmapShader bitmapshader = new BitmapShader(snapshot, android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT);
        paint.setShader(bitmapshader);
    }

    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawBitmap(frame, 0.0F, 0.0F, null);
        // Before the first snapshot only the frame is drawn.
        if(snapshot != null)
        {
            canvas.drawRoundRect(bounds, 10F, 10F, paint);
        }
    }
}
