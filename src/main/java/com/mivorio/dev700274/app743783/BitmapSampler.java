/*
 * Decodes an image stream into a bitmap downsampled by a power of two. Neither side exceeds 1024
 * pixels, or the smaller static maxWidth and maxHeight when those are positive.
 * decodeSampledBitmap reads the bounds, asks calculateInSampleSize for the factor, then rewinds
 * and decodes.
 */
package com.mivorio.dev700274.app743783;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {
    static int maxWidth;
    static int maxHeight;

    private static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // A static limit of zero or less falls back to 1024; with the 1024 passed in by
        // decodeSampledBitmap, the static fields can only lower the limit.
        int widthLimit;
        if (BitmapSampler.maxWidth > 0)
            widthLimit = BitmapSampler.maxWidth;
        else
            widthLimit = 1024;
        int heightLimit;
        if (BitmapSampler.maxHeight > 0)
            heightLimit = BitmapSampler.maxHeight;
        else
            heightLimit = 1024;

        maxWidth = Math.min(maxWidth, widthLimit);
        maxHeight = Math.min(maxHeight, heightLimit);

        // For a 3000x2000 image and limits of 1024, factors 1 and 2 leave the width too large
        // (3000, 1500), while 4 gives 750x500, so 4 is returned.
        while ((height / inSampleSize > maxHeight) || (width / inSampleSize > maxWidth))
            inSampleSize *= 2;
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(InputStream stream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the bounds. The second decode needs the stream to rewind to its
        // start, so it is marked there, in a buffer when it cannot mark by itself.
        if (!stream.markSupported())
            stream = new BufferedInputStream(stream);
        stream.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(stream, null, options);
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;
        try {
            // If rewinding fails the exception is ignored and the second decode reads from
            // wherever the stream stands.
            stream.reset();
        } catch (IOException ignore) {
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }
}
