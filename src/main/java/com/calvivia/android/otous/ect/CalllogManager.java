/*
 * Writes call-log rows to FICallLog and reads them back, using the contacts database only to look
 * up a caller's name. NationHelper converts between a nation id and the stored nation code and
 * name. The row field is reused by every SaveCallLog call, which sets the same six keys each time.
 */
package com.calvivia.android.otous.ect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvivia.android.otous.db.FIAddressDBHelper;
import com.calvivia.android.otous.db.FICallLogDBHelper;
import com.calvivia.android.otous.item.CalllogListItem;

public class CalllogManager {
	//데이터 쓰기용 객체  		
	private SQLiteDatabase FICallLogwriteDB;			
	//데이터 읽기용 객체  		
	private SQLiteDatabase FICallLogreadDB;
	//DataBase 생성을 위한 Helper객채
	private FICallLogDBHelper CallLogDBHelper;
	
	private FIAddressDBHelper AddressDBHelper;
	
	private SQLiteDatabase FIAddressreadDB;
	
	private ContentValues row;
	
	private NationHelper Nhelper;
	
	private CalllogListItem CLitem;

	public CalllogManager(Context context, int language)
	{
		CallLogDBHelper=new FICallLogDBHelper(context);
		AddressDBHelper=new FIAddressDBHelper(context);
	
		FICallLogwriteDB=CallLogDBHelper.getWritableDatabase();
		FICallLogreadDB=CallLogDBHelper.getReadableDatabase();
		
		FIAddressreadDB=AddressDBHelper.getReadableDatabase();
		
		row=new ContentValues();
		
		Nhelper=new NationHelper(context, language);
		
    }


	public void SaveCallLog(int id, String phone_num, String start, String end)
	{	
		row.put("phone_numb", phone_num);
		
		row.put("nation_nm", Nhelper.GetNamefromId(id));
		
		row.put("nation_cd", Nhelper.GetNumberfromId(id));
				
		row.put("call_start_time", start);
		
		row.put("call_end_time", end);
		
		// The first contact whose mobile, home or office number equals phone_num names the log
		// entry; with no match, the number itself is stored as the name.
		Cursor cur=FIAddressreadDB.rawQuery("select phone_name from FIContacts where phone_numb = ? or home_numb = ? or office_numb = ? ", new String[]{phone_num, phone_num, phone_num});
		
		int rowcount=cur.getCount();
		if(rowcount > 0)
		{
			cur.moveToFirst();
			row.put("phone_name", cur.getString(0));
		}
		else
		{
			row.put("phone_name", phone_num);
		}
		
		FICallLogwriteDB.insert("FICallLog",null,row);	
		
		cur.close();
	}

	public int LastNation()
	{
		int nationId;
		String Nation_cd;

		// Rows come newest first by id, and column 4 of the newest is its nation code, which is
		// mapped back to a nation id. An empty log yields 0.
		Cursor cur=FICallLogreadDB.rawQuery("select * from FICallLog ORDER BY ID DESC",null);
		cur.moveToFirst();

		if(cur.getCount()==0)
		{
			nationId=0;
			cur.close();
		}
		else
		{
			Nation_cd=cur.getString(4);
			cur.close();
			nationId=Nhelper.GetIdfromNum(Nation_cd);
		}
		
		return nationId;
	}

	public void DeleteCallLog(int id)
	{
		FICallLogwriteDB.delete("FICallLog", "id="+id, null);
	}

	public CalllogListItem GetItem(String id)
	{
		CLitem=new CalllogListItem();

		Cursor cur=FICallLogreadDB.rawQuery("select * from FICallLog where id = ?", new String[]{id});

		cur.moveToFirst();

		CLitem.setId(cur.getInt(0));
		// A null phone_name falls back to the phone number in column 2. Column positions follow
		// FICallLog's column order.
		CLitem.setPhone_name(cur.getString(1)==null ? cur.getString(2):cur.getString(1));
		CLitem.setPhone_numb(cur.getString(2));
		CLitem.setPhone_kind(cur.getString(3));
		CLitem.setNation_cd(cur.getString(4));
		CLitem.setNation_nm(cur.getString(5));
		CLitem.setCall_start_time(cur.getString(6));
		CLitem.setCall_end_time(cur.getString(7));


		cur.close();
		return CLitem;
	}
	
	
}
