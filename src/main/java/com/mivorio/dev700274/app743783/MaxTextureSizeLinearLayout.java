package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Records the canvas's maximum bitmap size in BitmapSampler on its first draw.
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// LinearLayout skips onDraw by default; this turns it on so the limits can be read.
		setWillNotDraw(false);
	}
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);

    	setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only hardware-accelerated canvases on API 14 and later are read; otherwise BitmapSampler
        // keeps its previous values, and drawing stops afterwards either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
        	BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
        	BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
        }
        
        // the limits only need to be read once
        setWillNotDraw(true);
    }
}
