package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which belongs to
 * the device, not to the app. It keeps phone rows (_id, data1 = the number) in a SQLite table in
 * memory: insert adds one and returns its uri, the uri a contact pick hands back; query answers
 * such a uri with its row, and the table's uri with the caller's selection.
 */
public class ContactsProvider extends ContentProvider {
	public static final String AUTHORITY = "com.android.contacts";

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, data1 TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String id = uri.getLastPathSegment();
		if (TextUtils.isDigitsOnly(id)) {
			return db.query("phones", projection, "_id = ?", new String[] {id}, null, null, sortOrder);
		}
		return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert("phones", null, values));
	}

	@Override
	public String getType(Uri uri) {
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
