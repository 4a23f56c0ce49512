/*
 * A process-wide singleton that holds decoded asset drawables, keyed by asset path and sized by
 * bitmap bytes.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * Keeps the decoded asset images in memory, up to an eighth of the heap. A miss starts a
 * BitmapLoader, which fills the cache and then calls back on the main thread.
 */
public final class ImageCache {
    private static ImageCache instance;

    private final Context context;
    /**
     * The limit is in bytes, because sizeOf returns each bitmap's byte count. With a 256 MB heap,
     * the cache holds up to 32 MB of bitmaps.
     */
    private final LruCache<String, BitmapDrawable> drawables =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    private ImageCache(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so the singleton keeps no activity alive.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null while it is loaded for the callback.
     */
    public BitmapDrawable loadDrawable(String assetPath, BitmapLoader.Callback callback) {
        BitmapDrawable drawable = drawables.get(assetPath);
        // A miss always starts a loader, even while another loader for the same path is still
        // running. Each loader then puts its own drawable and calls its own callback.
        if (drawable == null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new BitmapLoader(context, assetPath, drawables, callback));
        }
        return drawable;
    }
}
