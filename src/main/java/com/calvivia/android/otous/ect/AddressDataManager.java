/*
 * Stores, edits, deletes and looks up contacts in the FIContacts table. Both database handles come
 * from one FIAddressDBHelper, and NationHelper turns a nation id into the code and name saved
 * beside each number. SaveAddress and UpdateAddress share the one ContentValues field row; each
 * call puts the same eleven keys, so no value from an earlier call carries over.
 */
package com.calvivia.android.otous.ect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvivia.android.otous.db.FIAddressDBHelper;
import com.calvivia.android.otous.item.AddresslistItem;

public class AddressDataManager {
	//데이터 쓰기용 객체  		
	private SQLiteDatabase FIAddresswriteDB;			
	//데이터 읽기용 객체  		
	private SQLiteDatabase FIAddressreadDB;
	//DataBase 생성을 위한 Helper객채
	private FIAddressDBHelper AddressDBHelper;
	
	private ContentValues row;
	
	private NationHelper Nhelper;
	//AddresslistItem 객채
	private AddresslistItem ADitem; 
	
	public AddressDataManager(Context context, int language)
	{
		AddressDBHelper=new FIAddressDBHelper(context);
	
		FIAddresswriteDB=AddressDBHelper.getWritableDatabase();
		FIAddressreadDB=AddressDBHelper.getReadableDatabase();
		
		row=new ContentValues();
		
		Nhelper=new NationHelper(context, language);
		
		
	}
	
	/**
	 * id is a nation id passed to NationHelper, not a row id, and that one nation applies to all
	 * three numbers. group_name, address, email, messanger and master_numb are never set here, so
	 * new rows leave them null.
	 */
	public void SaveAddress(int id,String name,String phone_num,String home_num,String office_num,String memo)
	{	
		row.put("phone_name", name); 
		// An empty number also stores empty strings for its nation code and name; for example,
		// home_num "" leaves home_nation_cd and home_nation_nm as "". A null number throws on
		// equals.
		if(!phone_num.equals(""))
		{
			row.put("phone_nation_cd", Nhelper.GetNumberfromId(id));
			row.put("phone_nation_nm", Nhelper.GetNamefromId(id));
			row.put("phone_numb", phone_num);
		}
		else{
			row.put("phone_nation_cd","");
			row.put("phone_nation_nm","");
			row.put("phone_numb","");
		}
		if(!home_num.equals(""))
		{
			row.put("home_nation_cd", Nhelper.GetNumberfromId(id));
			row.put("home_nation_nm", Nhelper.GetNamefromId(id));
			row.put("home_numb", home_num);
		}
		else{
			row.put("home_nation_cd","");
			row.put("home_nation_nm","");
			row.put("home_numb","");
		}
		if(!office_num.equals(""))
		{	
			row.put("office_nation_cd", Nhelper.GetNumberfromId(id));
			row.put("office_nation_nm", Nhelper.GetNamefromId(id));
			row.put("office_numb", office_num);
		}
		else{
			row.put("office_nation_cd","");
			row.put("office_nation_nm","");
			row.put("office_numb","");
		}		
		row.put("memo", memo);
		
		FIAddresswriteDB.insert("FIContacts", null, row);
				
	}

	
	/**
	 * id is the nation id, as in SaveAddress, while item_id is the row's primary key bound into
	 * the "id=?" clause.
	 */
	public void UpdateAddress(int id, String item_id, String name, String phone_num, String home_num, String office_num,
			String memo)
	{
		row.put("phone_name", name); 
		if(!phone_num.equals(""))
		{
			row.put("phone_nation_cd", Nhelper.GetNumberfromId(id));
			row.put("phone_nation_nm", Nhelper.GetNamefromId(id));
			row.put("phone_numb", phone_num);
		}
		else{
			row.put("phone_nation_cd","");
			row.put("phone_nation_nm","");
			row.put("phone_numb","");
		}
		if(!home_num.equals(""))
		{
			row.put("home_nation_cd", Nhelper.GetNumberfromId(id));
			row.put("home_nation_nm", Nhelper.GetNamefromId(id));
			row.put("home_numb", home_num);
		}
		else{
			row.put("home_nation_cd","");
			row.put("home_nation_nm","");
			row.put("home_numb","");
		}
		if(!office_num.equals(""))
		{	
			row.put("office_nation_cd", Nhelper.GetNumberfromId(id));
			row.put("office_nation_nm", Nhelper.GetNamefromId(id));
			row.put("office_numb", office_num);
		}
		else{
			row.put("office_nation_cd","");
			row.put("office_nation_nm","");
			row.put("office_numb","");
		}		
		row.put("memo", memo);
		
		FIAddresswriteDB.update("FIContacts", row, "id=?", new String[]{item_id});
		 
		// Closing the helper also closes the database it opened for this instance.
		AddressDBHelper.close();
	}
	
	public void DeleteAddress(int id)
	{
		// The int is concatenated into the where clause, so the clause is always a plain numeric
		// comparison on id.
		FIAddresswriteDB.delete("FIContacts","id="+id, null);
	}
	
	public AddresslistItem GetItem(String id)
	{
		  ADitem=new AddresslistItem();
		  
		  // Columns are read by position in the order FIAddressDBHelper.onCreate declares them,
		  // from 0 for id through 16 for master_numb.
		  Cursor cur=FIAddressreadDB.rawQuery("select * from FIContacts where id = ?", new String[]{id});
	
		  cur.moveToFirst();
		
		  ADitem.setId(cur.getInt(0));
		  ADitem.setPhone_name(cur.getString(1));
		  ADitem.setPhone_nation_cd(cur.getString(2));
		  ADitem.setPhone_nation_nm(cur.getString(3));
		  ADitem.setPhone_numb(cur.getString(4));
		  ADitem.setHome_nation_cd(cur.getString(5));
		  ADitem.setHome_nation_nm(cur.getString(6));
		  ADitem.setHome_numb(cur.getString(7));
		  ADitem.setOffice_nation_cd(cur.getString(8));
		  ADitem.setOffice_nation_nm(cur.getString(9));
		  ADitem.setOffice_numb(cur.getString(10));
		  ADitem.setGroup_name(cur.getString(11));
		  ADitem.setAddress(cur.getString(12));
		  ADitem.setEmail(cur.getString(13));
		  ADitem.setMessanger(cur.getString(14));
		  ADitem.setMemo(cur.getString(15));
		  ADitem.setMaster_numb(cur.getString(16));
		  
		  cur.close();
		return ADitem;
	}

	public boolean IsExist(String number,String id)
	{
		Cursor cur;
		boolean Isexist;

		// An empty id searches every row. Otherwise the row with that id is excluded, so while
		// editing contact 5 its own number does not count as a duplicate. A match in any of the
		// three number columns makes the result true.
		if(id.equals(""))
		{
			cur=FIAddressreadDB.rawQuery("select phone_name from FIContacts where phone_numb = ? or home_numb = ? or office_numb = ? ", new String[]{number, number, number});
		}
		else
		{
			cur=FIAddressreadDB.rawQuery("select * from FIContacts where ( phone_numb = ? or home_numb = ? or office_numb = ?) and id != ?", new String[]{number, number, number, id});	
		}
		
		if(cur.getCount() >0)
		{
			Isexist=true;
			cur.close();
		}
		else
		{
			Isexist=false;
			cur.close();
		}
		
		return Isexist;
	}
	
	
	
}
