package com.calvivia.android.otous.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.otous.R;

import java.util.ArrayList;

/**
 * Adapter for the nation list. getItem always returns null, so callers work from the position.
 */
class NationAdapter extends BaseAdapter {

	Context maincon;
	LayoutInflater Inflater;
	ArrayList<NationItem> arSrc;
	int layout;


	public NationAdapter(Context context, int alayout, ArrayList<NationItem> aarSrc)
	{
		maincon = context;
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arSrc = aarSrc;
		layout = alayout; 
	}


	public int getCount() {
		return arSrc.size();
	}
	public Object getItem(int position) {
		// Always null, so adapterView.getItemAtPosition gives nothing useful here.
		return null;
	}
	public long getItemId(int position) {
		return position;
		}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		// 리스트가 길어지면서 현재 화면에 보이지 않는 아이템은 convertView가 null인 상태로 들어 옴
		if ( convertView == null ){	
			// view가 null일 경우 커스텀 레이아웃을 얻어옴
			convertView = Inflater.inflate(layout, parent, false);
		}

		// 화면에 표시될 View로부터 위젯에 대한 참조 획득
		ImageView flag = (ImageView) convertView.findViewById(R.id.flag);
		// 이미지뷰에 이미지 세팅 해줌 
		flag.setImageResource(arSrc.get(position).flag);

		TextView name = (TextView) convertView.findViewById(R.id.nation_name);
		// The row text is the name followed by the dialing number in parentheses. For example,
		// name "X" and number "1" show as "X (1)".
		name.setText(arSrc.get(position).name + " ("+arSrc.get(position).nation_number +")");
		
		TextView wireless = (TextView) convertView.findViewById(R.id.nation_detail);
		wireless.setText(arSrc.get(position).wireless);
		
		ImageView img_wireless = (ImageView) convertView.findViewById(R.id.nation_wireless);
		// img_wireless must be a valid drawable resource id for every item.
		img_wireless.setImageResource(arSrc.get(position).img_wireless);
		// 각 위젯에 세팅된 아이템을 화면에 표시
		return convertView;
		}

	
}
