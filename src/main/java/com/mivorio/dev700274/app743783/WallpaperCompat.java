/*
 * Checks that an intent resolves to some activity before it is offered, using the application's
 * package manager.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;
import android.content.Intent;

/**
 * The ways to set a wallpaper besides the "set as" chooser's own.
 */
final class WallpaperCompat {
    /**
     * True when some app takes a photo to set as (ACTION_ATTACH_DATA).
     */
    static boolean canSetStream() {
        return handles(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * True when the system wallpaper picker is there.
     */
    static boolean canOpenPicker() {
        return handles(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    static void openPicker(Activity activity) {
        // startActivity throws ActivityNotFoundException when nothing handles the intent.
        // canOpenPicker tells whether that will happen.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean handles(Intent intent) {
        // resolveActivity returns null when no activity matches the intent.
        return intent.resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }
}
