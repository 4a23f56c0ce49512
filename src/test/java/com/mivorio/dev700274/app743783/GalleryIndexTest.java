package com.mivorio.dev700274.app743783;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {
    @Test
    public void launchShowsTitleAndOneThumbnailPerPhoto() {
        Gallery127979 activity = Robolectric.buildActivity(Gallery127979.class).setup().get();
        assertEquals("Teken Wallpaper", activity.getSupportActionBar().getTitle());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(3, recycler.getChildCount());
    }
}
