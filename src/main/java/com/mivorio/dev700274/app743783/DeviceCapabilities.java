/*
 * Reports whether wallpaper changes are unavailable, using whichever checks the running API level
 * offers.
 */
package com.mivorio.dev700274.app743783;

import android.app.WallpaperManager;
import android.os.Build;

final class DeviceCapabilities {
    /**
     * True when the device has no wallpaper, or its user may not change it.
     */
    static boolean isRestricted() {
        // Needs MivorioApplication.onCreate to have run, because getInstance returns null before
        // that.
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        // API 24 adds isSetWallpaperAllowed, so a policy block counts as restricted there too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return !manager.isWallpaperSupported();
        }
        // Before API 23 neither check exists, so the device is treated as unrestricted.
        return false;
    }
}
