/*
 * Shows the saved contacts from the FIContacts table as a list and places calls to them. onResume
 * reloads every row into item, sorted by phone_name, and binds it through AddressAdapter. When
 * rows exist, it registers two handlers. A tap passes the chosen code and number to Calling and
 * dials the number that comes back. A long press edits or deletes the entry. The tap handler
 * stores the call's nation id, number, start time and clock reading in fields, and
 * onActivityResult uses them with request code 2 to save a call log entry with its duration; the
 * options menu opens the add, bulk-delete and about screens.
 */
package com.calvivia.android.otous.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.core.Calling;
import com.calvivia.android.otous.db.FIAddressDBHelper;
import com.calvivia.android.otous.ect.AddressDataManager;
import com.calvivia.android.otous.ect.CalllogManager;
import com.calvivia.android.otous.ect.NationHelper;
import com.calvivia.android.otous.ect.TimeManager;
import com.calvivia.android.otous.item.AddresslistItem;

import java.util.ArrayList;

public class Address extends Activity {
	/**
	 * Each label array holds one string per language setting and is read by the index stored in
	 * the Language preference, so that index must stay between 0 and 3.
	 */
	static final String[] add = {"추가", "add", "新增", "追加"};
	static final String[] delete = {"삭제", "delete", "刪除", "削除"};
	static final String[] infor = {"정보", "information", "信息", "情報"};
	static final String[] edit = {"연락처 수정", "Edit Contact", "編輯聯繫人", "お問い合わせ"};
	static final String[] none_item = {
		"주소록 추가는 옵션메뉴 선택후 추가하시면 됩니다.",
		"Add to an adress book after choosing the option menu. Click the option menu to add to an adress. ",
		"追加通信錄是選擇權控制鍵盤選擇後追加就可以了",
		"連絡先の追加はメニュ一で選澤して追加してください"};
	
	private FIAddressDBHelper AddressDBHelper;
	private SQLiteDatabase FIContactsreadDB;
	private ListView MyList;
	private AddressAdapter Myadapter;
	private ArrayList<AddresslistItem> item;
	private Calling calling;
	private AddresslistItem AD_item;
	private AddressDataManager AM;
	
	/**
	 * Parallel arrays taken from the tapped contact: entry i of the numbers, codes, names and
	 * display strings all describe the same phone line, so the chooser's which index selects from
	 * every one of them.
	 */
	private String[] imageTouchNumbers;
	private String[] imageTouchCodes;
	private String[] imageTouchNames;
	private String[] imageTouchFull;
	/**
	 * Position and entry captured on long press so the dialog callback, which runs later, knows
	 * which row to edit or delete.
	 */
	private int AD_item_pos;
	private int language;
	
	private CalllogManager CM;
	private TimeManager TM;
	private NationHelper Nh;
	/**
	 * Pending call state, set just before dialing and read in onActivityResult to log the call.
	 */
	private long prevTime;
	private String Start_time;
	private String phone_number;
	private String master_num;
	private int nation_id;
	
