/*
 * Runs on a background executor. run opens the asset, decodes it through BitmapSampler, caches the
 * drawable under its asset path, and then posts the callback to the main looper. The LruCache is
 * shared with ImageCache, so the entry is in place before the callback runs.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one asset off the main thread, puts it in the cache and hands it to the callback on the
 * main thread. An asset that cannot be read or decoded gives no callback.
 */
public final class BitmapLoader implements Runnable {
    public interface Callback {
        void onBitmapLoaded(BitmapDrawable result);
    }

    private final Context context;
    private final String assetPath;
    private final LruCache<String, BitmapDrawable> cache;
    private final Callback callback;

    BitmapLoader(Context context, String assetPath, LruCache<String, BitmapDrawable> cache, Callback callback) {
        this.context = context;
        this.assetPath = assetPath;
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            stream = context.getAssets().open(assetPath);
            bitmap = BitmapSampler.decodeSampledBitmap(stream);
        } catch (IOException e) {
            // No callback for an asset that cannot be opened.
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignore) {
                }
            }
        }
        // A null bitmap covers both an open that failed and a decode that produced nothing. In
        // either case nothing is cached and the callback never fires.
        if (bitmap == null) {
            return;
        }
        final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // The drawable is put before the post, so a lookup made from inside the callback finds it.
        cache.put(assetPath, drawable);
        // run executes on a pool thread. Posting to the main looper makes the callback run on the
        // main thread instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapLoaded(drawable);
            }
        });
    }
}
