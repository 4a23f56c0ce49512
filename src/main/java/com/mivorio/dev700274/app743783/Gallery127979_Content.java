/*
 * Shows the gallery's photos in a swipeable pager, reading each photo's asset file, title and
 * caption from three parallel string-array resources. The adapter builds one PhotoViewerFragment
 * per position and keeps weak references to live pages so the captions toggle can reach them. One
 * activity-wide flag, captionsVisible, survives recreation through the saved state and is pushed
 * to pages as they are scrolled or selected. The context and options menus offer sharing through a
 * content URI and setting the wallpaper. Setting the wallpaper first needs the write-storage
 * permission, then either streams the asset to WallpaperManager or copies it to public storage and
 * hands a MediaStore URI to a chooser.
 */
package com.mivorio.dev700274.app743783;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery127979_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    PhotoViewPager pager;
    PhotoPagerAdapter adapter;
    int activityIndex = -1;

    /**
     * When true, onCreate opens the pager at the "index_position" extra of the starting intent.
     */
    private boolean opensAtIndexPosition = true;
    /**
     * False on restricted devices; this hides the wallpaper menu items and turns setAsWallpaper
     * into a no-op.
     */
    private boolean wallpaperSupported = !DeviceCapabilities.isRestricted();
    private boolean shareSupported = true;
    private boolean captionsSupported = true;

    // set while a wallpaper change started by this screen is pending
    private boolean wallpaperSetPending = false;
    /**
     * Whether captions are shown; onCreate overwrites this initial value from saved state or from
     * captionsSupported.
     */
    private boolean captionsVisible = captionsSupported;
    
    /**
     * Stays null until onCreate sets it; getItem passes whatever it holds at that moment to each
     * new fragment.
     */
    private PhotoDisplayConfig displayConfig = null;
	
	/**
	 * Static, so one gate is shared by every instance of this screen.
	 */
	private static MivorioActivity.FeatureGate featureGate = new MivorioActivity.FeatureGate();

	@Override
	protected final boolean hasAdContent() {
		return featureGate.isEnabled(this, "none");
	}
	@Override
	protected final boolean showsAdBanner() {
		return true;
	}

    /**
     * Reacts to every wallpaper-changed broadcast, whatever caused it; the pending flag alone
     * decides whether the toast appears, and it is cleared so the toast shows once.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
            	Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            	wallpaperSetPending = false;
            }
        }
    }
    
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    /**
     * Tracks created pages by position in a map of weak references, so the map never keeps a
     * destroyed fragment alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> pages = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            PhotoViewerFragment fragment = null;
            Resources resources = getResources();
            if (resources != null) {
                // The three arrays are read by the same index, so titles and captions need at
                // least as many entries as the file list that getCount uses, or the lookup throws.
                String[] paths = resources.getStringArray(R.array.Gallery127979_photo_files);
                String[] titles = resources.getStringArray(R.array.Gallery127979_photo_titles);
                String[] captions = resources.getStringArray(R.array.Gallery127979_photo_captions);
                
                if (paths != null && titles != null && captions != null) {
                	// For example, a file entry "a.jpg" becomes
                	// "Gallery127979/gallery_743783_700274_127979/a.jpg" inside the app's assets.
                	String assetPath = "Gallery127979/gallery_743783_700274_127979/" + paths[position];
                	fragment = PhotoViewerFragment.newInstance(assetPath, titles[position], captions[position], captionsVisible, displayConfig);
            	}
        	}
        	return fragment;
        }

        @Override
        public final int getCount() {
            return getResources().getStringArray(R.array.Gallery127979_photo_files).length;
        }
        
    	@Override
    	public final Object instantiateItem(ViewGroup container, int position) {
    	    // The FragmentStatePagerAdapter base class returns the fragment it already holds for
    	    // this position or calls getItem to make one; setCaptionState relies on this to look
    	    // pages up.
    	    Object item = super.instantiateItem(container, position);

    	    if (item != null) {
    	    	PhotoViewerFragment photoViewer = (PhotoViewerFragment) item;

    	    	// Any older reference for the same position is cleared before it is replaced.
    	    	WeakReference<Fragment> page = pages.get(position);
    	    	if (page != null) {
    	    		page.clear();
    			}
    	    	pages.put(position, new WeakReference<Fragment>(photoViewer));
    	    }

    	    return item;
    	}

    	@Override
    	public final void destroyItem(ViewGroup container, int position, Object object) {
    	    super.destroyItem(container, position, object);

	    	// The entry stays in the map with its referent cleared, so later lookups get null from
	    	// ref.get() instead of a destroyed fragment.
	    	WeakReference<Fragment> page = pages.get(position);
	    	if (page != null) {
	    		page.clear();
			}
    	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       	super.onCreate(savedInstanceState);

       	setupActionBar();
       	
        // A missing key defaults to visible; a fresh start uses captionsSupported instead.
        if (savedInstanceState != null) {
        	captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
        	captionsVisible = captionsSupported;
        }
        // Must be set before setAdapter below, because the pager can request its first pages as
        // soon as it has an adapter.
        displayConfig = PhotoDisplayConfig.from(this);
        
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(wallpaperChangeReceiver, filter);
        
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // Converts 16dp to pixels; on a display with density 2.0 this gives 32.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);

        if (opensAtIndexPosition) {
            Bundle bundle = getIntent().getExtras();
            // With no extras or no key the result is -1, and the pager stays on its default first
            // page; the jump is made without animation.
            int position = (bundle != null) ? bundle.getInt("index_position", -1) : -1;
            if (position != -1) {
                pager.setCurrentItem(position, false);
            }
        }
        
		LinearLayout contentBanner = findViewById(R.id.contentAdLayout);			
		AdBannerLoader.load(this, contentBanner, AdConfig.AdPlacementType.CONTENT_BANNER);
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
	@Override
	protected void onPause() {
        super.onPause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
        unregisterReceiver(wallpaperChangeReceiver);
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
        	// The same "CaptionState" key is read back in onCreate and onRestoreInstanceState.
        	outState.putBoolean("CaptionState", captionsVisible);
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The flag is assigned before super runs, so it is already current while the superclass
        // restores state.
        if (savedInstanceState != null) {
        	captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    	}
    	super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Positions outside 0..count-1 are ignored; otherwise the adapter returns the existing
     * fragment for that position or creates it.
     */
    private void setCaptionState(int item, boolean visible, boolean animate) {
        if (item >= 0) {
            if (item < adapter.getCount()) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, item);
                if (fragment != null) {
                	fragment.setCaptionsVisible(visible, animate);
                }
           	}
        }
    }
    @Override
    public final void onPageSelected(int item) {
        pager.pendingSelection = null;
    	setCaptionState(item, captionsVisible, false);
    }
    @Override
    public final void onPageScrollStateChanged(int position) {
    }
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    	// While swiping, the page at position and the one to its right can both be on screen, so
    	// both get the current state; on the last page the second call falls outside the bounds
    	// check and does nothing.
    	setCaptionState(position, captionsVisible, false);
    	setCaptionState(position+1, captionsVisible, false);
    }
    /**
     * Copies in 8 KB chunks until read returns -1, logs and rethrows any IOException, and closes
     * both streams in finally.
     */
    private static void copyStream(AssetFileDescriptor assetFile, File destinationFile) throws IOException {
    	InputStream inputStream = null;
    	OutputStream outputStream = null;
	    try {
	    	byte[] buffer = new byte[8192];

	    	inputStream = new BufferedInputStream(assetFile.createInputStream());
	    	outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
	    	int nextCount;
	    	while ((nextCount = inputStream.read(buffer)) != -1) {
	    		outputStream.write(buffer, 0, nextCount);
	    	}
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	throw e;
	    } finally {
	    	try {
		    	if (inputStream != null) inputStream.close();
		    	if (outputStream != null) outputStream.close();
	    	} catch (IOException ex) {
	    		ex.printStackTrace();
	    		throw ex;
	    	}
	    }
    }
    /**
     * Returns "" for a position outside the file list or an empty entry; every caller tests for ""
     * before using the path.
     */
    private String getPhotoAssetPath(int position) {
        String[] paths = getResources().getStringArray(R.array.Gallery127979_photo_files);
        if (position < 0 || position >= paths.length || paths[position] == "") return "";
   		return "Gallery127979/gallery_743783_700274_127979/" + paths[position];
    }
    /**
     * Returns null when sharing is off or there is no asset path; otherwise a chooser around an
     * ACTION_SEND image/jpeg intent.
     */
    private Intent createShareIntent(int position) {
    	Intent shareIntent = null;
    	if (shareSupported) {
    		if (shareSupported) {
    			shareIntent = new Intent(Intent.ACTION_SEND);
    			shareIntent.setType("image/jpeg");
    			String assetPath = getPhotoAssetPath(position);
    			if (assetPath != "") {
    				// The photo is shared through the app's FileAssetProvider authority with the
    				// asset path appended, so no file copy is made.
    				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev700274.app743783.provider.FileAssetProvider/" + assetPath));
    			} else {
    				shareIntent = null;
    			}
    		}
    	}
    	if (shareIntent != null) {
    		shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
    	}
    	return shareIntent;
    }
    // Copies the asset into the public pictures folder and asks the media scanner to index it.
    private Uri copyPhotoToPictures(int position, boolean wallpaper) {
		Uri uri = null;
		File file = null;

		String assetPath = getPhotoAssetPath(position);
		if (assetPath != "") {
			String extension;
			String filename;
			// The asset path is parsed only to take its last segment; ".../a.jpg" gives filename
			// "a.jpg" and extension ".jpg".
			uri = Uri.parse(assetPath);
			if (uri != null ) {
				filename = uri.getLastPathSegment();
				extension = filename.substring(filename.lastIndexOf("."));
				
				// For a wallpaper the base name becomes "wallpaper" but the extension is kept, so
				// "a.jpg" is saved as "wallpaper.jpg" or a numbered variant.
				if (wallpaper) {
					if (filename != null && !"".equals(filename)) {
						extension = filename.substring(filename.lastIndexOf("."));
						filename = "wallpaper";
					} else {
						filename = "wallpaper";
						extension = ".jpg";
					}
				} else {
					if (filename == null || "".equals(filename)) {
						filename = "image";
						extension = ".jpg";
					}
				}

	            File folder;
	            // API 8 and later have a public pictures directory; older builds assemble the same
	            // location by hand.
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	                folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Teken Wallpaper");
	            } else {
	                folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Teken Wallpaper");
	            }
	
				if (!folder.exists()) {
					folder.mkdirs();
				}
				
	            String folderPath = folder.getAbsolutePath();
	            if (folderPath != null) {
	            	folderPath = uniqueFileUri(folderPath, filename, extension);
	            }
	
	            if (folderPath != null) {
	            	uri = Uri.parse(folderPath);
	                if (uri != null) {
	                    file = new File(uri.getPath());
	                }
	            } else {
	            	uri = null;
	            }

	            if (file != null) {
	            	try {
	            		// AssetManager.openFd only opens assets stored uncompressed in the APK;
	            		// otherwise it throws and the catch below runs.
	            		copyStream(getResources().getAssets().openFd(assetPath), file);
	                    // Asks the media scanner to index the new file so setAsWallpaper can find
	                    // it in MediaStore.
	                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
	                    sendBroadcast(mediaScanIntent);
	            	} catch (IOException e) {
	            		e.printStackTrace();
	            		// A part copy is not offered as the wallpaper: setAsWallpaper finds no file.
	            		file.delete();
	            		Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	                }
	            }
			}
		}
		// On a failed copy the URI is still returned, but the file behind it has been deleted.
		return uri;
    }

    private static String uniqueFileUri(String folderPath, String filenameRoot, String extension) {
    	String filename = filenameRoot + extension;
		File file = new File(folderPath, filename);
    	int sequence = 0;
    	while (file.exists()) {
    		sequence++;
    		filename = filenameRoot + sequence + extension;
    		file = new File(folderPath, filename);
    	}
    	return "file://" + folderPath + File.separator + filename;
    }

    /**
     * Below Gingerbread, when WallpaperCompat.canSetStream() is false, the asset is streamed
     * straight to WallpaperManager; otherwise it is copied, looked up in MediaStore and offered
     * through an ACTION_ATTACH_DATA chooser.
     */
    private void setAsWallpaper(int position) {
    	if (wallpaperSupported) {
    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.canSetStream()) {
    			String assetName = getPhotoAssetPath(position);
				if (assetName != "") {
					try {
			    		// Set before setStream so that the wallpaper-changed broadcast that
			    		// follows shows the success toast; reset on failure so a later change
			    		// shows none.
			    		wallpaperSetPending = true;

			    		InputStream wallpaperStream = getResources().getAssets().open(assetName);
			    		WallpaperManager.getInstance(this).setStream(wallpaperStream);
			    		wallpaperStream.close();
			        } catch (IOException e) {
			        	wallpaperSetPending = false;
			    		Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			        }
				}
			} else if (wallpaperSupported) {
				String assetName = getPhotoAssetPath(position);
				if (assetName != "") {
		            // wallpaperSupported is always true at this point, so the copy is named
		            // "wallpaper" plus the extension.
		            Uri localUri = copyPhotoToPictures(position, wallpaperSupported);
		
		            Uri cursorUri = null;
		            File file = new File(localUri.getPath());
		            String mediaPath = file.getAbsolutePath();
            		// Looks up the row by its DATA path; the scan request sent by
            		// copyPhotoToPictures is an asynchronous broadcast, so the row may not exist
            		// yet.
            		Cursor cursor = getContentResolver().query(
            			MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
	            		new String[] { MediaStore.Images.Media._ID },
            			MediaStore.Images.Media.DATA + "=? ",
            			new String[] { mediaPath }, null);
            		if (cursor != null && cursor.moveToFirst()) {
            			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
				        cursorUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		            } else if (file.exists()) {
	            		ContentValues values = new ContentValues();
		                values.put(MediaStore.Images.Media.DATA, mediaPath);
		                cursorUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		            }
		            if (cursor != null) {
		            	cursor.close();
		            }
		
		            if (cursorUri != null) {
		    	        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		                intent.setDataAndType(cursorUri, "image/*");
		    	        intent.putExtra("mimeType", "image/*");
		                // Lets whichever app handles the chooser open the MediaStore URI.
		                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		                Intent wallpaperChooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
		    	        wallpaperChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		    	        try {
		    	        	startActivity(wallpaperChooser);
		    	        } catch (ActivityNotFoundException e) {
							// When the chooser cannot be started, open the wallpaper picker if there
							// is one; otherwise set the wallpaper directly from the asset.
							if (WallpaperCompat.canOpenPicker()) {
								WallpaperCompat.openPicker(this);
							} else {
								try {
									String imageSource = assetName;
									if (imageSource != "") {
										try {
								    		wallpaperSetPending = true;
                                            InputStream wallpaperStream = getResources().getAssets().open(imageSource);
                                            WallpaperManager.getInstance(this).setStream(wallpaperStream);
                                            wallpaperStream.close();
                                        } catch (IOException eIO) {
							        	    wallpaperSetPending = false;
								    		Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							            }
                                    }
								} catch (NullPointerException enp) {
								}
							}
		    	        }
		            }
				}
			}
    	}
    }

    /**
     * Set to 2 before any request; onRequestPermissionsResult matches the same literal 2.
     */
    private int requestCode;
    
    /**
     * If the permission is already granted, the current page becomes the wallpaper right away;
     * otherwise a rationale dialog or a direct request runs first, and the result comes back in
     * onRequestPermissionsResult. Cancelling the dialog does nothing.
     */
    private void requestWritePermission() {
        requestCode = 2;

    	if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        	if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        		String message = getString(R.string.file_save_permission_request);
        		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        		    @Override
        		    public final void onClick(DialogInterface dialog, int which) {
        		        switch (which){
        		        case DialogInterface.BUTTON_POSITIVE:
        		        	ActivityCompat.requestPermissions(Gallery127979_Content.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
        		            break;

        		        default:
        		            break;
        		        }
        		    }
        		};

        		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        		builder.setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
        	} else {
        		ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
        	}
    	} else {
        	setAsWallpaper(pager.getCurrentItem());
    	}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
        case 2:
            // A denial or an empty result does nothing; the page used is the one current when the
            // result arrives, not when the request was made.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            	setAsWallpaper(pager.getCurrentItem());
            }
            break;
        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = pager.getCurrentItem();
        boolean handled = true;
        if (position != -1) {
            // Every item is added with id 0, so the group id from onCreateContextMenu picks the
            // action: 1 sets the wallpaper, 3 shares, and 2 is consumed without any action.
            switch (item.getGroupId()) {
            case 1:
            	if (wallpaperSupported) {
                    requestWritePermission();
            	}
                break;
            case 2:
                break;
            case 3:
            	if (shareSupported) {
            		Intent share = createShareIntent(position);
                	if (share != null) {
    	                startActivity(share);
                	}
                }
                break;
            default:
                handled = super.onContextItemSelected(item);
                break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperSupported) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareSupported) {
        	menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu optionsMenu) {
    	// The inflated menu is trimmed by the feature flags; share is added in code under
    	// R.id.share so onOptionsItemSelected handles it.
    	getMenuInflater().inflate(R.menu.photo_viewer_options_menu, optionsMenu);

        if (optionsMenu != null) {
        	if (!captionsSupported) {
        		optionsMenu.removeItem(R.id.captions);
        	}
        	if (!wallpaperSupported) {
            	optionsMenu.removeItem(R.id.set_as_wallpaper);
        	}
        }

    	if (shareSupported) {
    		MenuItem shareItem = optionsMenu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
    	}
    	return super.onCreateOptionsMenu(optionsMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        case R.id.captions:
            {
            	// The current page animates; other live pages switch without animation, pages
            	// whose references were cleared are skipped, and pages created later read the flag
            	// in getItem.
            	captionsVisible = !captionsVisible;
            	int position = pager.getCurrentItem();
            	setCaptionState(position, captionsVisible, true);
            	
                for (int index=0; index < adapter.getCount(); ++index) {
                	Fragment fragment = null;
                	WeakReference<Fragment> ref = adapter.pages.get(index);
                	if (ref != null) {
                		fragment = ref.get();
                	}
                    PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
                    if (index != position && photoFragment != null) {
                    	photoFragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
            }
            break;
        case R.id.set_as_wallpaper:
            // Takes the same permission path as the context menu's wallpaper item.
            requestWritePermission();
            break;
        case R.id.share:
    		startActivity(createShareIntent(pager.getCurrentItem()));
            break;
        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }
        return handled;
    }
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery127979_activity_title);
	}
    @Override
    protected final void setupContentView() {
    	setContentView(R.layout.photo_main);
    }
	@Override
	protected final String getScreenName() {
		return "Photo";
	}
	
	// The photo viewer always uses the pinned variant of the detail theme.
	@Override
	public final int getThemeResId() {
		// Values other than the two unpinned styles are returned unchanged.
		int themeOverlay =super.getThemeResId();
		if (themeOverlay == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			themeOverlay = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (themeOverlay == R.style.DetailOverrides_UnpinnedNoImage) {
			themeOverlay = R.style.DetailOverrides_PinnedNoImage;
		}
		return themeOverlay;
	}
}
