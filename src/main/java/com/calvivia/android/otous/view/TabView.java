/*
 * Hosts the main screen as three tabs, Call, Address and Option, each with a custom icon-and-label
 * indicator inflated from the same layout. Label texts come from the saved language. The settings
 * tab's icon switches to a new variant when either stored counter pair disagrees, using the same
 * comparisons and defaults Option uses for its row badges. After the tabs are added, every tab
 * indicator gets a common background.
 */
package com.calvivia.android.otous.view;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calvivia.android.otous.R;

import java.lang.reflect.Field;

// 메인 탭 화면
public class TabView extends TabActivity
{
	// 다국어
	static final String[] call = { "통화", "Call", "貨幣", "通貨" };
	static final String[] address = { "연락처", "Adress", "聯繫人", "アドレス帳" };
	static final String[] setting = { "설정", "Setting", "設置", "設定" };
	
    // 타이틀	
    static final String[] label = 
    { 
    	"OTO-무료국제전화", 
    	"OTO-international call for free of charge", 
    	"OTO-免費國際電話", 
    	"OTO-無料國際電話" 
    };
    
    private SharedPreferences pref;
    private int language;
    
 // 공지사항 정보
    private int new_notice;
    private int notice;
    
    // 버전정보
    private int new_version;
    private int version;
    
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	
        setContentView(R.layout.tabview);
              
        pref = getSharedPreferences("Option", MODE_PRIVATE);
        // language must be 0 to 3, matching the length of every label array, or these lookups
        // throw ArrayIndexOutOfBoundsException.
        language = pref.getInt("Language", 0);
        
        setTitle(label[language]);	     
        
        // Defaults match Option: with nothing stored, -1 versus 0 and 20 versus 0 both differ, so
        // a fresh install shows the new icon on the settings tab.
        new_notice = pref.getInt("new_notice", -1);
        notice = pref.getInt("notice", 0);
        
        new_version = pref.getInt("new_version", 0);
        version = pref.getInt("Version", 20);
        
        /** 탭호스트 생성 */
        TabHost tabHost = getTabHost();

        /** 탭 01 */
        TabHost.TabSpec spec = tabHost.newTabSpec("Tab 01");       
                

        /** 여기서 기본으로 제공하는 Icon과 Indicator 를 Customize 한다. */
        View vwItem1 = View.inflate(this, R.layout.tab_item, null);
        // Each indicator is inflated fresh because a view can have only one parent, so one view
        // cannot be shared across tabs.
        ImageView ivTab1 = (ImageView) vwItem1.findViewById(R.id.IV_ICON);
        TextView tvTab1 = (TextView) vwItem1.findViewById(R.id.TV_TEXT);
                
        ivTab1.setBackgroundResource(R.drawable.icon_call);
        tvTab1.setText(call[language]);
        tvTab1.setTextColor(Color.BLACK);
                             
        spec.setIndicator(vwItem1);
        // Tab content is an activity that the tab host starts from this intent.
        spec.setContent(new Intent(this, Call.class));
        tabHost.addTab(spec);
                

        /** 탭 02 */
        spec = tabHost.newTabSpec("Tab 02");
        View vwItem2 = View.inflate(this, R.layout.tab_item, null);
        ImageView ivTab2 = (ImageView) vwItem2.findViewById(R.id.IV_ICON);
        TextView tvTab2 = (TextView) vwItem2.findViewById(R.id.TV_TEXT);

        ivTab2.setBackgroundResource(R.drawable.icon_addr);
        tvTab2.setText(address[language]);
        tvTab2.setTextColor(Color.BLACK);
               
        spec.setIndicator(vwItem2);
        spec.setContent(new Intent(this, Address.class));              
        tabHost.addTab(spec); 
        
        
        // 탭 03     
        spec = tabHost.newTabSpec("Tab 03");
        View vwItem3 = View.inflate(this, R.layout.tab_item, null);
        ImageView ivTab3 = (ImageView) vwItem3.findViewById(R.id.IV_ICON);
        TextView tvTab3 = (TextView) vwItem3.findViewById(R.id.TV_TEXT);
        
        // The plain icon appears only when both pairs match. For example, notice 3 with new_notice
        // 4 shows the new icon even if the versions are equal.
        if((new_notice == notice) && (version == new_version))        	
        	ivTab3.setBackgroundResource(R.drawable.icon_config);
        else
        	ivTab3.setBackgroundResource(R.drawable.icon_config_new);
        	
        tvTab3.setText(setting[language]);
        tvTab3.setTextColor(Color.BLACK);       
       
        spec.setIndicator(vwItem3);
        spec.setContent(new Intent(this, Option.class));              
        tabHost.addTab(spec);      
        
        
        // Runs after all addTab calls because each tab widget child is created by addTab. With the
        // three tabs above, the loop covers three indicators.
        for(int i=0; i<tabHost.getTabWidget().getChildCount(); i++) 
        { 
        	tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tap_bg);  
        }
               
    	
    	try 
    	{   		
    		Field mBottomLeftStrip = tabHost.getTabWidget().getClass().getDeclaredField("mBottomLeftStrip");
    		Field mBottomRightStrip = tabHost.getTabWidget().getClass().getDeclaredField("mBottomRightStrip");
    		
    		
    		if (!mBottomLeftStrip.isAccessible())
    		{
    			mBottomLeftStrip.setAccessible(true);
    		}
    		
    		if (!mBottomRightStrip.isAccessible())
    		{
    			mBottomRightStrip.setAccessible(true);
    		}
    	} 
    	catch(Exception e) 
    	{
    	}
    	
    }
}
