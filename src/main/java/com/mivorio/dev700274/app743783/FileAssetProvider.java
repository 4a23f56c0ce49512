/*
 * Serves files bundled in the app's assets to other apps through content URIs, taking the URI path
 * without its leading slash as the asset path. onCreate caches the AssetManager that
 * openAssetFile, openTypedAssetFile and query read from, so it must run before them. The two open
 * methods return an AssetFileDescriptor or throw FileNotFoundException. query answers with a
 * single row of name, optional size, a fixed MIME type and a data column. insert, update and
 * delete change nothing.
 */
package com.mivorio.dev700274.app743783;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    /**
     * Formats a string resource with the URI for the FileNotFoundException message; it relies on
     * MivorioApplication.getInstance() already being set.
     */
    private static String unableToOpenMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // TODO We need a way to identify the mime type of the asset.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Cached so the open and query methods need no Context; they assume onCreate has already
        // run.
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Strips the leading slash: a path of "/Gallery/x.jpg" becomes the asset name
        // "Gallery/x.jpg". An empty or null path gives null, so the open fails at once.
        final String filename = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if ( filename == null ) {
            throw new FileNotFoundException( unableToOpenMessage(uri) );
        }
        try {
            // openFd works only for assets stored uncompressed in the package; a compressed asset
            // throws IOException and ends in the FileNotFoundException below.
            return assetManager.openFd(filename);
        } catch (final IOException e) {
        }
        // Reached only after openFd threw; the IOException's detail is dropped in favour of the
        // generic message.
        throw new FileNotFoundException( unableToOpenMessage(uri) );
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // TODO We need to check the mimetype filter to determine how to handle this.
        final String filename = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if ( filename == null ) {
            throw new FileNotFoundException( unableToOpenMessage(uri) );
        }
        try {
        return assetManager.openFd(filename);
        } catch (final IOException e) {
        }
        throw new FileNotFoundException( unableToOpenMessage(uri) );
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String filename = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        // Zero stands for "size unknown". It stays zero when the path is empty or openFd fails,
        // and a truly empty asset is treated the same way.
        long length = 0;
        if ( filename != null ) {
            try {
                final AssetFileDescriptor afd = assetManager.openFd(filename);
                if ( afd != null ) {
                    length = afd.getLength();
                    // The descriptor is opened only to read its length and is closed at once, so
                    // the query keeps no file open.
                    afd.close();
                }
            } catch (IOException e) {
                // Do nothing, so at least we will display a partial response.
            }
        }
        String[] cursorColumns = null;
        // Obtaining the file size apparently isn't always possible.  Handle the case where we
        // are unable to get the file size.
        if ( length == 0 ) {
            // Without a known size, the SIZE column is left out entirely rather than reported as
            // zero.
            cursorColumns = new String[] {
                    OpenableColumns.DISPLAY_NAME,
                    FileColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA
            };
        } else {
            cursorColumns = new String[] {
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE,
                    FileColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA
            };
        }
        // A row is always added, even when the asset could not be opened; the display name and
        // data columns both hold the last path segment, e.g. "x.jpg".
        final MatrixCursor cursor = new MatrixCursor(cursorColumns);
        if ( length == 0 ) {
            // TODO We need a way to identify the mime type of the asset.
            cursor.addRow(new Object[] {
                    uri.getLastPathSegment(),
                    "image/jpeg",
                    uri.getLastPathSegment()
            });
        } else {
            // TODO We need a way to identify the mime type of the asset.
            cursor.addRow(new Object[] {
                    uri.getLastPathSegment(),
                    length,
                    "image/jpeg",
                    uri.getLastPathSegment()
            });
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
