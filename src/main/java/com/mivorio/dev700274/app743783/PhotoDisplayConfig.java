/*
 * Holds one colour read from resources. Being Serializable lets it travel in each page's argument
 * Bundle.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.io.Serializable;

/**
 * How the pages show a photo's text, read once by the photo screen and handed to every page.
 */
final class PhotoDisplayConfig implements Serializable {
    /**
     * The caption's colour until the photo's palette gives one.
     */
    final int captionColor;

    /**
     * The constructor is private, so from is the only way to create an instance.
     */
    private PhotoDisplayConfig(int captionColor) {
        this.captionColor = captionColor;
    }

    static PhotoDisplayConfig from(Context context) {
        // ContextCompat reads the colour the same way on every API level.
        return new PhotoDisplayConfig(ContextCompat.getColor(context, R.color.caption_text));
    }
}
