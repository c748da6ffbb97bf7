/*
 * Subclasses the platform ImageButton with only the attribute-set constructor, so layouts can
 * inflate it.
 */
package com.altatro.gucdxj.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** The download/play button of an article row. */
public class ImageButton extends android.widget.ImageButton {

    public ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
