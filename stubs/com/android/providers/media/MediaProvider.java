/*
 * Stand-in for the platform's media store as the app knew it, which took the file's path in
 * _data on insert (today's media store refuses that). Rows are kept in an in-memory SQLite
 * table; register it under the authority "media", as with
 * Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaProvider extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER,"
				+ " title TEXT, mime_type TEXT, artist TEXT, is_ringtone INTEGER,"
				+ " is_notification INTEGER, is_alarm INTEGER)");
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insertOrThrow("audio", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("audio", selection, selectionArgs);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
	}

	/** The row's mime_type, for a uri that ends in the row's id. */
	@Override
	public String getType(Uri uri) {
		Cursor c = db.rawQuery("SELECT mime_type FROM audio WHERE _id=?",
				new String[] { uri.getLastPathSegment() });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
