/*
 * Exposes one writable file in the app's private files directory through a content Uri, so another
 * app can write into storage it could not otherwise reach. Only openFile does real work; query,
 * getType, insert, delete and update answer null or zero. AddImageTest's DeviceMediaStore
 * subclasses it to answer media-store calls.
 */
package com.ixribex.easterclocklwp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class InternalStorageContentProvider extends ContentProvider {
	/**
	 * Given to the camera as its output target when external storage is unmounted. Any path under
	 * this Uri reaches the same file, because openFile ignores the Uri.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.ixribex.easterclocklwp/");

	@Override
	public boolean onCreate() {
		// Returning true reports the provider as loaded; there is no state to set up.
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// the camera app writes its photo to AddImage's temp file in the app's files dir
		File file = new File(getContext().getFilesDir(), AddImage.TEMP_PHOTO_FILE_NAME);
		// The uri and mode arguments are not consulted: the file is always opened read-write.
		// MODE_CREATE makes the file on first use instead of throwing FileNotFoundException.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE
				| ParcelFileDescriptor.MODE_CREATE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
