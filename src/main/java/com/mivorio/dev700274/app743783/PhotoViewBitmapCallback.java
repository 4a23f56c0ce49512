/*
 * Delivers a loaded bitmap to a PhotoView held through a soft reference. It only does so while the
 * view's String tag equals the requested url, ignoring case, so a view that has moved on to
 * another url drops the old result.
 */
package com.mivorio.dev700274.app743783;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

final public class PhotoViewBitmapCallback implements BitmapLoader.Callback {
    final private String expectedTag;
    final private SoftReference<PhotoView> viewRef;

    public PhotoViewBitmapCallback(PhotoView view, String url) {
        viewRef = new SoftReference<>(view);
        expectedTag = url;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable result) {
        PhotoView imageView = viewRef.get();
        if (imageView != null) {
            Object tag = imageView.getTag();
            if ((tag != null) && (tag instanceof String)) {
                String attachedTag = (String) tag;
                if (attachedTag != null ? attachedTag.equalsIgnoreCase(expectedTag) : true) {
                    imageView.setImageDrawable(result);
                    // Clearing the tag stops later deliveries from replacing this image until a
                    // new tag is set.
                    imageView.setTag(null);
                }
            }
        }
    }
}
