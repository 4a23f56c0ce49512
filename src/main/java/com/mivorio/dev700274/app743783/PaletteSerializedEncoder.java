/*
 * Glide encoder that writes a Palette as a serialized SerializablePalette, the form
 * PaletteSerializedDecoder reads back.
 */
package com.mivorio.dev700274.app743783;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteSerializedEncoder implements ResourceEncoder<Palette> {

    private static boolean writeSerializedPalette(Resource<Palette> palette, OutputStream outputStream) {
        SerializablePalette sPalette = new SerializablePalette(palette.get());
        boolean ok = false;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(outputStream);
            oos.writeObject(sPalette);
            // flush pushes bytes buffered in the ObjectOutputStream to the target stream, which is
            // left open for the caller.
            oos.flush();
            ok = true;
        } catch (IOException ignore) {
        }
        // false means the write failed with an IOException, and part of the data may already be in
        // the stream.
        return ok;
    }

    @Override
    public final String getId() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Resource<Palette> data, OutputStream os) {
        return writeSerializedPalette(data, os);
    }
}
