/*
 * Binds the OptionItem list to rows of the given layout, filling the title, detail and extra text
 * views and toggling the new badge. The row count tracks the list size, and each row's id is its
 * position, which matches the position checks in Option's click handler.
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

import java.util.ArrayList;

//설정 화면: 메모리에 올리는 어댑터
class OptionListAdapter extends BaseAdapter
{
    Context maincon;
    LayoutInflater Inflater;
    ArrayList<OptionItem> arSrc;
    int layout;
    int language;
    
    public OptionListAdapter
    (
    	Context context, 
    	int alayout, 
    	ArrayList<OptionItem> aarSrc, 
    	int lang)
     {
        maincon = context;
        Inflater = (LayoutInflater)context.
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arSrc = aarSrc;
        layout = alayout;
        language = lang;
    }
    
    public int getCount() 
    {
        return arSrc.size();
    }

    public Object getItem(int position) 
    {
        return null;
    }
    
    public long getItemId(int position) 
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // A recycled row is reused when one is given. Inflating with attach set to false lets the
        // ListView add the view itself while still using the parent's layout params.
        if (convertView == null) 
        {
            convertView = Inflater.inflate(layout, parent, false);
        }

        // 이름
        TextView txt_name = 
            (TextView) convertView.findViewById(R.id.option_name);
        txt_name.setText(arSrc.get(position).name);
        
        ImageView new_img = 
            (ImageView) convertView.findViewById(R.id.option_new_img);
        
        // Both branches set visibility because a recycled row may still carry the previous item's
        // badge state. GONE also removes the badge's space from the layout.
        if(arSrc.get(position).img == false)
        {
        	new_img.setVisibility(View.GONE);
        }
        else
        {
        	new_img.setVisibility(View.VISIBLE);
        }

        // 세부설명
        TextView txt_detail = 
            (TextView) convertView.findViewById(R.id.option_detail);
        txt_detail.setText(arSrc.get(position).detail);

        // 기타정보
        TextView txt_etc = 
            (TextView) convertView.findViewById(R.id.option_etc);
        txt_etc.setText(arSrc.get(position).etc);

        return convertView;
    }
}
