/*
 * Shows the stored call history newest first and lets the user call a number again, add an unnamed
 * number to contacts, or delete an entry. onResume rebuilds the list from the FICallLog table each
 * time the screen returns, so edits made in other screens appear. A tap asks the server for a
 * number to dial through Calling and then dials it. When the dial activity returns with request
 * code 2, the finished call is saved with its duration. The language index read in onCreate picks
 * the entry used from every label array.
 */
package com.calvivia.android.otous.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.calvivia.android.otous.db.FICallLogDBHelper;
import com.calvivia.android.otous.ect.CalllogManager;
import com.calvivia.android.otous.ect.NationHelper;
import com.calvivia.android.otous.ect.TimeManager;
import com.calvivia.android.otous.item.CalllogListItem;

import java.util.ArrayList;

public class Callog extends Activity {
	/**
	 * Each label array holds four entries indexed by the stored language value, so that value must
	 * stay within 0 to 3.
	 */
	private static final String[] delete = {"삭제","delete", "刪除", "削除"};
	private static final String[] infor = {"정보","information", "信息", "情報"};
	private static final String[] add = {"연락처 추가","Add to contact number", "\u8ffd\u52a0\uf997\u7d61\u8655", "連絡先の追加"};
	private static final String none_item[] = {"통화기록이 없습니다.", "No phone record", " 沒有通話紀錄", "通話ログがありません" };
	static final String[] label = {"통화기록","history","通話記錄","通話記錄"};
	private static final int MENU_DEL = Menu.FIRST;
	private static final int MENU_ABOUT = Menu.FIRST + 1;
	private ListView MyList;
	private ArrayList<CalllogListItem> item;
	private CallLogAdapter Myadapter;
	private CalllogListItem LC_item;
	private FICallLogDBHelper CallLogDBHelper;
	private SQLiteDatabase FICallLogreadDB;
	private NationHelper Nh;
	private CalllogManager CM;
	private TimeManager TM;
	private long prevTime;
	private String Start_time;
	private int nation_id;
	private String phone_number;
	private Calling calling;
	private SharedPreferences pref;
	private int language;
	
