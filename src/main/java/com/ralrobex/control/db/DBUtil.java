package com.ralrobex.control.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {
	public static final void close(MySQLiteOpenHelper helper,SQLiteDatabase db){
		helper.close();
		db.close();
	}
	
	/**
	 * Replaces the stored address. The table is emptied first, so at most one row is left. Returns
	 * 0 when a row was inserted. Returns -1 on an exception, or when ip is null or empty or port is
	 * outside 0..65535, and then the table has still been cleared.
	 */
	public static final long saveIpAndPort(String ip, int port, SQLiteDatabase db) {
		long result = -1l;
		try {
			db.delete(MySQLiteOpenHelper.TABLE_SET_SYSTEM, null, null);
			if (ip != null && !"".equals(ip) && port >= 0 && port <= 65535) {
				ContentValues cv = new ContentValues();
				cv.put(MySQLiteOpenHelper.COL_SET_SYSTEM_IP, ip);
				cv.put(MySQLiteOpenHelper.COL_SET_SYSTEM_PORT, port);
				db.insert(MySQLiteOpenHelper.TABLE_SET_SYSTEM, null, cv);
				result = 0l;
			} else {
				result = -1l;
			}
		} catch (Exception e) {
			
		}
		return result;
	}

	/**
	 * Returns [ip as String, port as Integer] from the first row, or an empty list when no row is
	 * stored.
	 */
	public static final List<Object> getIpAndPort(SQLiteDatabase db) {
		List<Object> list = new ArrayList<Object>();

		Cursor c = db.query(MySQLiteOpenHelper.TABLE_SET_SYSTEM, 
				new String[] { MySQLiteOpenHelper.COL_SET_SYSTEM_IP,
						MySQLiteOpenHelper.COL_SET_SYSTEM_PORT }, null, null, null, null, null);
		try {
			if (c.getCount() > 0) {
				c.moveToFirst();

				String ip = c.getString(c
						.getColumnIndex(MySQLiteOpenHelper.COL_SET_SYSTEM_IP));
				int port = c.getInt(c
						.getColumnIndex(MySQLiteOpenHelper.COL_SET_SYSTEM_PORT));

				list.add(ip);
				list.add(port);
			}
		} catch (Exception e) {
			
		}
		c.close();
		return list;

	}
}
