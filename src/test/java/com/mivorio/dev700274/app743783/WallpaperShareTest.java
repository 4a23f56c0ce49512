/*
 * Robolectric tests for setting a photo as wallpaper and for sharing it, from both the pager
 * (Gallery127979_Content) and the index (Gallery127979). They cover the storage-permission flow,
 * the byte-exact copy into the public Pictures folder, the chooser intents, the direct
 * WallpaperManager path with its one-time toast, and the content provider that serves assets. The
 * number passed to PhotoPagerTest.open selects the photo checked: 0 gives sunrise.jpg, 1 gives
 * meadow.jpg and 2 gives harbour.jpg, the same order as the index rows.
 */
package com.mivorio.dev700274.app743783;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
    /**
     * This is the asset folder of the photos. It is also the path part of the provider URIs, so a
     * shared URI is PROVIDER followed by the asset path.
     */
    private static final String PHOTOS = "Gallery127979/gallery_743783_700274_127979/";
    private static final String PROVIDER = "content://com.mivorio.dev700274.app743783.provider.FileAssetProvider/";

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Copies made for the wallpaper must land here, and file names inside it are asserted
     * directly.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Teken Wallpaper");

    /**
     * Gives the expected bytes for comparison: copies are checked byte for byte, so the app must
     * copy the asset unchanged rather than re-encode it.
     */
    private byte[] asset(String name) throws IOException {
        try (InputStream in = application.getAssets().open(PHOTOS + name)) {
            return in.readAllBytes();
        }
    }

    /** Long-presses the view and picks an item of the context menu that opens. */
    private static void contextMenu(View view, int item) {
        // performLongClick returns true only if a listener consumed the press, so this fails when
        // no context menu is wired to the view.
        assertTrue(view.performLongClick());
        // In these tests item 0 leads to the wallpaper path (ACTION_ATTACH_DATA) and item 1 leads
        // to sharing (ACTION_SEND).
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static Intent chosen(ShadowActivity activity, String action) {
        // This pops the next started activity, so each call consumes one launch, and two calls
        // check two separate starts.
        Intent chooser = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, intent.getAction());
        return intent;
    }

    @Test
    public void pagerSetsWallpaperFromACopyUnderAFreeName() throws IOException {
        // The permission is granted up front, so no request is made and the copy happens straight
        // from the menu click.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery127979_Content activity = PhotoPagerTest.open(1).get();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
        // The first copy takes the plain name.
        assertArrayEquals(asset("meadow.jpg"), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
        assertEquals("image/*", chosen(shadowOf(activity), Intent.ACTION_ATTACH_DATA).getType());

        contextMenu(PhotoPagerTest.page(activity, 1).findViewById(R.id.photo), 0);
        // wallpaper.jpg already exists at this point, so the second copy must get a free name,
        // here with the suffix 1.
        assertArrayEquals(asset("meadow.jpg"), Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
        chosen(shadowOf(activity), Intent.ACTION_ATTACH_DATA);
    }

    @Test
    public void pagerAsksForStoragePermissionAndSetsWallpaperOnceGranted() throws IOException {
        Gallery127979_Content activity = PhotoPagerTest.open(2).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
        // Nothing is written while the request is pending.
        assertFalse(new File(folder, "wallpaper.jpg").exists());

        // A denied result must not write the file either.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
        assertFalse(new File(folder, "wallpaper.jpg").exists());

        // The permission is granted in the shadow as well as in the result array, which keeps the
        // outcome the same whichever of the two the activity reads.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
        assertArrayEquals(asset("harbour.jpg"), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
        chosen(shadowOf(activity), Intent.ACTION_ATTACH_DATA);
    }

    @Test
    public void withNoAppToTakeThePhotoTheWallpaperIsSetDirectlyAndItsChangeAnnounced() {
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With this on, starting an intent that no registered activity handles throws
        // ActivityNotFoundException. That is the no-app case, which pushes the app to set the
        // wallpaper itself.
        shadowOf(application).checkActivities(true);
        Gallery127979_Content activity = PhotoPagerTest.open(0).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper));
        // A bitmap recorded for FLAG_SYSTEM proves that the direct WallpaperManager path ran.
        assertEquals(320, shadowOf(WallpaperManager.getInstance(application)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        application.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Broadcasts are delivered through the main looper, so the receiver runs only after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        application.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // A second change broadcast gives no toast, so only the first change after setting is
        // announced.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void indexExplainsThePermissionBeforeAskingAndThenSetsWallpaper() throws IOException {
        // This makes the app show its explanation dialog before any request.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Gallery127979 activity = Robolectric.buildActivity(Gallery127979.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);

        contextMenu(recycler.getChildAt(0), 0);
        // The support AlertDialog does not extend android.app.AlertDialog, so it is fetched
        // through ShadowDialog rather than ShadowAlertDialog.
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The support dialog dispatches button clicks through a Handler, so the listener that
        // requests the permission runs only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The index uses request code 2.
        assertEquals(2, request.requestCode);

        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
        // Index row 0 is sunrise.jpg.
        assertArrayEquals(asset("sunrise.jpg"), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
        chosen(shadowOf(activity), Intent.ACTION_ATTACH_DATA);
    }

    @Test
    public void shareOffersTheProviderUriFromPagerAndIndex() {
        Gallery127979_Content pager = PhotoPagerTest.open(2).get();
        assertTrue(shadowOf(pager).clickMenuItem(R.id.share));
        Intent send = chosen(shadowOf(pager), Intent.ACTION_SEND);
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(PROVIDER + PHOTOS + "harbour.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        Gallery127979 index = Robolectric.buildActivity(Gallery127979.class).setup().get();
        RecyclerView recycler = index.findViewById(R.id.recycler);
        // Context-menu item 1 on row 1 shares meadow.jpg.
        contextMenu(recycler.getChildAt(1), 1);
        send = chosen(shadowOf(index), Intent.ACTION_SEND);
        assertEquals(Uri.parse(PROVIDER + PHOTOS + "meadow.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void providerServesTheAssetAndRefusesAMissingOne() throws IOException {
        ContentResolver resolver = application.getContentResolver();
        Uri uri = Uri.parse(PROVIDER + PHOTOS + "sunrise.jpg");
        byte[] expected = asset("sunrise.jpg");
        try (InputStream in = resolver.openInputStream(uri)) {
            assertArrayEquals(expected, in.readAllBytes());
        }
        // The typed descriptor path must serve the same bytes as the plain stream.
        try (InputStream in = resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()) {
            assertArrayEquals(expected, in.readAllBytes());
        }
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("sunrise.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // SIZE must equal the asset's byte length.
            assertEquals(expected.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }

        Uri missing = Uri.parse(PROVIDER + PHOTOS + "missing.jpg");
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The message must be exactly this text followed by the URI.
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
        // The query for a missing asset must still return a cursor, since a null one would throw
        // on the next line, but that cursor has no SIZE column.
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
    }
}
