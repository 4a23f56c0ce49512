/*
 * Supplies, for a given context, an array of activity class names.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;

public interface ActivityClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
