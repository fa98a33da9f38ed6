package com.calvivia.android.otous.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.ect.NationHelper;
import com.calvivia.android.otous.item.AddresslistItem;

import java.util.ArrayList;

/**
 * Adapter for a checkable list of address entries. The check state is kept in each
 * AddresslistItem, so recycled rows show the state of the item they now display.
 */
class DeleteAdapter extends BaseAdapter {

	Context maincon;
	LayoutInflater Inflater;
	ArrayList<AddresslistItem> arSrc;
	int layout;
	NationHelper Nh;
	int language;
	
	public DeleteAdapter(Context context, int alayout, ArrayList<AddresslistItem> aarSrc, int lang)
	{
		maincon = context;
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arSrc = aarSrc;
		layout = alayout; 
		language = lang;
	}
	
	public int getCount() {
		return arSrc.size();
		}
    public Object getItem(int position) {
        return arSrc.get(position);
    }
	public long getItemId(int position) {
		// The row id is the list position.
		return position;
		}

	
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int sposition = position;
		// 리스트가 길어지면서 현재 화면에 보이지 않는 아이템은 convertView가 null인 상태로 들어 옴
		if ( convertView == null ){	
			// view가 null일 경우 커스텀 레이아웃을 얻어옴
			convertView = Inflater.inflate(layout, parent, false);
		}

		Nh = new NationHelper(maincon,language);
		// 화면에 표시될 View로부터 위젯에 대한 참조 획득
		ImageView flag = (ImageView) convertView.findViewById(R.id.delete_flag);
		TextView name = (TextView) convertView.findViewById(R.id.delete_name);
		CheckBox cb = (CheckBox)convertView.findViewById(R.id.check);

		// Position을 이용하여 화면 표시에 필요한 아이템 가져옴
		name.setText(arSrc.get(position).getPhone_name());
		// The flag comes from the first non-empty nation name, in the order phone, home, office.
		// If all three are null or empty, no flag is shown.
		if(arSrc.get(position).getPhone_nation_nm() != null && !arSrc.get(position).getPhone_nation_nm().equals("")){
			flag.setImageResource(Nh.GetflagfromName(arSrc.get(position).getPhone_nation_nm()));
		}else if(arSrc.get(position).getHome_nation_nm() != null && !arSrc.get(position).getHome_nation_nm().equals("")){
			flag.setImageResource(Nh.GetflagfromName(arSrc.get(position).getHome_nation_nm()));
		}else if(arSrc.get(position).getOffice_nation_nm() != null && !arSrc.get(position).getOffice_nation_nm().equals("")){
			flag.setImageResource(Nh.GetflagfromName(arSrc.get(position).getOffice_nation_nm()));
		}else{
			flag.setImageDrawable(null);
		}
		
		// The listener is replaced before setChecked below. setChecked fires the listener, so the
		// write lands on this position's item and not on the one the recycled view showed before.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					arSrc.get(sposition).setCheck_box(true);
	        	}else{
	        		arSrc.get(sposition).setCheck_box(false);
	        	}
			}
		});
				
		if(arSrc.get(sposition).getCheck_box())
			cb.setChecked(true);
		else
			cb.setChecked(false);
		
		
		
		// 각 위젯에 세팅된 아이템을 화면에 표시
		return convertView;
		}
	
}
