/*
 * Dial-pad screen that builds a phone number from key presses, contact picks and a chosen nation,
 * then hands it to Calling to get the number that is actually dialed. onCreate reads the stored
 * language index, which picks the entry of every label array and the nation-button background, and
 * restores the last used nation from CalllogManager. The phone_number field is shared by the key,
 * backspace, contact and call handlers, and it is copied into Tv_phone_number after every change.
 * onActivityResult dispatches on the request codes set here: 0 for the contact picker, 1 for
 * NationSelect and 2 for the placed call, whose elapsed time is then logged.
 */
package com.calvivia.android.otous.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.core.Calling;
import com.calvivia.android.otous.ect.CalllogManager;
import com.calvivia.android.otous.ect.Check_mobile;
import com.calvivia.android.otous.ect.NationHelper;
import com.calvivia.android.otous.ect.TimeManager;

public class Call extends Activity {

	private Button 			button_0;
	private Button 			button_1;
	private Button			button_2;
	private Button			button_3;
	private Button			button_4;
	private Button			button_5;
	private Button			button_6;
	private Button			button_7;
	private Button			button_8;
	private Button			button_9;
	private Button			button_star;
	private Button			button_sharp;
	private Button			button_call;
	private	Button			button_phone_address;
	private	Button			recent_call;
	private Button			nation_select;
	private TextView		nation_code;
	private TextView		nation_name;
	private TextView		clock;
	private ImageView		img_back;
	private TextView		Tv_phone_number;

	/**
	 * Formatted start stamp saved with the call log entry; it is set only when a call is launched.
	 */
	private String 				Start_time;
	/**
	 * Wall-clock milliseconds at call launch, subtracted from the time the call activity returns
	 * to get the duration.
	 */
	private long				prevTime; 

	/**
	 * Current nation id. It starts from the last logged nation and is replaced by NationSelect's
	 * result or by a nation detected in a picked contact number.
	 */
	private int					nation_id;

	/**
	 * Country code shown in nation_code and passed to Calling together with phone_number.
	 */
	private String				nation_number;
	private String				phone_number;

	private Calling				calling;
	private Check_mobile		cm;


	private int					language;

	private NationHelper 		Nhelper;
	private	CalllogManager		CM;
	private	TimeManager			TM;

	/**
	 * Each label array has one entry per language index, so a stored language value outside 0–3
	 * would throw ArrayIndexOutOfBoundsException on first use.
	 */
	static final String[] txt_nation = {"국가","Nation","國家","國"};
	static final String[] infor = {"정보","information","信息","情報"};
	static final String[] alert_title = {"전화번호","Phone number","電話番號","電話番號"};
	static final String[] alert_content = {"전화번호를 입력하세요."," please enter your phone number","請輸入電話番號","電話番號を入力して下さい"};
	static final String[] close_txt = {"닫기","Close","笑閉","閉じる"};
	static final String[] nation_time_txt = {"현지시간","Local time","當地時間","現地時間"};

	static final int[] nation_select_bg = {
		R.drawable.button_nation
		,R.drawable.button_nation_eng
		,R.drawable.button_nation_chn
		,R.drawable.button_nation_jpn
	};


