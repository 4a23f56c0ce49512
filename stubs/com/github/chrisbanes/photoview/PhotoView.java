/*
 * A plain ImageView with only the inflation constructor. Unlike the PhotoView library, it attaches
 * no pinch-zoom or pan handling.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView 2.x, which no registry here serves: a plain ImageView with the
 * constructor that layout inflation uses, and no zoom.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
