/*
 * Adapter that renders a list of call log entries into rows of the given layout, one row per
 * element, showing a flag, name, number, start time and a localized duration label. Rows are
 * reused when the ListView passes a convertView.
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
import com.calvivia.android.otous.item.CalllogListItem;

import java.util.ArrayList;

class CallLogAdapter extends BaseAdapter{

	int layout;
	Context maincon;
	LayoutInflater Inflater;
	ArrayList<CalllogListItem> arSrc;
	NationHelper Nh;
	int language;

	/**
	 * One entry per language index, matching the language passed to the constructor.
	 */
	static final String[] call_time = {"통화시간","call time"," 通話時間","通話時間"};

	public CallLogAdapter(Context context,int alayout,ArrayList<CalllogListItem> aarSrc,int alanguage) {
		maincon = context;
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arSrc = aarSrc;
		layout = alayout;
		language = alanguage;
	}
	@Override
	public int getCount() {
		return arSrc.size();
	}
	public Object getItem(int position) {
		return arSrc.get(position);
	}
	public long getItemId(int position) {
		// The list position doubles as the row id.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is given; attachToRoot is false because the ListView
		// adds the row itself.
		if(convertView == null){
			convertView = Inflater.inflate(layout, parent,false);
		}		
		// A NationHelper is built on each getView call; the flag is looked up by the stored nation
		// name.
		Nh = new NationHelper(maincon,language);
				
		ImageView flag;
		TextView name;
		TextView number;
		TextView time;
		TextView use_time;
		
		flag 			= (ImageView)convertView.findViewById(R.id.calllog_flag);
		name 			= (TextView)convertView.findViewById(R.id.calllog_name);
		number 			= (TextView)convertView.findViewById(R.id.calllog_num);
		time 			= (TextView)convertView.findViewById(R.id.calllog_time);
		use_time		= (TextView)convertView.findViewById(R.id.calllog_use_time);

		flag.setImageResource(Nh.GetflagfromName(arSrc.get(position).getNation_nm()));
		name.setText(arSrc.get(position).getPhone_name());
		number.setText(arSrc.get(position).getPhone_numb());
		time.setText(arSrc.get(position).getCall_start_time());
		use_time.setText(call_time[language]+" : ");
		// A null or empty end time shows "00:00" after the label.
		if(arSrc.get(position).getCall_end_time() != null && !arSrc.get(position).getCall_end_time().equals("")){
			use_time.append(arSrc.get(position).getCall_end_time());
		}else{
			use_time.append("00:00");
		}
		return convertView;
	}
	
}
