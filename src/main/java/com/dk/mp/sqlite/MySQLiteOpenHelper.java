/*
 * Opens the shared "com.dk.mp.db" database at version 1 and creates the school map table from
 * SchoolMapDBHelper's SQL on first creation. Because onUpgrade is empty, tables added to onCreate
 * later are not created on devices that already have the file.
 */
package com.dk.mp.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.apps.map.db.SchoolMapDBHelper;

/**
 * 应用的公共数据库
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {

	public MySQLiteOpenHelper(Context context) {
		super(context, "com.dk.mp.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SchoolMapDBHelper.createTable());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
