/*
 * Lets the user tick contacts and delete them in one step. onCreate wires the select-all box and
 * the ok and cancel buttons. onResume reloads every row from FIContacts into item and binds it
 * through DeleteAdapter. Ok deletes each item whose check_box flag is set through
 * AddressDataManager and closes the screen, so the address list reloads on its own resume; cancel
 * closes without deleting.
 */
package com.calvivia.android.otous.view;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.db.FIAddressDBHelper;
import com.calvivia.android.otous.ect.AddressDataManager;
import com.calvivia.android.otous.item.AddresslistItem;

import java.util.ArrayList;

public class AddressDelete extends Activity{
	/**
	 * Title and select-all label, one string per language index 0 to 3.
	 */
	static final String[] label = {"삭제", "delete", "刪除", "削除"};
	static final String[] txt_all = {"전체 선택", "Select all", "全選", "すべて選澤"};
	
	private FIAddressDBHelper AddressDBHelper;
	private SQLiteDatabase FIContactsreadDB;
	private ListView MyList;
	private DeleteAdapter Myadapter;
	private ArrayList<AddresslistItem> item;
	private AddressDataManager AM;
	
	private TextView Tv_select_all;
	private CheckBox select_all;
	private Button btn_ok;
	private Button btn_cancle;
	
	private int language;
	
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete);
        
        this.language = getSharedPreferences("Option", MODE_PRIVATE).getInt("Language", 0);
        this.setTitle(label[language]);
        
        AM = new AddressDataManager(this, language);
        
        Tv_select_all = (TextView) findViewById(R.id.select_all);
        Tv_select_all.setText(txt_all[language]);
        select_all = (CheckBox) findViewById(R.id.check_all);
        btn_ok = (Button) findViewById(R.id.delete_ok_btn);
        btn_cancle = (Button) findViewById(R.id.delete_cancle_btn);
        
        // Sets the flag on every loaded item to match the box and reassigns the adapter so the
        // visible rows redraw with the new state. The listener reads item, which onResume assigns
        // before the user can touch the box.
        select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
        	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        		if(isChecked){
                	for(int i = 0; i < item.size(); ++i){
                		item.get(i).setCheck_box(true);
                		MyList.setAdapter(Myadapter);
                	}
                }else{
                	for(int i = 0; i < item.size(); ++i){
                		item.get(i).setCheck_box(false);
                		MyList.setAdapter(Myadapter);
                	}
                }
        	}
        });
       
        btn_ok.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v){
    			// Only the flags on the in-memory items decide what is removed; with nothing
    			// ticked the screen just closes.
    			for(int i = 0; i < item.size(); ++i){
    				if(item.get(i).getCheck_box()){
    					AM.DeleteAddress(item.get(i).getId());
    				}
    			}
    			
    			finish();
    		}
    	});
        
        btn_cancle.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v){
    			finish();
    		}
    	});
    }
    
    public void onResume(){
        super.onResume();
        
        // A fresh list is built on each resume, so any earlier ticks are lost.
        item = new ArrayList<AddresslistItem>();
        AddressDBHelper = new FIAddressDBHelper(this);
        FIContactsreadDB = AddressDBHelper.getReadableDatabase();
              
        getOrders();
        AddressDBHelper.close();
              
        Myadapter = new DeleteAdapter(this, R.layout.deleteitem, item, language);
        
        MyList = (ListView) findViewById(R.id.delete_lv);
        MyList.setAdapter(Myadapter);      
    }
    
    /**
     * Loads rows the same way as the address list: columns 0 to 16 by position in phone_name
     * order. Exceptions are swallowed, so a failed query leaves the list empty.
     */
    private void getOrders(){
		try{
        	Cursor cursor = FIContactsreadDB.rawQuery("select * from FIContacts ORDER BY phone_name ASC", null);
        	int rowcount = cursor.getCount();

        	cursor.moveToFirst();
		
        	for(int i = 0; i < rowcount; ++i){
            	AddresslistItem cli = new AddresslistItem();
         
            	cli.setId(cursor.getInt(0));
            	cli.setPhone_name(cursor.getString(1));
            	cli.setPhone_nation_cd(cursor.getString(2));
            	cli.setPhone_nation_nm(cursor.getString(3));
            	cli.setPhone_numb(cursor.getString(4));
            	cli.setHome_nation_cd(cursor.getString(5));
            	cli.setHome_nation_nm(cursor.getString(6));
            	cli.setHome_numb(cursor.getString(7));
            	cli.setOffice_nation_cd(cursor.getString(8));
            	cli.setOffice_nation_nm(cursor.getString(9));
            	cli.setOffice_numb(cursor.getString(10));
            	cli.setGroup_name(cursor.getString(11));
            	cli.setAddress(cursor.getString(12));
            	cli.setEmail(cursor.getString(13));
            	cli.setMessanger(cursor.getString(14));
            	cli.setMemo(cursor.getString(15));
            	cli.setMaster_numb(cursor.getString(16));
            	
            	item.add(cli);
            	cursor.moveToNext();
        	}
        	cursor.close();
		}catch(Exception e){}
    }
}
