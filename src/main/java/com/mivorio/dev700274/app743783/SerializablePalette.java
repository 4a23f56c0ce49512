package com.mivorio.dev700274.app743783;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the palette is serialized, not the static map: its swatches (RGB and population) and its
 * targets by key. Reading builds the palette again from those swatches for the same Target
 * objects, so each target gets the swatch that it had.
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

    transient Palette palette;

    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchToKey(target));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        List<Palette.Swatch> swatches = new ArrayList<>();
        for (int count = in.readInt(); count > 0; count--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int count = in.readInt(); count > 0; count--) {
            builder.addTarget(swatchMap.get(in.readUTF()));
        }
        palette = builder.generate();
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
