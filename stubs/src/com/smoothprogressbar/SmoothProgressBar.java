package com.smoothprogressbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A stand-in for the app's repackaged copy of SmoothProgressBar (package com.smoothprogressbar),
 * which is not served: the served library's own class under the name the code uses.
 */
public class SmoothProgressBar extends fr.castorflex.android.smoothprogressbar.SmoothProgressBar {

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
