/*
 * Lets a Palette pass through Java serialization by writing its swatches and target keys by hand
 * and rebuilding the palette on read. targetToKey turns each Target's settings into a string, and
 * the static targetMap maps those strings back to the six standard and eight custom targets.
 * Writing and reading therefore need the same set of targets.
 */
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
     * Keyed by targetToKey, so two targets with identical settings share a key and the later put
     * wins.
     */
    private final static Map<String, Target> targetMap = new HashMap<>();

    static {
        targetMap.put(targetToKey(Target.VIBRANT), Target.VIBRANT);
        targetMap.put(targetToKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        targetMap.put(targetToKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        targetMap.put(targetToKey(Target.MUTED), Target.MUTED);
        targetMap.put(targetToKey(Target.DARK_MUTED), Target.DARK_MUTED);
        targetMap.put(targetToKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

        targetMap.put(targetToKey(CustomTargets.FIRST), CustomTargets.FIRST);
        targetMap.put(targetToKey(CustomTargets.SECOND), CustomTargets.SECOND);
        targetMap.put(targetToKey(CustomTargets.THIRD), CustomTargets.THIRD);
        targetMap.put(targetToKey(CustomTargets.FOURTH), CustomTargets.FOURTH);
        targetMap.put(targetToKey(CustomTargets.FIFTH), CustomTargets.FIFTH);
        targetMap.put(targetToKey(CustomTargets.SIXTH), CustomTargets.SIXTH);
        targetMap.put(targetToKey(CustomTargets.SEVENTH), CustomTargets.SEVENTH);
        targetMap.put(targetToKey(CustomTargets.EIGHTH), CustomTargets.EIGHTH);
    }

    /**
     * Default serialization skips this transient field; writeObject and readObject carry its
     * contents instead.
     */
    transient Palette palette;

    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * Layout: swatch count, then RGB and population per swatch, then target count and one UTF key
     * per target. readObject must read in exactly this order; two swatches and one target give int
     * 2, four ints, int 1 and one string.
     */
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
            out.writeUTF(targetToKey(target));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        List<Palette.Swatch> swatches = new ArrayList<>();
        for (int count = in.readInt(); count > 0; count--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        // Building from swatches skips quantizing a bitmap, and clearTargets drops the default
        // targets so only the written ones are scored.
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int count = in.readInt(); count > 0; count--) {
            builder.addTarget(targetMap.get(in.readUTF()));
        }
        palette = builder.generate();
    }

    /**
     * The key is the exclusive flag ("true" or "false") followed by nine numbers, joined with
     * underscores. Float.toString round-trips exactly, so identical settings always give identical
     * keys.
     */
    private static String targetToKey(Target target) {
        StringBuilder builder = new StringBuilder();
        builder.append(target.isExclusive());
        builder.append("_").append(target.getPopulationWeight());
        builder.append("_").append(target.getLightnessWeight());
        builder.append("_").append(target.getMinimumLightness());
        builder.append("_").append(target.getTargetLightness());
        builder.append("_").append(target.getMaximumLightness());
        builder.append("_").append(target.getSaturationWeight());
        builder.append("_").append(target.getMinimumSaturation());
        builder.append("_").append(target.getTargetSaturation());
        builder.append("_").append(target.getMaximumSaturation());
        return builder.toString();
    }
}
