/*
 * Creates and versions the local SQLite contacts database through SQLiteOpenHelper, which calls
 * onCreate on first open and onUpgrade when DATABASE_VERSION rises.
 */
package com.calvivia.android.otous.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FIAddressDBHelper extends SQLiteOpenHelper{

	final static String DATABASE_NAME="FIContactsDB";
	final static int DATABASE_VERSION=1;
	public FIAddressDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// The 17 columns are read back by position in AddressDataManager.GetItem (id is 0,
		// master_numb is 16), so reordering them changes what that method returns.
		StringBuffer sql=new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS FIContacts( ");
		sql.append(" id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sql.append(" phone_name TEXT, ");
		sql.append(" phone_nation_cd TEXT, ");
		sql.append(" phone_nation_nm TEXT, ");
		sql.append(" phone_numb TEXT, ");
		sql.append(" home_nation_cd TEXT, ");
		sql.append(" home_nation_nm TEXT, ");
		sql.append(" home_numb TEXT, ");
		sql.append(" office_nation_cd TEXT, ");
		sql.append(" office_nation_nm TEXT, ");
		sql.append(" office_numb TEXT, ");
		sql.append(" group_name TEXT, ");
		sql.append(" address TEXT, ");
		sql.append(" email TEXT, ");
		sql.append(" messanger TEXT, ");
		sql.append(" memo TEXT,");
		sql.append(" master_numb TEXT");
		sql.append(" );");
		db.execSQL(sql.toString());
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Upgrading drops the table along with every stored contact, then rebuilds it empty at the
		// new schema.
		db.execSQL("DROP TABLE IF EXISTS FIContacts");
		
		onCreate(db);
		
	}

}
