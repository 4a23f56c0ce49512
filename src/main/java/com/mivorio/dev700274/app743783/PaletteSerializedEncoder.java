package com.mivorio.dev700274.app743783;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteSerializedEncoder implements com.bumptech.glide.load.f<android.support.v7.d.b> {

    /**
     * Writes through SerializablePalette; PaletteSerializedDecoder reads the same form back.
     */
    private static boolean writeSerializedPalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> palette, OutputStream outputStream) {
        SerializablePalette sPalette = new SerializablePalette(palette.a());
        boolean ok = false;
        try {
            ObjectOutputStream oos = new ObjectOutputStream(outputStream);
            oos.writeObject(sPalette);
            // Flushing pushes buffered object data into the caller's stream. The object stream is
            // not closed, so that stream stays open.
            oos.flush();
            ok = true;
        } catch (IOException ignore) {
        }
        return ok;
    }

    @Override
    public final String a() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
        return writeSerializedPalette(data, os);
    }
}
