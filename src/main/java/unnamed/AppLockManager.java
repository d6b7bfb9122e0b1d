/*
 * Stores app-lock entries in an SQLite table "apps" keyed by package name, with the label and a
 * 0/1 lock flag. insertApp upserts one entry and getAllApps reads all of them back sorted by
 * label. Every instance is built on the application context and opens the same database file, so a
 * write through one instance is seen by all.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app lock list in the database "app_lock", one row per package with its label and
 * lock, so the locks survive a restart. Every instance reads and writes the same rows.
 */
public class AppLockManager extends SQLiteOpenHelper {
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "app_lock";

	private AppLockManager(Context context) {
		// The null factory gives default cursors. At version 1, onCreate runs once on the first
		// open, and onUpgrade does not run until the version is raised.
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static AppLockManager getInstance(Context context) {
		return new AppLockManager(context.getApplicationContext());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// pkg_name as the primary key keeps one row per package, which the replace in insertApp
		// relies on.
		db.execSQL("CREATE TABLE apps ( pkg_name TEXT primary key, app_name TEXT, locked INTEGER );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Stores the entry, replacing the row its package already has.
	 */
	public void insertApp(AppEntry app) {
		ContentValues values = new ContentValues();
		values.put("pkg_name", app.getPackageName());
		values.put("app_name", app.getName());
		values.put("locked", app.isLocked() ? 1 : 0);
		// CONFLICT_REPLACE deletes the package's old row and inserts this one, so relocking an app
		// overwrites its row rather than adding a second one.
		getWritableDatabase().insertWithOnConflict("apps", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Returns every stored app sorted by label, or an empty list.
	 */
	public List<AppEntry> getAllApps() {
		List<AppEntry> list = new ArrayList<>();
		Cursor cur = getReadableDatabase().query("apps", null, null, null, null, null, "app_name");
		while (cur.moveToNext()) {
			AppEntry app = new AppEntry();
			app.setPackageName(cur.getString(cur.getColumnIndex("pkg_name")));
			app.setName(cur.getString(cur.getColumnIndex("app_name")));
			// Any stored value other than 1 reads as unlocked.
			app.setLocked(cur.getInt(cur.getColumnIndex("locked")) == 1);
			list.add(app);
		}
		cur.close();
		return list;
	}

}
