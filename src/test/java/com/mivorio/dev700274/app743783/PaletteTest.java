/*
 * Tests palette decoding with Robolectric's native graphics. PNGs of coloured stripes are built in
 * memory and passed through the same PaletteStreamDecoder that the pages use. The tests cover a
 * single-colour image, an all-black image, a round trip through PaletteStreamEncoder, and a check
 * that a page's caption colour matches a palette in Glide's disk cache.
 */
package com.mivorio.dev700274.app743783;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode makes Bitmap, Canvas and PNG compression real, so the palettes come from
 * actual pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    /**
     * All eight targets, in the order CustomTargets declares them.
     */
    private static final Target[] CUSTOM = {
            CustomTargets.FIRST, CustomTargets.SECOND, CustomTargets.THIRD, CustomTargets.FOURTH,
            CustomTargets.FIFTH, CustomTargets.SIXTH, CustomTargets.SEVENTH, CustomTargets.EIGHTH };

    private final Application application = RuntimeEnvironment.getApplication();
    private final PaletteStreamDecoder decoder =
            new PaletteStreamDecoder(new PaletteSerializedDecoder(), new StreamBitmapDecoder(application));

    /** A PNG whose pixels are split into vertical stripes of the given colours. */
    private static byte[] png(int... colors) {
        // Each colour fills a 40 by 40 square, so three colours make a 120 by 40 image with equal
        // populations.
        Bitmap bitmap = Bitmap.createBitmap(40 * colors.length, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int index = 0; index < colors.length; index++) {
            paint.setColor(colors[index]);
            canvas.drawRect(40 * index, 0, 40 * (index + 1), 40, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the drawn colours survive encoding.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Palette decode(InputStream in) throws IOException {
        // Passes a size of 100 by 100 to the decoder. get unwraps the resource it returns.
        return decoder.decode(in, 100, 100).get();
    }

    private static List<String> swatches(Palette palette) {
        List<String> result = new ArrayList<>();
        for (Palette.Swatch swatch : palette.getSwatches()) {
            // Each swatch becomes its hex colour, then "x", then its population. Two lists are
            // equal only if their colours, counts and order all match.
            result.add(Integer.toHexString(swatch.getRgb()) + "x" + swatch.getPopulation());
        }
        return result;
    }

    private static void assertCloseTo(int expected, int actual) {
        // Allows a difference of 8 per channel, because quantising may shift a colour slightly. On
        // failure, the message shows the actual colour.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) <= 8
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 8);
    }

    @Test
    public void imageOfOneColourGivesThatColourForEveryTarget() throws IOException {
        Palette palette = decode(new ByteArrayInputStream(png(0xFF2E7D32)));
        // One colour yields one swatch. Because the targets are not exclusive, every target gets
        // that swatch.
        assertEquals(1, palette.getSwatches().size());
        assertCloseTo(0xFF2E7D32, palette.getSwatches().get(0).getRgb());
        for (Target target : CUSTOM) {
            assertEquals(palette.getSwatches().get(0), palette.getSwatchForTarget(target));
        }
    }

    @Test
    public void imageThatTheFilteredBuildFindsNothingInStillGivesASwatch() throws IOException {
        // Black falls outside Palette's default filter, yet the decoder still returns one swatch
        // for it.
        Palette palette = decode(new ByteArrayInputStream(png(Color.BLACK)));
        assertEquals(1, palette.getSwatches().size());
        assertCloseTo(Color.BLACK, palette.getSwatches().get(0).getRgb());
    }

    @Test
    public void encodedPaletteDecodesToTheSameSwatchesAndTargets() throws IOException {
        // Five stripes of four colours, with green drawn twice. The result is four swatches, with
        // green at double population.
        Palette palette = decode(new ByteArrayInputStream(png(0xFFE65100, 0xFF1565C0, 0xFFFFEB3B, 0xFF2E7D32, 0xFF2E7D32)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteStreamEncoder(new PaletteSerializedEncoder()).encode(new SimpleResource<>(palette), out));
        // The encoded palette starts with a 0 byte. The cache scan in the last test relies on that
        // marker.
        assertEquals(0, out.toByteArray()[0]);

        // The same decoder that reads a PNG reads the encoded bytes back.
        Palette read = decode(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(swatches(palette), swatches(read));
        assertEquals(4, read.getSwatches().size());
        for (Target target : CUSTOM) {
            assertNotNull(read.getSwatchForTarget(target));
            // After the round trip, each target must resolve to the same colour as before.
            assertEquals(palette.getSwatchForTarget(target).getRgb(), read.getSwatchForTarget(target).getRgb());
        }
    }

    @Test
    public void pageColoursItsCaptionFromThePaletteThatGlideCaches() throws IOException {
        // Glide is a singleton: start it afresh, with its disk cache in this application's cache.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        // Opens the photo screen at the first page and takes that page's caption view.
        TextView caption = PhotoPagerTest.page(PhotoPagerTest.open(0).get(), 0).findViewById(R.id.caption);
        // caption_text is the starting colour from PhotoDisplayConfig. Waiting for the colour to
        // change means waiting for the palette.
        int white = application.getResources().getColor(R.color.caption_text);
        Idle.until(() -> caption.getCurrentTextColor() != white);
        // The first photo's FIRST target is expected to be close to 0xFFE65100.
        assertCloseTo(0xFFE65100, caption.getCurrentTextColor());

        // The palettes in Glide's disk cache, marked by their leading 0, hold the caption's colour.
        List<Integer> cached = new ArrayList<>();
        for (File file : Glide.getPhotoCacheDir(application).listFiles()) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            // Files that do not start with 0 are skipped, because they are not encoded palettes.
            if (bytes.length > 0 && bytes[0] == 0) {
                cached.add(decode(new ByteArrayInputStream(bytes)).getSwatchForTarget(CustomTargets.FIRST).getRgb());
            }
        }
        // If the check fails, the message lists the cached colours.
        assertTrue(cached.toString(), cached.contains(caption.getCurrentTextColor()));
    }
}
