package com.mivorio.dev700274.app743783;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lists the gallery photos in a RecyclerView. A tap opens the content screen at that position. A
 * long press offers set-as-wallpaper (menu group 1) and share (menu group 3).
 */
public class Gallery127979
    extends MivorioActivity
{
  private static MivorioActivity.FeatureGate featureGate = new MivorioActivity.FeatureGate();

  PhotoIndexAdapter adapter;

  protected RecyclerView recyclerView;

  protected RecyclerView.LayoutManager layoutManager;
  /**
     * Used when requesting a permission.
     */
  int requestCode;
  /**
     * The position of the item that needs to be set as the wallpaper once the permission to
     * save a file has been granted.
     */
  private int pendingItemPosition;
  /**
   * -1 means not yet set. onCreate fills it from findActivityIndex on first use.
   */
  int activityIndex = -1;
  private int selectedPosition = -1;
  private boolean wallpaperSupported = !DeviceCapabilities.isRestricted();
  private boolean shareSupported = true;
  /**
   * Set just before each direct setStream call. WallpaperSetReceiver clears it after showing the
   * success toast, so wallpaper changes not started here show no toast.
   */
  private boolean wallpaperSetPending = false;
  private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();
  private int thumbnailSize = 0;
  private int columnCount = 0;
  // 0 = list layout, 1 = grid layout
  private int layoutMode = 1;

  /**
     * Copies the photo at the index specified to the Teken Wallpaper folder within the user's Pictures folder.
     * @param photoIndex
     * @param wallpaper
     * @return
     */
  private Uri copyPhotoToPictures(int photoIndex, boolean wallpaper)
  {
    // The destination URI is returned whether or not the copy succeeded. null comes back only when
    // the photo has no asset path.
    File destinationFile = null;
    final String photoAssetPath = getPhotoAssetPath(photoIndex);
    if ( photoAssetPath != "" ) {
      final Uri photoUri = Uri.parse(photoAssetPath);
      if ( photoUri != null ) {
        String filenamePrefix = photoUri.getLastPathSegment();
        // The suffix keeps the dot, e.g. "sunset.png" gives ".png".
        String filenameSuffix = filenamePrefix.substring(filenamePrefix.lastIndexOf("."));
        if ( wallpaper ) {
          if ( filenamePrefix != null && !"".equals(filenamePrefix) ) {
            filenameSuffix = filenamePrefix.substring(filenamePrefix.lastIndexOf("."));
            // In wallpaper mode the original name is replaced, so "sunset.png" is saved as
            // "wallpaper.png", or "wallpaper1.png" and so on if that name is taken.
            filenamePrefix = "wallpaper";
          } else {
            filenamePrefix = "wallpaper";
            filenameSuffix = ".jpg";
          }
        } else if ( filenamePrefix == null || "".equals(filenamePrefix) ) {
          filenamePrefix = "image";
          filenameSuffix = ".jpg";
        }
        File picturesDir;
        // FROYO and later ask the platform for the public Pictures directory. Earlier builds build
        // the same path by hand under the external storage root.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ) {
          picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
              File.separator + "Teken Wallpaper");
        } else {
          picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
              + File.separator + "Teken Wallpaper");
        }
        if ( !picturesDir.exists() ) {
          picturesDir.mkdirs();
        }
        String destinationPath = picturesDir.getAbsolutePath();
        if ( destinationPath != null ) {
          destinationPath = uniqueFileUri(destinationPath, filenamePrefix, filenameSuffix);
        }
        Uri destinationUri;
        if ( destinationPath != null ) {
          destinationUri = Uri.parse(destinationPath);
          if ( destinationUri != null ) {
            destinationFile = new File(destinationUri.getPath());
          }
        } else {
          destinationUri = null;
        }
        if ( destinationFile != null ) {
          try {
            copyStream(getResources().getAssets().openFd(photoAssetPath), destinationFile);
            // Let the media scanner know about the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
            return destinationUri;
          } catch ( IOException e ) {
            e.printStackTrace();
            // A part copy is not offered as the wallpaper: setAsWallpaper finds no file.
            destinationFile.delete();
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return destinationUri;
          }
        }
        return destinationUri;
      }
    }
    return null;
  }

  /**
     * Returns the path to the photo within the app assets directory.
     * @param photoIndex the index of the photo in the photo index.
     * @return the path to the photo within the app assets directory.
     */
  private String getPhotoAssetPath(int photoIndex)
  {
    final Resources appResources = getResources();
    final String[] photoFilenames = appResources.getStringArray(R.array.Gallery127979_photo_files);
    // photo_files and the adapter's photo_index_files are both indexed by list position, so the
    // two arrays must stay aligned entry for entry. An empty entry maps to "", which callers treat
    // as having no photo.
    return photoFilenames[photoIndex] != "" ? "Gallery127979/gallery_743783_700274_127979/" + photoFilenames[photoIndex] : "";
  }

  /**
     * Generates a unique filename in a directory based on a filename prefix and a filename suffix.
     * The prefix would typically be something like "wallpaper", while the suffix would be something
     * like ".png".
     * @param parentPath
     * @param filenamePrefix
     * @param filenameSuffix
     * @return
     */
  private static String uniqueFileUri(String parentPath, String filenamePrefix, String filenameSuffix)
  {
    int suffixNumber = 0;
    // The first free name wins: "wallpaper.jpg", then "wallpaper1.jpg", "wallpaper2.jpg", and so
    // on.
    String currentFilename = filenamePrefix + filenameSuffix;
    File currentFile = new File(parentPath, currentFilename);
    while ( currentFile.exists() ) {
      suffixNumber += 1;
      currentFilename = filenamePrefix + suffixNumber + filenameSuffix;
      currentFile = new File(parentPath, currentFilename);
    }
    return "file://" + parentPath + File.separator + currentFilename;
  }

  /**
     * Copies a file from one file to another.
     * @param source the source file descriptor.
     * @param destination the destination file.
     * @throws IOException 
     */
    private static void copyStream(AssetFileDescriptor source, File destination) throws IOException {
      BufferedInputStream inputStream = null;
      BufferedOutputStream outputStream = null;
      try {
        byte[] largeBuffer = new byte[8192];
        int readLength;
        inputStream = new BufferedInputStream(source.createInputStream());
        outputStream = new BufferedOutputStream(new FileOutputStream(destination));
        while ((readLength = inputStream.read(largeBuffer)) != -1) {
          outputStream.write(largeBuffer, 0, readLength);
        }
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      } finally {
        if(inputStream != null) {
          try {
            inputStream.close();
          } catch (IOException e) {
            e.printStackTrace();
            throw e;
          }
        }
        // Closing the buffered output stream flushes its remaining bytes to the file.
        if(outputStream != null) {
          try {
            outputStream.close();
          } catch (IOException e) {
            e.printStackTrace();
            throw e;
          }
        }
      }
    }
  /**
     * Sets the photo as the wallpaper.  On older devices that cannot set the wallpaper through an intent the
     * wallpaper stream is set directly; otherwise the photo is copied to the public pictures directory and
     * handed to an ACTION_ATTACH_DATA chooser.
     * @param photoIndex
     */
  private void setAsWallpaper(int photoIndex)
  {
    if ( wallpaperSupported ) {
      // Older builds without stream support set the wallpaper straight from the asset. Every other
      // case saves a copy, registers it with the media store and offers it through an
      // ACTION_ATTACH_DATA chooser.
      if ( ( Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ) && !WallpaperCompat.canSetStream() ) {
        final String photoAssetPath = getPhotoAssetPath(photoIndex);
        if ( photoAssetPath != "" ) {
          try {
            // This work is done on the UI thread.
            wallpaperSetPending = true;
            final InputStream wallpaperStream = getResources().getAssets().open(photoAssetPath);
            WallpaperManager.getInstance(this).setStream(wallpaperStream);
            wallpaperStream.close();
          } catch (IOException e) {
            // Cleared on failure, so a later unrelated wallpaper change does not report success.
            wallpaperSetPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      } else if ( wallpaperSupported ) {
        final String photoAssetPath = getPhotoAssetPath(photoIndex);
        if ( photoAssetPath != "" ) {
          final Uri destinationUri = copyPhotoToPictures(photoIndex, wallpaperSupported);
          final File destinationFile = new File(destinationUri.getPath());
          Uri insertedImageUri = null;
          final String filePath = destinationFile.getAbsolutePath();
          final ContentResolver resolver = getContentResolver();
          final String [] imageProjection = { Images.Media._ID };
          final String imageWhere = Images.Media.DATA + "=? ";
          final String [] imageArguments = { filePath };
          // Looks up an existing media store row by file path so repeated sets reuse it. A new row
          // is inserted only when none exists and the file is on disk.
          final Cursor imageCursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI, imageProjection, imageWhere, imageArguments, null);
          if(imageCursor != null && imageCursor.moveToFirst()){
            final int insertedImageId = imageCursor.getInt(imageCursor.getColumnIndex(Images.Media._ID));
            insertedImageUri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(insertedImageId));
          }else {
            if(destinationFile.exists()) {
              final ContentValues values = new ContentValues();
              values.put(Images.Media.DATA, filePath);
              insertedImageUri = resolver.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
            }}
          if ( imageCursor != null ) {
            imageCursor.close();
          }

          if ( insertedImageUri != null ) {
            final Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
            setAsIntent.setDataAndType(insertedImageUri, "image/*");
            setAsIntent.putExtra("mimeType", "image/*");
            // The chooser target gets a content URI, so these grants let it open the image.
            setAsIntent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                );
            // There may not be any handlers for ACTION_ATTACH_DATA, so ask the user to choose one
            // of the available handlers.
            final Intent chooserIntent = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title)
                );
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
              startActivity(chooserIntent);
            } catch(ActivityNotFoundException e) {
              // No app can handle the ACTION_ATTACH_DATA intent, so fall back to the wallpaper picker
              // or to setting the wallpaper stream directly.
              if ( WallpaperCompat.canOpenPicker() ) {
                WallpaperCompat.openPicker(this);
              } else {
                try {
                  if ( photoAssetPath != "" ) {
                    try {
                      // This work is done on the UI thread.
                      wallpaperSetPending = true;
                      // Same direct-stream path as the older-build branch, used when neither a
                      // chooser target nor a picker is available.
                      final InputStream wallpaperStream = getResources().getAssets().open(photoAssetPath);
                      WallpaperManager.getInstance(this).setStream(wallpaperStream);
                      wallpaperStream.close();
                    } catch (IOException e1) {
                      wallpaperSetPending = false;
                      Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                  }
                } catch ( NullPointerException e1 ) {
                  // Ignored.
                }
              }
            }
          }
        }
      }
    }
  }

  /**
     * Returns an array of activity class names for the various app activities that can be navigated to.
     * 
     * @return the set of all activities in the app in navigational order
     */
  @Override
  public final String[] getActivityClasses()
  {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  /**
     * Returns this activity's name, which is the title of the content screen.
     * @return
     */
  @Override
  protected final String getActivityTitle()
  {
    return getString(R.string.Gallery127979_activity_title);
  }

  /**
     * Returns if this activity has ad content.
     * @return
     */
  @Override
  protected final boolean hasAdContent()
  {
    return featureGate.isEnabled(this, "none");
  }

  /**
     * Returns true if the ad layout should be shown, and false if not.
     * @return
     */
  @Override
  protected final boolean showsAdBanner()
  {
    return false;
  }

  @Override
  protected final String getScreenName()
  {
    return "Photo Index";
  }

  /**
     * Sets the content view.
     */
  @Override
  protected final void setupContentView()
  {
    setContentView(R.layout.photo_index_main);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public boolean onContextItemSelected(MenuItem menuItem) {
    boolean rv = true;
    // The item id is the adapter position and the group id selects the action, as set in
    // onCreateContextMenu.
    int photoIndex = menuItem.getItemId();

    // There is no photo to act on.
    if (menuItem.getItemId() == RecyclerView.NO_POSITION) {
      rv = super.onContextItemSelected(menuItem);
    } else {

      switch (menuItem.getGroupId()) {
        case 1:

          if (wallpaperSupported) {
            // requestCode 2 must match the case in onRequestPermissionsResult. The position is
            // stored because the permission result arrives later in a separate callback.
            requestCode = 2;
            pendingItemPosition = photoIndex;

            final String storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
            if (ContextCompat.checkSelfPermission(this, storagePermission) != PackageManager.PERMISSION_GRANTED) {
              // Was the permission to access external storage refused in the past?
              if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)) {
                // Display a dialog that explains why saving a photo to the device requires access to external storage.  We say why the permission is needed
                // so that the user can make an informed decision whether to grant or deny the request.
                final String fileSavePermissionRequestString = getString(R.string.file_save_permission_request);
                // Both dialog buttons share this listener, and only BUTTON_POSITIVE goes on to
                // request the permission.
                final DialogInterface.OnClickListener permissionDeterminationListener = new DialogInterface.OnClickListener() {
                  @Override
                  public final void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                      case DialogInterface.BUTTON_POSITIVE:
                        // The user confirmed, so request the permission.
                        ActivityCompat.requestPermissions(
                            Gallery127979.this,
                            new String[]{storagePermission},
                            requestCode);

                        break;
                      default:
                        break;
                    }
                  }
                };
                new AlertDialog.Builder(this)
                .setMessage(fileSavePermissionRequestString)
                .setPositiveButton(android.R.string.ok, permissionDeterminationListener)
                .setNegativeButton(android.R.string.cancel, permissionDeterminationListener)
                .create()
                .show();
              } else {
                ActivityCompat.requestPermissions(
                    this,
                    new String[] { storagePermission },
                    2);
              }
            } else {
              setAsWallpaper(pendingItemPosition);
            }
          }
          break;
        case 2:
          break;
        case 3:
          if (shareSupported) {
            Intent sharePhotoIntent = null;
            if (shareSupported) {
              final Intent sendIntent = new Intent(Intent.ACTION_SEND);
              // Matches the type FileAssetProvider reports for every asset.
              sendIntent.setType("image/jpeg");
              final String photoAssetPath = getPhotoAssetPath(photoIndex);
              if ( photoAssetPath != "" ) {
                // The asset path becomes the URI path, and FileAssetProvider strips the leading
                // slash to reopen it. This authority must be the one the provider is registered
                // under.
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev700274.app743783.provider.FileAssetProvider/" + photoAssetPath));
                sharePhotoIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
              }
            }

            if (sharePhotoIntent != null) {
              startActivity(sharePhotoIntent);
            }
          }
          break;
        default:
          rv = super.onContextItemSelected(menuItem);
          break;
      }
    }
    return rv;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Register the wallpaper change broadcast receiver so we can respond to the wallpaper-changed action.
    final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Paired with unregisterReceiver in onDestroy. Unregistering a receiver that was never
    // registered throws IllegalArgumentException.
    registerReceiver(wallpaperChangeReceiver, intentFilter);

    if (activityIndex == -1) {
      activityIndex = NavigationHelper.findActivityIndex(this);
    }
    setupActionBar();

    recyclerView = findViewById(R.id.recycler);
    if(recyclerView != null) {
      // Compute the thumbnail size and the number of columns from the display size.
      Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      // For example, a 1000x1800 display gives min(333, 600) = 333. 1000 / 333 = 3 columns, but
      // 3.003 > 3, so 4 columns are used and thumbnails become 1000 / 4 = 250.
      thumbnailSize = (Math.min(display.getWidth() / 3, display.getHeight() / 3));
      columnCount = display.getWidth() / thumbnailSize;
      // Round the number of columns up so that we fill the width.
      double exactColumnCount = (double) display.getWidth() / thumbnailSize;
      if (columnCount < exactColumnCount) {
        columnCount += 1;
      }
      // Recomputed so the columns exactly fill the width. PhotoViewHolder reads this value, so it
      // must be set before the adapter creates any view holders.
      thumbnailSize = display.getWidth() / columnCount;

      // Each item is the same size, so we'll set this for a performance boost.
      recyclerView.setHasFixedSize(true);

      // layoutMode is 1, so the grid is used. Any other value falls back to a list.
      switch (layoutMode) {
        case 0:
          layoutManager = new LinearLayoutManager(this);
          break;
        case 1:
          layoutManager = new GridLayoutManager(this, columnCount);
          break;
        default:
          layoutManager = new LinearLayoutManager(this);
          break;
      }

      recyclerView.setLayoutManager(layoutManager);
      // Once we've configured the layout manager, we can finally create and attach the adapter to the UI.
      adapter = new PhotoIndexAdapter(this);
      if (layoutMode == 1) {
        recyclerView.addItemDecoration(new PaddingItemDecoration(this));
      }

      recyclerView.setAdapter(adapter);
    }

    LinearLayout adLayout = findViewById(R.id.contentAdLayout);
    AdBannerLoader.load(this, adLayout, AdConfig.AdPlacementType.CONTENT_BANNER);

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperChangeReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
     * Handles the results of requesting permission from the user.
     */
  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      case 2: {
        // grantResults can be empty when the request is interrupted, hence the length check.
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          setAsWallpaper(pendingItemPosition);
        }
        return;
      }
      default: {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
     * Shows a toast once the wallpaper has been changed after we set it.
     */
  private final class WallpaperSetReceiver
  extends BroadcastReceiver
  {

    @Override
    public final void onReceive(
        Context context,
        Intent intent)
    {
      // We set the wallpaper without using an intent, but we can still be notified that the wallpaper
      // was set.
      if (Gallery127979.this.wallpaperSetPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        Gallery127979.this.wallpaperSetPending = false;
      }
    }
  }

  public final class PhotoIndexAdapter
      extends RecyclerView.Adapter

  {

    private ImageCache imageLoader = null;

    int photoArrayId = R.array.Gallery127979_photo_index_files;

    Resources resources = getResources();

    /**
     * Field initializers run in textual order, so resources must stay declared above this line.
     */
    String[] photoFiles = this.resources.getStringArray(this.photoArrayId);

    private final LayoutInflater inflater;

    private Context context;

    public PhotoIndexAdapter(Context ctx)
    {
      context = ctx;
      inflater = LayoutInflater.from(ctx);
      imageLoader = ImageCache.getInstance(ctx);
    }

    /**
         * Returns the number of items in this adapter.
         */
    @Override
    public final int getItemCount() {
      return photoFiles.length;
    }

    /**
         * Binds the item at the given position to the given view holder.
         */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PhotoIndexAdapter.PhotoViewHolder viewHolder = (PhotoViewHolder)holder;
      if(viewHolder != null && viewHolder.thumbnail != null){
        final String resourceName = "Gallery127979/gallery_743783_700274_127979/" + photoFiles[position];
        final ImageViewBitmapCallback imageDrawableReceiver = new ImageViewBitmapCallback(viewHolder.thumbnail, resourceName);
        // The tag holds the requested asset path while the load is pending. On a cache hit the
        // drawable is set at once and the tag is cleared.
        viewHolder.thumbnail.setTag(resourceName);
        final BitmapDrawable bitmapDrawable = imageLoader.loadDrawable(resourceName, imageDrawableReceiver);
        if (bitmapDrawable != null) {
          viewHolder.thumbnail.setImageDrawable(bitmapDrawable);
          viewHolder.thumbnail.setTag(null);
        }
      }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup groupView, int viewType) {
      final View v =
          LayoutInflater.from(groupView.getContext()).inflate(R.layout.index_grid_entry, groupView, false);
      return new PhotoViewHolder(v);
    }

    /**
         * A view holder is responsible for the UI for a single item.
         */

    public final class PhotoViewHolder
    extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnCreateContextMenuListener
    {

      ImageView thumbnail = null;

      public PhotoViewHolder(View view) {
        super(view);
        // Add click listener
        view.setOnClickListener(this);
        // The context menu is attached only when at least one action will be offered.
        if (wallpaperSupported || shareSupported) {
          view.setOnCreateContextMenuListener(this);
        }
        thumbnail = view.findViewById(R.id.thumbnail);
        // Square cells sized from the activity's computed thumbnailSize, which keeps every item
        // the same size as setHasFixedSize expects.
        if(thumbnail != null) thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize,thumbnailSize));
      }

      // View.OnClickListener implementation
      @Override
      public final void onClick(View v) {
        int position = getAdapterPosition();
        Class<?> contentClass = null;
        try {
          // If the content activity class cannot be loaded, the tap does nothing.
          contentClass = Class.forName("com.mivorio.dev700274.app743783.Gallery127979_Content");
          Intent intent = new Intent(Gallery127979.this, contentClass);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          // The position may be NO_POSITION (-1) if the item is no longer bound.
          intent.putExtra("index_position", position);
          ContentLauncher.launch(Gallery127979.this, intent);
        } catch (ClassNotFoundException e) {
          // Do nothing if the class can't be found.
        }

      }

      @Override
      public final void onCreateContextMenu(ContextMenu menu,
          View v,
          ContextMenu.ContextMenuInfo menuInfo) {
        final int listPosition = getAdapterPosition();

        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperSupported) {
          // Group ids 1 and 3 must match the cases in onContextItemSelected. The item id carries
          // the list position.
          menu.add(1, listPosition, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareSupported) {
          menu.add(3, listPosition, 0, R.string.photo_context_menu_share);
        }
      }
    }
  }
}
