/*
 * Receives a Palette once it has been loaded or generated.
 */
package com.mivorio.dev700274.app743783;

public interface PaletteCallback {
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
