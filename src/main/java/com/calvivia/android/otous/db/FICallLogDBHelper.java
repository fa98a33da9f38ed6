/*
 * Owns the SQLite file behind the call log and builds its single table, FICallLog, with an
 * autoincrement id and text columns for the name, number, kind, nation code, nation name, start
 * time and end time of each call. On a version change it throws away the table with every logged
 * call and builds it empty again.
 */
package com.calvivia.android.otous.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FICallLogDBHelper extends SQLiteOpenHelper{

	final static String DATABASE_NAME="FICallLogDB";
	/**
	 * Raising this number makes SQLiteOpenHelper run onUpgrade on the next open, which empties the
	 * log.
	 */
	final static int DATABASE_VERSION=1;
	public FICallLogDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
}

	/**
	 * SQLiteOpenHelper runs this only when the database file does not exist yet, and onUpgrade
	 * runs it again after its drop.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		StringBuffer sql=new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS FICallLog( ");
		// AUTOINCREMENT keeps the ids of deleted rows from being handed out again, so a row's id
		// stays its lookup key after deletions.
		sql.append(" id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sql.append(" phone_name TEXT, ");
		sql.append(" phone_numb TEXT, ");
		sql.append(" phone_kind TEXT, ");
		sql.append(" nation_cd TEXT, ");
		sql.append(" nation_nm TEXT, ");
		sql.append(" call_start_time TEXT, ");
		sql.append(" call_end_time TEXT");
		sql.append(" );");
		db.execSQL(sql.toString());
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Every stored call is lost here, since the table is rebuilt rather than migrated.
		db.execSQL("DROP TABLE IF EXISTS FICallLog");
		
		onCreate(db);
		
	}

}
