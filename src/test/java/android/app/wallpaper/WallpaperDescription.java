package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method signatures, and
 * SDK 35 has none, so WallpaperManager cannot load in the tests without it. Nothing calls it.
 */
public final class WallpaperDescription {
}
