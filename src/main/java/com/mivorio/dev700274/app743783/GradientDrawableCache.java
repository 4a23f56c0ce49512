/*
 * Builds a rectangle drawable shaded by a vertical gradient from fully transparent at the top to
 * mostly opaque black at the bottom. It is kept in a static LRU cache, so later calls return the
 * cached instance. The shader factory creates a new LinearGradient for each size the drawable is
 * given.
 */
package com.mivorio.dev700274.app743783;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawableCache {
    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getGradientDrawable() {
        final float toLeft = 0.0F;
        final float toRight = 0.0F;
        final float relStartOffset = 0.0F;
        final float relEndOffset = 1.0F;

        // fixed cache key of the only gradient built here
        int hash = -1526726204;
        Drawable result = drawableCache.get(hash);
        if (result == null) {
            // Twelve color stops; Math.max keeps at least two, the minimum a LinearGradient with a
            // color array accepts.
            int segments = Math.max(12, 2);
            PaintDrawable drawable = new PaintDrawable();
            result = drawable;
            drawable.setShape(new RectShape());
            final int[] colors = new int[segments];
            int alphaColor = 0xE5000000;
            int red = Color.red(alphaColor);
            int green = Color.green(alphaColor);
            int blue = Color.blue(alphaColor);
            int alpha = Color.alpha(alphaColor);
            // alpha rises with the cube of the position along the gradient
            for (int i = 0; i < segments; i++) {
                // pos runs from 0 to 1 in steps of 1/11. At i = 6, pos ≈ 0.545, cubed ≈ 0.162, so
                // alpha ≈ 0.162 × 229 = 37, while i = 11 reaches the full 229 of 0xE5.
                float pos = i * 1.0F / (segments - 1);
                float factor = (float) Math.pow(pos, 3.0);
                factor = Math.max(0.0F, Math.min(1.0F, factor));
                colors[i] = Color.argb((int) (alpha * factor), red, green, blue);
            }
            drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                // Both x values are 0, so the line is vertical from y = 0 to y = height and the
                // color only changes down the rectangle.
                final float startX = toLeft;
                final float startY = relStartOffset;
                final float endX = toRight;
                final float endY = relEndOffset;
                final int[] gradientColors = colors;

                // Called on each size change; null positions space the twelve colors evenly, and
                // CLAMP repeats the end colors outside the line.
                public final Shader resize(int width, int height) {
                    return new LinearGradient(startX * width,
                            startY * height,
                            endX * width,
                            endY * height,
                            gradientColors, null,
                            Shader.TileMode.CLAMP);
                }
            });
            drawableCache.put(hash, drawable);
        }
        return result;
    }
}
