/*
 * Glide target that receives a decoded Palette at the source's original size and passes it to the
 * callback. The size is fixed at construction, and getSize reports it to Glide before the load
 * proceeds.
 */
package com.mivorio.dev700274.app743783;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {
    private final int width;
    private final int height;

    /**
     * Package-visible and checked for null on delivery, so clearing it drops the result.
     */
    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback) {
        this(callback, (byte) 0);
    }

    private PaletteTarget(PaletteCallback callback, byte ignore) {
        this.callback = callback;
        // original size
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {
        super.onLoadCleared(errorDrawable);

    }

    @Override
    public final void getSize(SizeReadyCallback sizeReadyCallback) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL and passes this check, so with these fields
        // the exception is not thrown.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: " + width + " and height: " + height
                            + ", either provide dimensions in the constructor" + " or call override()");
        }
        sizeReadyCallback.onSizeReady(width, height);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);

    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation animation) {
        // The cast assumes the load produces a Palette; any other resource type throws
        // ClassCastException here.
        Palette palette = (Palette) resource;
        if (callback != null)
            callback.onPaletteReady(palette);
    }
}
