/*
 * Robolectric tests of the index screen. Each test builds the activity through setup and looks up
 * its recycler immediately. The tests check the title and three loaded thumbnails, a decode from a
 * stream without mark support, the intent that a tap starts, and the About dialog.
 */
package com.mivorio.dev700274.app743783;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {
    /**
     * Fields are initialised for each test instance, so every test gets a fresh activity.
     */
    private final Gallery127979 activity = Robolectric.buildActivity(Gallery127979.class).setup().get();
    private final RecyclerView recycler = activity.findViewById(R.id.recycler);

    @Test
    public void launchShowsTitleAndOneLoadedThumbnailPerPhoto() {
        assertEquals("Teken Wallpaper", activity.getSupportActionBar().getTitle());
        assertEquals(3, recycler.getChildCount());
        for (int index = 0; index < 3; index++) {
            ImageView thumbnail = recycler.getChildAt(index).findViewById(R.id.thumbnail);
            // Thumbnails load on a pool thread and post back, so the looper is run until each
            // drawable appears.
            Idle.until(() -> thumbnail.getDrawable() != null);
        }
    }

    @Test
    public void aThumbnailDecodesWholeFromAStreamThatCannotMarkItself() throws IOException {
        byte[] photo;
        try (InputStream in = activity.getAssets().open("Gallery127979/gallery_743783_700274_127979/meadow.jpg")) {
            photo = in.readAllBytes();
        }
        // PushbackInputStream does not support mark. The sampler must still return the full 320 by
        // 240 bitmap from a stream it cannot rewind.
        Bitmap bitmap = BitmapSampler.decodeSampledBitmap(new PushbackInputStream(new ByteArrayInputStream(photo)));
        assertEquals(320, bitmap.getWidth());
        assertEquals(240, bitmap.getHeight());
    }

    @Test
    public void tapOpensThePagerAtThatPhoto() {
        recycler.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery127979_Content.class.getName(), started.getComponent().getClassName());
        // Position 2 belongs to the third child, which is the one clicked.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is the about_version text with the version name filled in.
        assertEquals("Version 1.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
