/*
 * Robolectric tests of the photo screen, opened by an intent that carries index_position.
 * PaletteTest reuses open and page, and page reaches a fragment through the adapter's page
 * references. The tests cover opening at a given position, toggling captions on every page and
 * across recreation, turning captions back on while a panel is sliding out, and Up.
 */
package com.mivorio.dev700274.app743783;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    static ActivityController<Gallery127979_Content> open(int position) {
        Intent intent = new Intent().putExtra("index_position", position);
        // setup drives the activity to resumed, so the pager and its first pages exist when this
        // returns.
        return Robolectric.buildActivity(Gallery127979_Content.class, intent).setup();
    }

    static View page(Gallery127979_Content activity, int position) {
        return activity.adapter.pages.get(position).get().getView();
    }

    @Test
    public void opensAtTheGivenPhotoWithItsTitleCaptionAndPhoto() {
        Gallery127979_Content activity = open(1).get();
        assertEquals(1, activity.pager.getCurrentItem());
        View page = page(activity, 1);
        assertEquals("Meadow", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("Tall grass after the rain.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        // Captions start out visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.caption_panel).getVisibility());
        ImageView photo = page.findViewById(R.id.photo);
        // The photo loads in the background, so the test waits for its drawable.
        Idle.until(() -> photo.getDrawable() != null);
        activity.pager.setCurrentItem(2);
        // Page 2 is next to the current page 1, so the pager has already built it.
        assertEquals("Harbour", ((TextView) page(activity, 2).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsToggleOnEveryPageAndSurviveRecreation() {
        ActivityController<Gallery127979_Content> controller = open(0);
        Gallery127979_Content activity = controller.get();
        // Pages 0 and 1 both exist at the start, because the neighbour of the current page is
        // kept.
        View panel0 = page(activity, 0).findViewById(R.id.caption_panel);
        View panel1 = page(activity, 1).findViewById(R.id.caption_panel);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        // The current page slides its panel out, then hides it; the others hide it at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel0.getVisibility());
        assertEquals(View.GONE, panel1.getVisibility());
        activity.pager.setCurrentItem(2);
        // A page built after the toggle reads the off state from its arguments.
        assertEquals(View.GONE, page(activity, 2).findViewById(R.id.caption_panel).getVisibility());

        // Recreation rebuilds the pages from their saved arguments, so the captions must stay
        // hidden.
        controller.recreate();
        activity = controller.get();
        assertEquals(View.GONE, page(activity, activity.pager.getCurrentItem()).findViewById(R.id.caption_panel).getVisibility());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        // Turning captions on makes the panel visible at once, without idling the looper.
        assertEquals(View.VISIBLE, page(activity, activity.pager.getCurrentItem()).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void captionsTurnedOnAgainFromTheNextPageStayOnThePageThatWasSlidingOut() {
        Gallery127979_Content activity = open(0).get();
        View panel0 = page(activity, 0).findViewById(R.id.caption_panel);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        // Moves to page 1 while page 0's panel is still sliding out.
        activity.pager.setCurrentItem(1);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The later toggle that turns captions on must win over the end of the slide-out.
        assertEquals(View.VISIBLE, panel0.getVisibility());
    }

    @Test
    public void upGoesBackToTheIndex() {
        Gallery127979_Content activity = open(0).get();
        assertTrue(activity.getSupportActionBar() != null);
        // android.R.id.home is the item id of the Up button.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery127979.class.getName(), started.getComponent().getClassName());
        // Up starts the first screen and also finishes this one.
        assertTrue(activity.isFinishing());
    }
}
