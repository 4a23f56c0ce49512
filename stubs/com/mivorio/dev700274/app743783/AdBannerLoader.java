/*
 * Both methods have empty bodies, so nothing is ever added to the banner layout.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service's banner, which is not rebuilt here: there is never an ad, so the
 * banner layout stays empty.
 */
final class AdBannerLoader {
    static void load(Activity activity, LinearLayout layout, AdConfig.AdPlacementType placementType) {
    }

    static void refresh() {
    }
}
