/*
 * Converts dp to pixels using the display metrics of the given context.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.util.TypedValue;

final class DisplayUtils {
    /**
     * Density-independent pixels to whole pixels, truncated.
     */
    static int dpToPx(Context context, float dp) {
        // The cast truncates: 1.5 dp at density 1.5 gives 2.25, which becomes 2 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
