/*
 * Glide encoder that writes a single zero byte and then the palette through the wrapped encoder,
 * so PaletteStreamDecoder can tell a cached palette from image bytes.
 */
package com.mivorio.dev700274.app743783;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteStreamEncoder implements ResourceEncoder<Palette> {
    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteStreamEncoder(ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(Resource<Palette> result, OutputStream outputStream) {
        boolean ok = false;
        try {
            outputStream.write(0); // magic marker for palette
            ok = paletteEncoder.encode(result, outputStream);
        } catch (IOException ignore) {
        }
        // false when writing the marker throws; otherwise whatever the wrapped encoder reports.
        return ok;
    }

    @Override
    public final String getId() {
        return PaletteStreamEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Resource<Palette> data, OutputStream os) {
        return encodePalette(data, os);
    }
}
