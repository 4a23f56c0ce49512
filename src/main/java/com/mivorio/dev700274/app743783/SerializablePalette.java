package com.mivorio.dev700274.app743783;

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
    private final static Map<String, android.support.v7.d.c> swatchMap = new HashMap<>();

    static {
        swatchMap.put(swatchToKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchMap.put(swatchToKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchMap.put(swatchToKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchMap.put(swatchToKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchMap.put(swatchToKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchMap.put(swatchToKey(android.support.v7.d.c.d), android.support.v7.d.c.d);

        swatchMap.put(swatchToKey(CustomTargets.FIRST), CustomTargets.FIRST);
        swatchMap.put(swatchToKey(CustomTargets.SECOND), CustomTargets.SECOND);
        swatchMap.put(swatchToKey(CustomTargets.THIRD), CustomTargets.THIRD);
        swatchMap.put(swatchToKey(CustomTargets.FOURTH), CustomTargets.FOURTH);
        swatchMap.put(swatchToKey(CustomTargets.FIFTH), CustomTargets.FIFTH);
        swatchMap.put(swatchToKey(CustomTargets.SIXTH), CustomTargets.SIXTH);
        swatchMap.put(swatchToKey(CustomTargets.SEVENTH), CustomTargets.SEVENTH);
        swatchMap.put(swatchToKey(CustomTargets.EIGHTH), CustomTargets.EIGHTH);
    }

    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Joins ten values with "_", so every key has nine separators. Targets whose listed fields all
     * match produce the same key.
     */
    private static String swatchToKey(android.support.v7.d.c swatch) {
        StringBuilder builder = new StringBuilder();
        builder.append(swatch.j);
        builder.append("_").append(swatch.i[2]);
        builder.append("_").append(swatch.i[1]);
        builder.append("_").append(swatch.h[0]);
        builder.append("_").append(swatch.h[1]);
        builder.append("_").append(swatch.h[2]);
        builder.append("_").append(swatch.i[0]);
        builder.append("_").append(swatch.g[0]);
        builder.append("_").append(swatch.g[1]);
        builder.append("_").append(swatch.g[2]);
        return builder.toString();
    }
}