	/**
	 * Position of the row last long-pressed; the dialog callbacks read it after the press handler
	 * has returned.
	 */
	private int LC_item_pos;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.calllog);        
        pref = getSharedPreferences("Option",Context.MODE_PRIVATE);
        language = pref.getInt("Language", 0);
        setTitle(label[language]);
        
       
	}
	

	@Override
	public void onResume() {
		super.onResume();		
        
        CM = new CalllogManager(this,language);
        TM = new TimeManager(language);
        Nh = new NationHelper(this,language);
        item = new ArrayList<CalllogListItem>( );
        CallLogDBHelper = new FICallLogDBHelper(this);
		FICallLogreadDB = CallLogDBHelper.getReadableDatabase();
		int count = getOrders( );
		// The helper is closed once getOrders has copied every row into item, so the list no
		// longer reads from the database.
		CallLogDBHelper.close();
		Myadapter = new CallLogAdapter(this,R.layout.calllogitem,item, language);//리스트뷰 어댑터 생성
    	MyList = (ListView) findViewById(R.id.call_list_view);//리스트뷰 아이디 
    	MyList.setAdapter(Myadapter);
    	
    	// Click and long-click handlers are attached only when rows were read; with none, the
    	// empty-list message is shown instead.
    	if(count>0){
    		TextView tvNoList = (TextView)findViewById(R.id.tv_calllog_no_list);
    		tvNoList.setVisibility(View.GONE);
	    	MyList.setOnItemClickListener(new AdapterView.OnItemClickListener(){//리스트뷰 클릭 시 이벤트 핸들러
	    		
				public void onItemClick(AdapterView<?> adapterView, View v,int position, long id) {
					TelephonyManager tManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
					calling = new Calling(Callog.this,tManager.getLine1Number(),item.get(position).getNation_cd(),item.get(position).getPhone_numb(),language);
					String master_num = calling.CalltoServer();
					// CalltoServer signals failure with the string "error"; in that case nothing
					// is dialled and no start time is recorded.
					if(!master_num.equals("error")){
						Start_time = TM.getCurrentDateTime();
						nation_id = Nh.GetIdfromName(item.get(position).getNation_nm());
						phone_number = item.get(position).getPhone_numb();
						Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + master_num));
						dialIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
						// prevTime is taken just before the dial activity starts, and
						// onActivityResult measures the call from it.
						prevTime = System.currentTimeMillis();
						startActivityForResult(dialIntent,2);
					}
				}  
	        }); 
	    	
	    	MyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){//리스트뷰 롱 클릭 시 이벤트 핸들러
				public boolean onItemLongClick(AdapterView<?> adapterView, View v, int position, long id) {
					LC_item_pos = position;
					LC_item = item.get(LC_item_pos);
	        		// getOrders puts the number in place of a missing name, so a name equal to the
	        		// number marks an entry with no contact name. Only those entries get the
	        		// add-to-contact choice.
	        		if(LC_item.getPhone_name().equals(LC_item.getPhone_numb())){
	        			String[] list = {add[language],delete[language]}; 
	        			new AlertDialog.Builder(Callog.this).setTitle(LC_item.getPhone_name())
		    			.setItems(list, new DialogInterface.OnClickListener()
		    			{	
		    				public void onClick(DialogInterface dialog, int which) {
		    					
		    					if(which == 0){
		    						String str[] = {"1",LC_item.getId()+""};
		        					Intent intent = new Intent(Callog.this,AddressEdit.class);
		        					intent.putExtra("Id", str);
		        					startActivityForResult(intent,1);
		    					}else if(which == 1){
		    					CM.DeleteCallLog(LC_item.getId()) ;
	    						// The row is removed from the in-memory list as well as the
	    						// database, and the adapter is told to redraw, so the screen
	    						// matches without a reload.
	    						item.remove(LC_item_pos);
	    						Myadapter.notifyDataSetChanged();
			    				} 
		    				}
		    			}).show();
	        		}else{
	        			String[] list = {delete[language]}; 
	        			new AlertDialog.Builder(Callog.this).setTitle(LC_item.getPhone_name())
		    			.setItems(list, new DialogInterface.OnClickListener()
		    			{	
		    				public void onClick(DialogInterface dialog, int which) {
		    					
		    					if(which == 0){
		    					CM.DeleteCallLog(LC_item.getId()) ;
	    						item.remove(LC_item_pos);
	    						Myadapter.notifyDataSetChanged();
		    					}			    					
		    				}
		    			}).show();
	        		}
	                
	    			// Returning true consumes the long press, so no normal click follows it.
	    			return true;
				}
		    });
    	}else{
    		TextView tvNoList = (TextView)findViewById(R.id.tv_calllog_no_list);
    		tvNoList.setText(none_item[language]);
    		tvNoList.setVisibility(View.VISIBLE);
    	}
	}
	
	

	private int getOrders( ) {
		int rowcount=0;
		try{ 
			// Columns are read by index: 0 id, 1 name, 2 number, 3 kind, 4 nation code, 5 nation
			// name, 6 start time, 7 end time.
			Cursor cursor = FICallLogreadDB.rawQuery("select * from FICallLog ORDER BY ID DESC",null);
			rowcount = cursor.getCount();
			cursor.moveToFirst();
	   		for(int i=0; i<rowcount;i++){
	   			CalllogListItem cli = new CalllogListItem();
	   			cli.setId(cursor.getInt(0));
	   			cli.setPhone_name((cursor.getString(1)==null)?cursor.getString(2):cursor.getString(1));
	   			cli.setPhone_numb(cursor.getString(2));
	   			cli.setPhone_kind(cursor.getString(3));
	   			cli.setNation_cd(cursor.getString(4));
	   			cli.setNation_nm(cursor.getString(5));
	   			cli.setCall_start_time(cursor.getString(6));
	   			cli.setCall_end_time(cursor.getString(7));
	   			item.add(cli);
	   			cursor.moveToNext();
	   		}
	   		cursor.close();
		}catch(Exception e)
		{
		}
		// The count returned is the cursor's row count, which onResume uses to choose between the
		// list and the empty message.
		return rowcount;
  	}
	
	/****************************************************
     * 시스템 메뉴 
     ****************************************************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, MENU_DEL, 0, delete[language]).setIcon(android.R.drawable.ic_menu_delete);
		menu.add(Menu.NONE, MENU_ABOUT, 1, infor[language]).setIcon(android.R.drawable.ic_menu_info_details);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case MENU_DEL:
			// Bulk deletion happens in a separate screen, and the reload in onResume picks up its
			// changes when this screen resumes.
			startActivity(new Intent(this, CallLogDelete.class));
			ret = true;
			break;
		case MENU_ABOUT:
			startActivity(new Intent(this, About.class));
			ret = true;
			break;
		}
		return ret;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Returns from request code 1 are ignored here; the list is reloaded by onResume when this
		// screen resumes.
		switch(requestCode){
		case 2 : 
			long  endTime = System.currentTimeMillis();
			// The long difference is cast to int before dividing, then truncated to whole seconds:
			// a call of 65,400 ms gives 65.
			int duration = (int)(endTime - prevTime)/1000;
			CM.SaveCallLog(nation_id, phone_number, Start_time, TM.getUseTime(duration));
			break;
		}
	}


}
