/*
 * SQLite store with two tables: scan_info, one row per scanned path, and white_list, one row per
 * package name. getScanResults reads every scan_info row into ScanResult objects through
 * readScanResult. The white-list methods read, add and delete package names. Raising DB_VERSION
 * makes onUpgrade drop and recreate both tables, so stored rows are lost on every schema change.
 * Callers create a helper for each use and close it afterwards, as RemoveClickListener does.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ScanResultDbHelper extends SQLiteOpenHelper {
	/**
	 * Any increase triggers onUpgrade, which discards the existing rows.
	 */
	private static final int DB_VERSION = 3;
	private static final String DB_NAME = "scan_result";

	public ScanResultDbHelper(Context cxt) {
		super(cxt, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// scan_path is the primary key, so no two rows share a path; the time columns are declared
		// FLOAT but read back with getLong.
		db.execSQL("CREATE TABLE scan_info ( _id INTEGER,scan_path TEXT primary key,level INTEGER ,issystem INTEGER ,v_name TEXT,v_description TEXT,pkg_name TEXT,app_name TEXT, app_vc INTEGER,app_version TEXT,create_time FLOAT,app_describe TEXT,app_white INTEGER,LastUpdateTime FLOAT,app_icon BLOB );");
		db.execSQL("CREATE TABLE white_list ( pkg_name TEXT primary key );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			db.execSQL("DROP TABLE IF EXISTS scan_info");
			db.execSQL("DROP TABLE IF EXISTS white_list");
			onCreate(db);
		}
	}

	public List getScanResults() {
		ArrayList list = new ArrayList();
		SQLiteDatabase database = getReadableDatabase();
		// All rows and columns are read with no ordering, so the list follows the database's
		// order.
		Cursor cur = database.query("scan_info", null, null,
				null, null, null, null);
		if (cur != null) {
			while (cur.moveToNext()) {
				ScanResult item = readScanResult(cur);
				list.add(item);
			}
			cur.close();
		}
		return list;
	}

	public List getWhiteList() {
		ArrayList list = new ArrayList();
		SQLiteDatabase database = getReadableDatabase();
		Cursor cursor = database.query("white_list", null, null,
				null, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// 白名单为包名
				String pkg = cursor.getString(cursor.getColumnIndex("pkg_name"));
				// Null package names are skipped, so the list holds only non-null strings.
				if (pkg != null) {
					list.add(pkg);
				}
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Reads the cursor's current row without moving it, locating each column by name; _id and
	 * app_describe are not read, and only a null cursor gives null.
	 */
	public ScanResult readScanResult(Cursor cur) {
		ScanResult item = null;
		if (cur == null) {
			return null;
		} else {
			item = new ScanResult();
			item.setAppName(cur.getString(cur.getColumnIndex("app_name")));
			item.setPackageName(cur.getString(cur.getColumnIndex("pkg_name")));
			item.setAppVersion(cur.getString(cur.getColumnIndex("app_version")));
			item.setVersionCode(cur.getInt(cur.getColumnIndex("app_vc")));
			item.setLastUpdateTime(cur.getLong(cur.getColumnIndex("LastUpdateTime")));
			item.setCreateTime(cur.getLong(cur.getColumnIndex("create_time")));
			item.setSystemFlag(cur.getInt(cur.getColumnIndex("issystem")));
			item.setIcon(cur.getBlob(cur.getColumnIndex("app_icon")));
			item.setScanPath(cur.getString(cur.getColumnIndex("scan_path")));
			item.setVName(cur.getString(cur.getColumnIndex("v_name")));
			item.setDescription(cur.getString(cur.getColumnIndex("v_description")));
			item.setLevel(cur.getInt(cur.getColumnIndex("level")));
			item.setWhiteFlag(cur.getInt(cur.getColumnIndex("app_white")));
		}
		return item;
	}

	public long addWhiteListItem(String pkg) {
		SQLiteDatabase database = getWritableDatabase();
		Cursor cursor = database.query("white_list", null,
				"pkg_name=?", new String[] { String.valueOf(pkg) }, null, null, null);
		// An existing entry returns 0 without inserting, so a package is never stored twice.
		if (cursor != null && cursor.moveToNext()) {
			cursor.close();
			return 0;
		}
		if (cursor != null) {
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put("pkg_name", pkg);
		// insert returns the new row id, or -1 when it fails.
		return database.insert("white_list", null, values);
	}

	public int removeWhiteListItem(String pkg) {
		// On a writable database getReadableDatabase returns the same writable handle, which lets
		// delete work here.
		SQLiteDatabase database = getReadableDatabase();
		// 删除数据 返回该表受影响的行数
		return database.delete("white_list", "pkg_name=?", new String[] { String.valueOf(pkg) });
	}

	@Override
	public synchronized void close() {
		super.close();
	}
}