	/**
	 * Used as the menu item id so onOptionsItemSelected can match the selected item against it.
	 */
	private static final int MENU_ABOUT = Menu.FIRST;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call);
		// The language comes from the "Option" preferences key "Language", default 0, and is read
		// first because every helper below takes it.
		SharedPreferences settings =  getSharedPreferences("Option", MODE_PRIVATE);
		language = settings.getInt("Language",0);

		Nhelper = new NationHelper(this,language);
		CM = new CalllogManager(this,language);
		// Used only in the contact-pick result, to normalize a picked number and detect its
		// nation.
		cm = new Check_mobile(this,"","");
		TM = new TimeManager(language);

		// Both start empty; the key handlers append to phone_number.
		nation_number ="";
		phone_number = "";
		//번호 버튼 객체화
		button_0 				= (Button)findViewById(R.id.btn_num_0);
		button_1 				= (Button)findViewById(R.id.btn_num_1);
		button_2 				= (Button)findViewById(R.id.btn_num_2);
		button_3 				= (Button)findViewById(R.id.btn_num_3);
		button_4 				= (Button)findViewById(R.id.btn_num_4);
		button_5 				= (Button)findViewById(R.id.btn_num_5);
		button_6 				= (Button)findViewById(R.id.btn_num_6);
		button_7 				= (Button)findViewById(R.id.btn_num_7);
		button_8 				= (Button)findViewById(R.id.btn_num_8);
		button_9 				= (Button)findViewById(R.id.btn_num_9);
		button_star 			= (Button)findViewById(R.id.btn_num_star);
		button_sharp 			= (Button)findViewById(R.id.btn_num_sharp);
		button_call				= (Button)findViewById(R.id.btn_call);
		button_phone_address	= (Button)findViewById(R.id.btn_address);
		recent_call				= (Button)findViewById(R.id.btn_recent);
		nation_select			= (Button)findViewById(R.id.btn_national_code);
		nation_code				= (TextView)findViewById(R.id.txt_nation_code);
		nation_name				= (TextView)findViewById(R.id.selected_nation);
		clock					= (TextView)findViewById(R.id.clock); 
		Tv_phone_number 		= (TextView)findViewById(R.id.txt_phone_num);
		img_back 				= (ImageView)findViewById(R.id.back_space);
		Tv_phone_number.setText(phone_number);

		// 번호 초기화 및 출력
		nation_id = CM.LastNation();
		// The nation of the most recent log entry is restored, and its code, name and local clock
		// are shown.
		nation_number = Nhelper.GetNumberfromId(nation_id);
		nation_code.setText(nation_number);
		nation_name.setText(Nhelper.GetNamefromId(nation_id));
		// The clock shows the label followed by the nation's date and time for the offset from
		// GetTimefromId. It is written only here and after a nation change, so it does not tick.
		clock.setText(nation_time_txt[language] + ":");
		clock.append(TM.getNationDate(Nhelper.GetTimefromId(nation_id))+" ");
		clock.append(TM.getNationTime(Nhelper.GetTimefromId(nation_id)));

		button_0.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// String concatenation turns the int into its digit, so "01" plus 2 gives "012";
				// the other keys work the same way.
				phone_number +=  0;
				Tv_phone_number.setText(phone_number);
			}
		});

		button_1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  1;
				Tv_phone_number.setText(phone_number);
			}
		});
		button_2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  2;
				Tv_phone_number.setText(phone_number);
			}
		});
		button_3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  3;
				Tv_phone_number.setText(phone_number);
			}
		});
		button_4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  4;
				Tv_phone_number.setText(phone_number);
			}
		});
		button_5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  5;
				Tv_phone_number.setText(phone_number);
			}
		});

		button_6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  6;
				Tv_phone_number.setText(phone_number);
			}
		});


		button_7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  7;
				Tv_phone_number.setText(phone_number);
			}
		});

		button_8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  8;
				Tv_phone_number.setText(phone_number);
			}
		});
		button_9.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  9;
				Tv_phone_number.setText(phone_number);
			}
		});
		button_star.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  "*";
				Tv_phone_number.setText(phone_number);
			}
		});
		button_sharp.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				phone_number +=  "#";
				Tv_phone_number.setText(phone_number);
			}
		});

		// The background drawable is chosen by the same language index as the text labels.
		nation_select.setBackgroundResource(nation_select_bg[language]);
		nation_select.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Call.this,NationSelect.class);
				// Request code 1; onActivityResult case 1 handles the result.
				startActivityForResult(intent,1);	
			}
		});
		
		img_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The length check keeps substring from receiving index -1 on an empty number; for
				// example, "123" becomes "12".
				if(phone_number.length() != 0){
					phone_number = phone_number.substring(0, phone_number.length()-1);          		
					Tv_phone_number.setText(phone_number);
			
				}
			}
		});
		
		img_back.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Clears the whole number. Returning false leaves the event unconsumed, so the
				// release may still deliver a click to the backspace handler, which the length
				// guard makes a no-op.
				phone_number = "";      		
				Tv_phone_number.setText(phone_number);
				return false;
			}
		});

		button_call.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// An empty number shows a localized dialog instead of calling.
				if("".equals(phone_number)){
					new AlertDialog.Builder(Call.this)
					.setTitle(alert_title[language])
					.setMessage(alert_content[language])
					.setPositiveButton(close_txt[language], new DialogInterface.OnClickListener() { 
						public void onClick(DialogInterface dialog, int which) 
						{
							dialog.dismiss(); 
						}
					}
					).show(); 
				}
				else
				{
					// Any exception from the telephony lookup, Calling or starting the call is
					// caught and ignored, so nothing is dialed and nothing is shown.
					try{
						// The device's own line number is passed to Calling with the nation code,
						// dialed number and language.
						TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
						calling = new Calling(Call.this,tManager.getLine1Number(),nation_number,phone_number,language);
						// Only a result other than "error" is dialed, and that result is the dial
						// string.
						String master_num = calling.CalltoServer();
						if(!master_num.equals("error"))
						{	
							// The start stamp and prevTime are captured immediately before
							// starting the call, so the logged duration runs until this activity
							// gets its result.
							Start_time = TM.getCurrentDateTime(); 
							Intent dialIntent = new Intent( Intent.ACTION_CALL, Uri.parse( "tel:" + master_num ) );
							prevTime = System.currentTimeMillis();
							// Request code 2; that result handler uses only the time of return,
							// not resultCode or data.
							startActivityForResult(dialIntent,2);
						}
					}catch(Exception e){}
				}                 
			}
		});

		button_phone_address.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The pick intent's data is replaced by the phones URI, so the returned row comes
				// from phone data; request code 0 handles it.
				Intent intent = new Intent(Intent.ACTION_PICK,Contacts.CONTENT_URI);
				intent.setData(Uri.parse("content://com.android.contacts/data/phones"));
				startActivityForResult(intent, 0);
			}
		});

		// 통화기록
		recent_call.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The call log screen is opened without expecting a result.
				startActivity(new Intent(Call.this,Callog.class));
			}
		});
	}

	public void onResume()
	{
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) { //메뉴
		super.onCreateOptionsMenu(menu);

		// The single menu entry uses the localized "information" label.
		menu.add(Menu.NONE, MENU_ABOUT, 0,infor[language]).setIcon(android.R.drawable.ic_menu_info_details);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		// Unknown item ids return false so the framework continues its own handling.
		switch (item.getItemId()) {
		case MENU_ABOUT:
			startActivity(new Intent(this, About.class));
			break;
		default:
			result = false;

		}
		return result;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode) {
		// 전화번호 전달 받음
		case (0) :
		{
			if (resultCode == Activity.RESULT_OK) 
			{
				// Any failure while reading the picked contact, such as null data, is caught and
				// ignored.
				try{
					Uri contactData = data.getData();
	        
					String contact_id = "";
					// Takes the _ID column from the first row of the returned URI; if there is no
					// row, contact_id stays empty and the next query matches nothing.
					Cursor c =  getContentResolver().query(contactData, null, null, null, null);
					try {
						if(c.moveToFirst())
						{
							contact_id = c.getString(c.getColumnIndex(Contacts._ID));
						}   
					}	finally{
						c.close();
					}   
					// Looks up the number of the phone row whose Phone._ID equals that id.
					Cursor phones = getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER}, Phone._ID + "='" + contact_id + "'", null, null);
					try{
						if(phones.moveToFirst())
						{
							phone_number = phones.getString(0);
							String temp = phone_number;
							// Check_other_num may rewrite the number, and filter_nation_code is
							// applied only when it did; for example, an unchanged number skips the
							// filter.
							phone_number = cm.Check_other_num(phone_number);
							if(!temp.equals(phone_number)){
								phone_number = cm.filter_nation_code(phone_number);
							}
							// When a nation is detected (nation_id not -1), the nation fields and
							// labels switch to it; the clock is not refreshed on this path.
							if(cm.nation_id != -1)
							{
								nation_id = cm.nation_id;
								nation_number = Nhelper.GetNumberfromId(cm.nation_id);
								nation_code.setText(nation_number);
								nation_name.setText(Nhelper.GetNamefromId(cm.nation_id));
							}								
							Tv_phone_number.setText(phone_number);
						}  
					}catch(Exception e){}
					finally{
						phones.close();
					}                     
				}catch(Exception e){}       
			}
		}break;

		// 국가선택 하고 왔을때 
		case (1) : 
		{
			// NationSelect reports success with RESULT_FIRST_USER, not RESULT_OK. A missing "Id" extra
			// falls back to 0.
			if (resultCode == RESULT_FIRST_USER) 
			{
				nation_id = data.getIntExtra("Id", 0);
				// Refreshes the code, name and local clock exactly as onCreate does for the
				// restored nation.
				nation_number = Nhelper.GetNumberfromId(nation_id);
				nation_code.setText(nation_number);
				nation_name.setText(Nhelper.GetNamefromId(nation_id));
				clock.setText(nation_time_txt[language] + ":");			
				clock.append(TM.getNationDate(Nhelper.GetTimefromId(nation_id))+" ");
				clock.append(TM.getNationTime(Nhelper.GetTimefromId(nation_id)));
			}
		}break;

		// 콜 끊고 왔을때
		case (2):
		{
			// Runs whatever the resultCode. The duration is in whole seconds, for example 65,400
			// ms gives 65, which getUseTime formats. The log entry is saved with the current
			// nation_id and phone_number.
			long endTime = System.currentTimeMillis();
			int duration=(int)(endTime-prevTime)/1000;
			CM.SaveCallLog(nation_id,phone_number,Start_time,TM.getUseTime(duration));
		}break;


		}

	}
}
