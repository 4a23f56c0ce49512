package com.mivorio.dev700274.app743783;

import android.graphics.drawable.Drawable;

/**
 * Hands the loaded resource to a PaletteCallback instead of showing it in a view.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {
    private final int width;
    private final int height;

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
    public final void a(Drawable errorDrawable) {
        super.a(errorDrawable);

    }

    @Override
    public final void a(com.bumptech.glide.f.b.g sizeReadyCallback) {
        // Both sizes are final, so this check has the same outcome on every call.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: " + width + " and height: " + height
                            + ", either provide dimensions in the constructor" + " or call override()");
        }
        sizeReadyCallback.a(width, height);
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);

    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c animation) {
        // The cast throws if another type is delivered. A null callback silently drops the result.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        if (callback != null)
            callback.onPaletteReady(palette);
    }
}
