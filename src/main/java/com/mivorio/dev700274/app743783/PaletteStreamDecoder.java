/*
 * Glide decoder that accepts either image bytes or a palette written by PaletteStreamEncoder. It
 * peeks at the first byte. A zero byte sends the rest of the stream to the palette decoder.
 * Anything else is decoded as a bitmap, and a Palette is generated from it with the eight
 * CustomTargets. The bitmap resource is released once the palette is built, since only its colors
 * are kept.
 */
package com.mivorio.dev700274.app743783;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteStreamDecoder implements ResourceDecoder<InputStream, Palette> {
    /**
     * Reads the bytes after the zero marker, such as a serialized palette.
     */
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    /**
     * Decodes image bytes into a Bitmap resource at the requested size.
     */
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
                                ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<Palette> decodePalette(InputStream inputStream, int width, int height)
            throws IOException {
        InputStream is = inputStream;
        if (!is.markSupported())
            is = new BufferedInputStream(is);
        if (!is.markSupported())
            throw new IllegalArgumentException("Cannot peek");
        // A one-byte mark is enough because only one byte is read before reset; an empty stream
        // reads -1 and so goes to the bitmap decoder.
        is.mark(1);
        // a leading zero byte marks an encoded palette, anything else is an image
        boolean bitmap = (is.read() != 0);
        is.reset();
        Resource<Palette> result = null;
        if (bitmap) {
            Resource<Bitmap> bmp = bitmapDecoder.decode(is, width, height);
            try {
                Palette tmpPalette = new Palette.Builder(bmp.get())
                        .clearTargets()
                        .addTarget(CustomTargets.FIRST)
                        .addTarget(CustomTargets.SECOND)
                        .addTarget(CustomTargets.THIRD)
                        .addTarget(CustomTargets.FOURTH)
                        .addTarget(CustomTargets.FIFTH)
                        .addTarget(CustomTargets.SIXTH)
                        .addTarget(CustomTargets.SEVENTH)
                        .addTarget(CustomTargets.EIGHTH)
                        .generate();
                // The default filter drops near-black and near-white colors, so an image made only
                // of those can yield no swatches. The second pass without filters still gives a
                // palette for such images.
                if (tmpPalette.getSwatches().isEmpty()) {
                    Palette.Builder builder = new Palette.Builder(bmp.get())
                            .clearTargets()
                            .addTarget(CustomTargets.FIRST)
                            .addTarget(CustomTargets.SECOND)
                            .addTarget(CustomTargets.THIRD)
                            .addTarget(CustomTargets.FOURTH)
                            .addTarget(CustomTargets.FIFTH)
                            .addTarget(CustomTargets.SIXTH)
                            .addTarget(CustomTargets.SEVENTH)
                            .addTarget(CustomTargets.EIGHTH);
                    builder.clearFilters();
                    tmpPalette = builder.generate();
                }
                result = new SimpleResource<>(tmpPalette);
            } finally {
                // recycle runs even when palette generation throws, so the bitmap resource is
                // always released.
                bmp.recycle();
            }
        } else {
            // read mark
            if (is.read() != 0)
                throw new IOException("Cannot read palette magic.");
            // The stream is now past the marker, as the palette decoder expects.
            result = paletteDecoder.decode(is, width, height);
        }
        return result;
    }

    @Override
    public final String getId() {
        return PaletteStreamDecoder.class.getSimpleName();
    }

    @Override
    public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }
}
