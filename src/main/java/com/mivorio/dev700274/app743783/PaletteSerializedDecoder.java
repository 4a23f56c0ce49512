package com.mivorio.dev700274.app743783;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads one SerializablePalette as written by PaletteSerializedEncoder. The requested width and
 * height are ignored.
 */
public class PaletteSerializedDecoder implements com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> {

    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> readSerializedPalette(InputStream inputStream)
            throws IOException {
        // Any failure, including an unknown class or a failed cast, surfaces as an IOException
        // that carries the cause.
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            SerializablePalette sPal = (SerializablePalette) objectInputStream.readObject();
            return new c_2<>(sPal.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final String a() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }

    @Override
    public final com.bumptech.glide.load.b.l<android.support.v7.d.b> a(InputStream source, int width, int height) throws IOException {
        return readSerializedPalette(source);
    }
}
