/*
 * Shows a list of drawable ids as full-size pages, each tap advancing one page until the listener
 * is told to dismiss.
 */
package com.altatro.gucdxj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** Shows help pages one after another, a tap moving on; after the last it tells its listener. */
public class HelperView extends ImageView implements View.OnClickListener {

    private List<Integer> pages;
    private int page;
    private ReaderHelperListener listener;

    public HelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        setOnClickListener(this);
    }

    /**
     * Must come before any tap and needs at least one page, since page 0 is shown at once.
     */
    public void showPages(List<Integer> drawableIds, ReaderHelperListener listener) {
        this.pages = drawableIds;
        this.listener = listener;
        page = 0;
        setImageResource(pages.get(0));
    }

    @Override
    public void onClick(View v) {
        // page keeps growing, so every tap after the last page calls onDismiss again.
        if (++page < pages.size())
            setImageResource(pages.get(page));
        else
            listener.onDismiss();
    }
}
