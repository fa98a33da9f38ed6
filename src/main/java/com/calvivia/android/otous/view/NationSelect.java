/*
 * Lists fifteen nations built from the helper by ids 0 to 14, each with a flag, name, dialing
 * number and a wired or wired-and-mobile label. The caller's int extra "flag" decides the mode.
 * When it is 0, the screen only shows the list under the second title. Otherwise a tap returns the
 * chosen nation to the caller.
 */
package com.calvivia.android.otous.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.ect.NationHelper;

import java.util.ArrayList;

public class NationSelect extends Activity {
	 static final String Title[] = {"국가선택","Nation Select","國家選擇", "國を選擇"};
	 static final String Title2[] = {"적용국가","Coounty","國家","國"};
	 static final String Wire[] = {"유선","Wired phone","有線電話","電話"};
	 static final String Wireless[] = {"유무선","Wired phone & mobile","有線電話 &手機","電話&携帶電話"};
		private ListView MyList;
		private ArrayList<NationItem> item;
		private NationHelper Nhelper;
		private Intent intent;
		private TextView Tv_Title;
		private int flag;
		private int language; 

		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.nationlist);
			SharedPreferences pref = getSharedPreferences("Option", Context.MODE_PRIVATE);
			intent = getIntent(); // 호출한 쪽을 구분하기 위한 플래그값(int)
			// A missing extra yields -1, which counts as selection mode like any other nonzero
			// value.
			flag = intent.getIntExtra("flag",-1);
			language = pref.getInt("Language", 0);
			if (flag != 0)
				setTitle(Title[language]);
			else
				setTitle(Title2[language]);
		}
		
		public void onResume() {
			super.onResume();
			Tv_Title = (TextView) findViewById(R.id.nation_select_title);
			if(flag != 0){
				Tv_Title.setText(Title[language]);
			}else{
				Tv_Title.setText(Title2[language]);
			}
			item = new ArrayList<NationItem>( );
			Nhelper = new NationHelper(this,language);

	    	// The count of 15 is fixed here rather than read from the helper.
	    	for(int i = 0; i< 15 ; i++){
	    		String wireless = Wire[language];
	    		int wireless_img = R.drawable.sicon_null;
	    		// Nations the helper marks wireless get the combined label and sicon_ce; the rest
	    		// keep the wired label and sicon_null.
	    		if(Nhelper.GetWirelessfromId(i)){
	    			wireless = Wireless[language];
	    			wireless_img = R.drawable.sicon_ce;
	    		}
	    		NationItem my = new NationItem(i,Nhelper.GetflagfromId(i),Nhelper.GetNamefromId(i),Nhelper.GetNumberfromId(i),wireless,wireless_img);
	    		item.add(my);
	    	}
	    	
			NationAdapter MyAdapter = new NationAdapter(this,R.layout.nationitem,item);
		    MyList = (ListView) findViewById(R.id.nation_list);
			MyList.setAdapter(MyAdapter);
			
			MyList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				
				public void onItemClick(AdapterView<?> adapterView, View v,int position, long id) {
					if(flag != 0){
						Intent intent = new Intent();
						// The position equals the nation id, since item i was built with id i and
						// added in order.
						intent.putExtra("Id", position);
						// The result code is RESULT_FIRST_USER, not RESULT_OK, so callers must check for it.
						setResult(RESULT_FIRST_USER,intent);
						finish();
					}
				}
	        });
	    }
}
