package com.mivorio.dev700274.app743783;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Reads either a stream from PaletteStreamEncoder, marked by a leading 0 byte, or plain image
 * data, from which a result is computed.
 */
public class PaletteStreamDecoder implements com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> {
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
                                com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream inputStream, int width, int height)
            throws IOException {
        InputStream is = inputStream;
        // Peeking needs mark support, so other streams are buffered. All later reads must use the
        // wrapped stream.
        if (!is.markSupported())
            is = new BufferedInputStream(is);
        if (!is.markSupported())
            throw new IllegalArgumentException("Cannot peek");
        // A mark limit of one byte is enough, since only the first byte is read before reset.
        is.mark(1);
        // a leading zero byte marks an encoded palette, anything else is an image
        boolean bitmap = (is.read() != 0);
        // Rewinding hands the image decoder the full stream. An empty stream reads -1, not 0, so
        // it is treated as image data.
        is.reset();
        com.bumptech.glide.load.b.l<android.support.v7.d.b> result = null;
        if (bitmap) {
            com.bumptech.glide.load.b.l<Bitmap> bmp = bitmapDecoder.a(is, width, height);
            try {
                android.support.v7.d.b tmpPalette = new android.support.v7.d.b.a(bmp.a())
                        .a()
                        .a(CustomTargets.FIRST)
                        .a(CustomTargets.SECOND)
                        .a(CustomTargets.THIRD)
                        .a(CustomTargets.FOURTH)
                        .a(CustomTargets.FIFTH)
                        .a(CustomTargets.SIXTH)
                        .a(CustomTargets.SEVENTH)
                        .a(CustomTargets.EIGHTH)
                        .b();
                // The second build runs only when the first one's list is empty.
                if (Collections.unmodifiableList(tmpPalette.a).isEmpty()) {
                    android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bmp.a())
                            .a()
                            .a(CustomTargets.FIRST)
                            .a(CustomTargets.SECOND)
                            .a(CustomTargets.THIRD)
                            .a(CustomTargets.FOURTH)
                            .a(CustomTargets.FIFTH)
                            .a(CustomTargets.SIXTH)
                            .a(CustomTargets.SEVENTH)
                            .a(CustomTargets.EIGHTH);
                    builder.a.clear();
                    tmpPalette = builder.b();
                }
                result = new c_2<>(tmpPalette);
            } finally {
                // Runs on normal and exceptional exit from the build alike.
                bmp.c();
            }
        } else {
            // read mark
            if (is.read() != 0)
                throw new IOException("Cannot read palette magic.");
            // The marker byte was consumed just above, so the delegate starts reading right after
            // it.
            result = paletteDecoder.a(is, width, height);
        }
        return result;
    }

    @Override
    public final String a() {
        return PaletteStreamDecoder.class.getSimpleName();
    }

    @Override
    public final com.bumptech.glide.load.b.l<android.support.v7.d.b> a(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }
}
