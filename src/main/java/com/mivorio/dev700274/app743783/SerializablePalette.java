package com.mivorio.dev700274.app743783;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only the palette field is serialized, not the static map. writeObject fails unless the field's
 * runtime class is Serializable.
 */
final class SerializablePalette implements Serializable {
    /**
     * Maps each key to its target, covering six static targets and the eight custom ones. Targets
     * with equal keys collide, and the later put wins.
     */
    private final static Map<String, Target> swatchMap = new HashMap<>();

    static {
        swatchMap.put(swatchToKey(Target.VIBRANT), Target.VIBRANT);
        swatchMap.put(swatchToKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        swatchMap.put(swatchToKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        swatchMap.put(swatchToKey(Target.MUTED), Target.MUTED);
        swatchMap.put(swatchToKey(Target.DARK_MUTED), Target.DARK_MUTED);
        swatchMap.put(swatchToKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

        swatchMap.put(swatchToKey(CustomTargets.FIRST), CustomTargets.FIRST);
        swatchMap.put(swatchToKey(CustomTargets.SECOND), CustomTargets.SECOND);
        swatchMap.put(swatchToKey(CustomTargets.THIRD), CustomTargets.THIRD);
        swatchMap.put(swatchToKey(CustomTargets.FOURTH), CustomTargets.FOURTH);
        swatchMap.put(swatchToKey(CustomTargets.FIFTH), CustomTargets.FIFTH);
        swatchMap.put(swatchToKey(CustomTargets.SIXTH), CustomTargets.SIXTH);
        swatchMap.put(swatchToKey(CustomTargets.SEVENTH), CustomTargets.SEVENTH);
        swatchMap.put(swatchToKey(CustomTargets.EIGHTH), CustomTargets.EIGHTH);
    }

    Palette palette;

    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * Joins ten values with "_", so every key has nine separators. Targets whose listed fields all
     * match produce the same key.
     */
    private static String swatchToKey(Target swatch) {
        StringBuilder builder = new StringBuilder();
        builder.append(swatch.isExclusive());
        builder.append("_").append(swatch.getPopulationWeight());
        builder.append("_").append(swatch.getLightnessWeight());
        builder.append("_").append(swatch.getMinimumLightness());
        builder.append("_").append(swatch.getTargetLightness());
        builder.append("_").append(swatch.getMaximumLightness());
        builder.append("_").append(swatch.getSaturationWeight());
        builder.append("_").append(swatch.getMinimumSaturation());
        builder.append("_").append(swatch.getTargetSaturation());
        builder.append("_").append(swatch.getMaximumSaturation());
        return builder.toString();
    }
}
