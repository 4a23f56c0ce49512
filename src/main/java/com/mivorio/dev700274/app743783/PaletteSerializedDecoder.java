/*
 * Glide decoder that turns a Java-serialized SerializablePalette back into a Palette, ignoring the
 * requested width and height.
 */
package com.mivorio.dev700274.app743783;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteSerializedDecoder implements ResourceDecoder<InputStream, Palette> {

    private static Resource<Palette> readSerializedPalette(InputStream inputStream)
            throws IOException {
        // Any failure, including an unknown class or an object of another type, is rethrown as an
        // IOException with the cause kept.
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            SerializablePalette sPal = (SerializablePalette) objectInputStream.readObject();
            return new SimpleResource<>(sPal.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final String getId() {
        // The simple class name identifies this decoder to Glide.
        return PaletteSerializedDecoder.class.getSimpleName();
    }

    @Override
    public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        return readSerializedPalette(source);
    }
}
