package com.mivorio.dev700274.app743783;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {
    /**
     * A null item or icon is ignored. The drawable is mutated before tinting so other users keep
     * the original color.
     */
    public static void tintIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                Drawable drawable = android.support.v4.a.a.a.e(icon);
                android.support.v4.a.a.a.a(drawable.mutate(), color);
                item.setIcon(drawable);
            }
        }
    }
}
