/*
 * Tints a menu item's icon with the given color; a null item or an item without an icon is left
 * alone.
 */
package com.mivorio.dev700274.app743783;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                // mutate gives the wrapped drawable its own state, so the tint does not spread to
                // other users of the same icon.
                Drawable drawable = DrawableCompat.wrap(icon);
                DrawableCompat.setTint(drawable.mutate(), color);
                item.setIcon(drawable);
            }
        }
    }
}
