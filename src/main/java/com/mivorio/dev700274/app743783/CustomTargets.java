/*
 * Builds eight palette targets from fixed lightness and saturation pairs, all made by one helper.
 */
package com.mivorio.dev700274.app743783;

import android.support.v7.graphics.Target;

/**
 * The eight palette targets that a photo's palette is built for, from light to dark, each
 * vibrant then muted. They are not exclusive, so every target finds a swatch when the photo has
 * any, and each differs from the others and from the six presets in SerializablePalette's key.
 */
final class CustomTargets {
    /**
     * Lightness steps down 0.8, 0.6, 0.4, 0.2 through the list. Saturation alternates between 0.9
     * for vibrant and 0.3 for muted.
     */
    static final Target FIRST = target(0.8F, 0.9F);
    static final Target SECOND = target(0.8F, 0.3F);
    static final Target THIRD = target(0.6F, 0.9F);
    static final Target FOURTH = target(0.6F, 0.3F);
    static final Target FIFTH = target(0.4F, 0.9F);
    static final Target SIXTH = target(0.4F, 0.3F);
    static final Target SEVENTH = target(0.2F, 0.9F);
    static final Target EIGHTH = target(0.2F, 0.3F);

    /**
     * Only target lightness and saturation are set, so weights and ranges keep the Builder's
     * defaults. Turning exclusivity off lets one swatch serve several targets.
     */
    private static Target target(float lightness, float saturation) {
        return new Target.Builder()
                .setTargetLightness(lightness)
                .setTargetSaturation(saturation)
                .setExclusive(false)
                .build();
    }
}
