/*
 * Binds each contact in the shared list to a row layout showing its name, a country flag and its
 * memo. The list is the same object the activity holds, so changes there appear after
 * notifyDataSetChanged. Row views are reused when the list view passes one back, and the flag and
 * memo are set on every bind so a reused row does not keep old content.
 */
package com.calvivia.android.otous.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.ect.NationHelper;
import com.calvivia.android.otous.item.AddresslistItem;

import java.util.ArrayList;

class AddressAdapter extends BaseAdapter {
	Context maincon;
	LayoutInflater Inflater;
	ArrayList<AddresslistItem> arSrc;
	int layout;
	NationHelper Nh;
	int language;
	
	/**
	 * Fallback memo text, one entry per language index 0 to 3.
	 */
	static final String[] memo_txt = {"메모 없음", "No Memo", "沒有紀錄", "メモなし"};
	
	public AddressAdapter(Context context, int alayout, ArrayList<AddresslistItem> aarSrc, int lang){
		maincon = context;
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arSrc = aarSrc;
		layout = alayout;
		language = lang;
	}
	
	public int getCount(){
		return arSrc.size();
	}
	
	public Object getItem(int position){
		return arSrc.get(position);
	}
	
	/**
	 * The id is just the position, so it shifts when rows above it are removed.
	 */
	public long getItemId(int position){
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent){
		final int pos = position;
		
		if(convertView == null){
			convertView = Inflater.inflate(layout, parent, false);
		}
		
		// A new NationHelper is made for each bound row and used only to map a nation name to a
		// flag resource.
		Nh = new NationHelper(maincon, language);
		
		ImageView flag = (ImageView)convertView.findViewById(R.id.address_flag);
		TextView address_name = (TextView)convertView.findViewById(R.id.address_name);
		TextView address_memo = (TextView)convertView.findViewById(R.id.it_address_memo);
	
		address_name.setText(arSrc.get(pos).getPhone_name());
		
		// The flag comes from the first non-empty nation name, checked in the order phone, home,
		// office. If all three are empty, no flag is shown.
		if(arSrc.get(pos).getPhone_nation_nm() != null && !arSrc.get(pos).getPhone_nation_nm().equals("")){
			flag.setImageResource(Nh.GetflagfromName(arSrc.get(pos).getPhone_nation_nm()));
		}else if(arSrc.get(pos).getHome_nation_nm() != null && !arSrc.get(pos).getHome_nation_nm().equals("")){
			flag.setImageResource(Nh.GetflagfromName(arSrc.get(pos).getHome_nation_nm()));
		}else if(arSrc.get(pos).getOffice_nation_nm() != null && !arSrc.get(pos).getOffice_nation_nm().equals("")){
			flag.setImageResource(Nh.GetflagfromName(arSrc.get(pos).getOffice_nation_nm()));
		}else{
			// Clearing the image matters for reused rows, which could otherwise still show an
			// earlier contact's flag.
			flag.setImageDrawable(null);
		}
		
		// Null and empty memos both fall back to the localized no-memo text.
		if(arSrc.get(pos).getMemo() != null && !arSrc.get(pos).getMemo().equals("")){
			address_memo.setText(arSrc.get(pos).getMemo());
		}else{
			address_memo.setText(memo_txt[language]);
		}
	
		return convertView;
	}
	
}
