/*
 * Creates and versions the SQLite file holding one table with a text IP column and an integer port
 * column. DBUtil reads and writes that table through these public name constants, and the helper
 * builds the table on first open.
 */
package com.ralrobex.control.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {

	public static final String TABLE_SET_SYSTEM = "set_system";
	public static final String COL_SET_SYSTEM_IP = "system_ip";
	public static final String COL_SET_SYSTEM_PORT = "system_port";

	private static final String DATABASE_NAME = "people_control_db";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_CREATE_TABLE_SET_SYSTEM = "create table " + TABLE_SET_SYSTEM + "("
			+ COL_SET_SYSTEM_IP + " text, " + COL_SET_SYSTEM_PORT + " integer );";

	public MySQLiteOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE_TABLE_SET_SYSTEM);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising the version drops the table and rebuilds it empty, so any saved address is lost.
		if (newVersion > oldVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SET_SYSTEM);
			onCreate(db);
		}
	}
}
