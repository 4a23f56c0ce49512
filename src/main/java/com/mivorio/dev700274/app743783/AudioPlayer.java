/*
 * Declares a playback state enum whose only value is Paused.
 */
package com.mivorio.dev700274.app743783;

public final class AudioPlayer {
    public enum PlaybackState {
        Paused
    }
}
