package com.mivorio.dev700274.app743783;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the 0 marker that PaletteStreamDecoder checks for, then the delegate's bytes.
 */
public class PaletteStreamEncoder implements com.bumptech.glide.load.f<android.support.v7.d.b> {
    private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

    public PaletteStreamEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> result, OutputStream outputStream) {
        boolean ok = false;
        try {
            // If writing the marker throws, the method returns false without calling the delegate;
            // otherwise the delegate's result is returned unchanged.
            outputStream.write(0); // magic marker for palette
            ok = paletteEncoder.a(result, outputStream);
        } catch (IOException ignore) {
        }
        return ok;
    }

    @Override
    public final String a() {
        return PaletteStreamEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
        return encodePalette(data, os);
    }
}