	private static final int MENU_ADD = Menu.FIRST;
	private static final int MENU_DEL = Menu.FIRST+1;
	private static final int MENU_ABOUT = Menu.FIRST+2;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address);
        
        // The language is read once per creation; a changed preference only takes effect when the
        // activity is created again.
        this.language = getSharedPreferences("Option", MODE_PRIVATE).getInt("Language", 0);
    }
    
    @Override
    public void onResume(){
        super.onResume();      
        CM = new CalllogManager(this, language);
        TM = new TimeManager(language);
        Nh = new NationHelper(this, language);
        AM = new AddressDataManager(this, language);
        
        // Everything is rebuilt on each resume, so returning from the add, edit or bulk-delete
        // screens shows the current database contents without any other refresh step.
        item = new ArrayList<AddresslistItem>();
        AddressDBHelper = new FIAddressDBHelper(this);
        FIContactsreadDB = AddressDBHelper.getReadableDatabase();
          
        int item_count = getOrders();
        // The helper is closed right after loading; the list works from the in-memory item objects
        // from here on.
        AddressDBHelper.close();
              
        MyList = (ListView) findViewById(R.id.address_lv);      
   		// The adapter keeps a reference to this same item list, so removing from item and calling
   		// notifyDataSetChanged is enough to update the rows.
   		Myadapter = new AddressAdapter(this, R.layout.addressitem, item, language);       
        MyList.setAdapter(Myadapter);
        
        // Click handlers are attached only when rows exist; with zero rows the help text is shown
        // instead.
        if(item_count > 0){
        	TextView tvNoList = (TextView) findViewById(R.id.tv_no_list);
        	tvNoList.setVisibility(View.GONE);
        	
        	MyList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        
       	 	        @Override
       	 	        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
       	 	        	// setItem(language) is called before the arrays are read. item_count picks
       	 	        	// the path: exactly one number dials straight away, otherwise a chooser
       	 	        	// lists imageTouchFull.
       	 	        	item.get(position).setItem(language);
       	 	        	int phone_count = item.get(position).item_count;
    	 	        	imageTouchNumbers = item.get(position).getNumbers();
    	 	        	imageTouchCodes = item.get(position).getNation_cds();
    	 	        	imageTouchNames = item.get(position).getNation_names();
    	 	        	imageTouchFull = item.get(position).getContent();
       	 	        	
       	 	        	if(phone_count == 1){
       	 	        		TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
       	 	    	        		
       	 	        		// Calling gets the device's own line number plus the contact's country
       	 	        		// code and number; the string it returns is what gets dialed.
       	 	        		calling = new Calling(Address.this, tManager.getLine1Number(), imageTouchCodes[0], imageTouchNumbers[0], language);
       	 	        		master_num = calling.CalltoServer();
       	 	    	    	// The call is placed only when the returned string is not error;
       	 	    	    	// otherwise the tap does nothing further.
       	 	    	    	if(!master_num.equals("error")){
       	 	    	    		Start_time = TM.getCurrentDateTime();
       	 	    	    		
       	 	    	    		nation_id = Nh.GetIdfromName(imageTouchNames[0]);
       	 	    	    		phone_number = imageTouchNumbers[0];
       	 						Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + master_num));	
       	 						// prevTime is taken just before starting the dial activity, and
       	 						// request code 2 routes its return to the call-log branch of
       	 						// onActivityResult.
       	 						prevTime = System.currentTimeMillis();
       	 						startActivityForResult(dialIntent, 2);
       	 					} 
       	 	        	}else{
       	 	        		new AlertDialog.Builder(Address.this)
       	 	        		.setTitle(item.get(position).getPhone_name())
       	 	        		.setItems(imageTouchFull, new DialogInterface.OnClickListener(){

       	 	        			public void onClick(DialogInterface dialog, int which) {
       	 	        				TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 

       	 	        				// which indexes the chosen display line, and the same index
       	 	        				// picks that line's code, number and nation name from the
       	 	        				// parallel arrays.
       	 	        				calling = new Calling(Address.this, tManager.getLine1Number(), imageTouchCodes[which], imageTouchNumbers[which], language);
       	 	        				master_num = calling.CalltoServer();
       	 	        				
       	 	        				if(!master_num.equals("error")){
       	 	    	    	    		Start_time = TM.getCurrentDateTime();
       	 	    	    		
       	 	    	    	    		nation_id = Nh.GetIdfromName(imageTouchNames[which]);
       	 	    	    	    		phone_number = imageTouchNumbers[which];
       	 	    	    				Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + master_num));	
       	 	    	    				prevTime = System.currentTimeMillis();
       	 	    	    				startActivityForResult(dialIntent, 2);
       	 	    	    			} 
       	 	        			}
       	 	        		}).show();
       	 	        	}         	 	        		
       	 	        }
        	});
        	
        	MyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
        		@SuppressWarnings("deprecation")
				public boolean onItemLongClick (AdapterView<?> parent, View view, int position, long id){
        			AD_item_pos = position;
        			AD_item = item.get(AD_item_pos);
        			
        			final String[] list = {edit[language], delete[language]};
        			new AlertDialog.Builder(Address.this)
        			.setTitle(AD_item.getPhone_name())
        			.setItems(list, new DialogInterface.OnClickListener(){
        				@Override
        					public void onClick(DialogInterface dialog, int which) {
        						if(which == 0){
        							// The first Id entry tells AddressEdit the mode. Here it is 2
        							// with the row id. From the menu it is 0 with an empty id for
        							// a new contact.
        							String[] Id = {"2", ""+AD_item.getId()};
        							Intent intent = new Intent(Address.this, AddressEdit.class);
        							intent.putExtra("Id", Id);
        							startActivityForResult(intent, 1);
        						}else if(which == 1){
        							// Deletes from the database through AddressDataManager. It
        							// then drops the row at the saved position from the in-memory
        							// list, so the view updates without a reload.
        							AM.DeleteAddress(AD_item.getId());
        							item.remove(AD_item_pos);
        							Myadapter.notifyDataSetChanged();
        						}
        					}
        			}).show();
        			
        			// consume the long press so the item click (which places a call) does not follow
        			return true;
        		}
        	});

        }else{
        	TextView tvNoList = (TextView) findViewById(R.id.tv_no_list);
        	tvNoList.setText(none_item[language]);
        	tvNoList.setVisibility(View.VISIBLE);
        }
    } 
    
    /**
     * Fills item from FIContacts sorted by phone_name and returns the row count. Columns are read
     * by position 0 to 16, so they follow the table's column order from select *. Any exception is
     * swallowed. If the query itself fails, 0 is returned and the help text appears.
     */
    private int getOrders(){
    	int rowcount = 0;
    	
		try{
        	Cursor cursor = FIContactsreadDB.rawQuery("select * from FIContacts ORDER BY phone_name ASC", null);
        	rowcount = cursor.getCount();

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
		
		return rowcount;
    }
    
    /**
     * Returns an empty string for null and any other value unchanged, e.g. null gives "" while " a
     * " stays " a ".
     */
    public String Trim(String string){		
		if(string == null){
			return "";
		}else{
			return string;
		}	
	}

    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
     
        // Menu ids start at Menu.FIRST and rise by one; labels use the current language index.
        menu.add(Menu.NONE, MENU_ADD, 0, add[language]).setIcon(android.R.drawable.ic_menu_add);
        menu.add(Menu.NONE, MENU_DEL, 1, delete[language]).setIcon(android.R.drawable.ic_menu_delete);
        menu.add(Menu.NONE, MENU_ABOUT, 2, infor[language]).setIcon(android.R.drawable.ic_menu_info_details);            
     
        return true;
    }
	
	public boolean onOptionsItemSelected(MenuItem item){
	    boolean result = false;
	
	    switch (item.getItemId()){
		    case MENU_ADD:
		    	String[] Id = {"0", ""};
		    	Intent intent = new Intent(this, AddressEdit.class);
				intent.putExtra("Id", Id);
				// Request code 0 has no branch in onActivityResult; the new entry appears because
				// onResume reloads the list.
				startActivityForResult(intent, 0);
				result = true;
		    	break;
		    case MENU_ABOUT:
		        startActivity(new Intent(this, About.class));
			    result = true;
			    break;
		    case MENU_DEL:
			    // Opened with startActivity; deletions made there show up through the reload in
			    // onResume.
			    startActivity(new Intent(this, AddressDelete.class));
			    result = true;
			    break;
	    }
	
	    return result;  
    }
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
        switch (requestCode) {
        	case 2:
        		// returning from a call: log its duration in seconds
        		long endTime = System.currentTimeMillis();
        		// Example: prevTime 1000 and endTime 66500 give 65500 ms, so duration is 65
        		// seconds. TimeManager formats that value before CalllogManager saves it with the
        		// stored nation id, number and start time.
        		int duration = (int)(endTime - prevTime) / 1000;
        		
				CM.SaveCallLog(nation_id, phone_number, Start_time, TM.getUseTime(duration));	
				
        		break;
        }
    }
}
