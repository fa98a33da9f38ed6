/*
 * Shows the settings list. It reads the saved language index and the notice and version counters
 * from the "Option" preferences, builds seven OptionItem rows in a fixed order and hands them to
 * OptionListAdapter. The click handler maps each row position to a screen, a store page or a
 * language picker, so the row order in onCreate and the position checks must stay in step. Opening
 * the notices row and confirming a language both write back to the same preferences through one
 * shared editor. The options menu adds a single information entry that opens About.
 */
package com.calvivia.android.otous.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.ect.LanguageSelect;

import java.util.ArrayList;

//일반설정: 목록
public class Option extends Activity
{
    /**
     * Menu.FIRST serves as the menu item id, and onOptionsItemSelected matches on this constant.
     */
    private static final int MENU_ABOUT = Menu.FIRST;        
    
    // 다국어
    static final String[] infor = { "정보", "Information", "信息", "情報" };
    
    // 공지사항
    static final String[] Announcements = { "공지사항", "Announcements", "公告", "お知らせ" };
    /**
     * Every string array here is indexed by the saved language value, in the order Korean,
     * English, Chinese, Japanese. Each array needs exactly four entries, and the stored value must
     * be 0 to 3.
     */
    static final String[] Announcements_detail = { "업데이트 및 서비스 정보 알림", "Update & notice of the service",
        				"告知更新和服侮信息", "アップデ一ト內容およびサ一ビス情報" };
    
    //도움말
    static final String[] help = { "도움말", "Help", "幇助", " ヘルプ" };
    static final String[] help_detail = { "서비스 이용안내 및 자주하는 질문", "Service information&frequently asked questions", 				"服務利用指南和常見問題", "利用案內およびＦＡＱ" };
    
    //사용방법
    static final String[] use = { "사용방법", "How to use", "使用方法", "アプリの使い方" };
    static final String[] use_detail = { "국제전화를 거는 방법", "How to use", "使用方法", "アプリの使い方" };
    
    // 버전정보
    static final String[] version_txt = { "버전정보", "Version", "版本信息", "バ一ジョン情報" };
    static final String[] version_detail_txt = { "최신버전 업데이트 하기", "Updating latest version", "更新最新版本", "最新バ一ジョンにアップデ一ト" };
    
    // 서비스 제공 국가정보
    static final String[] service = { "서비스 제공 국가정보", "Current services of the list", "提供服務國家信息", "サ一ビス可能國のリスト" };
    static final String[] service_detail = { "현재 서비스중인 국가 목록", "Current services of the list of countries", "現在服務中的國家目錄", "サ一ビス可能國のリスト" };
  
    //회사정보
    static final String[] company_info = { "회사정보", "Informaton of the company", "公司信息", "會社情報" };
    /**
     * These names fill the extra-text column of the last row, while that row's detail column
     * carries the web address.
     */
    static final String[] company_detail = { "(주)샘플코프", "Samplecorp", "Samplecorp", "Samplecorp" };
    
    //언어선택
    static final String[] language_txt = { "언어선택", "Language", "語言選擇", "言語の選擇" };    
    static final String[] language_detail = { "사용자 언어선택", "user language", "使用者 語言選擇", "ユ一ザ一言語の選擇" };  
    
    //[선택한 언어를 적용하기 위해서는 어플을 재시작 해야합니다.]
    static final String[] restart_alert = { "어플리케이션을 재시작해야만 언어가 적용됩니다.", 
    										"You have to restart the application to apply the selected language.", 
    										"應用項目應該重新開始作運用選擇的語言", 
    										"言語設定の變更のためにはアプリを再起動してください" };
    
    // 리스트 요소   
    private ArrayList<OptionItem> item;
    private ListView MyList;
    private int language;
    private LanguageSelect Ls;
    /**
     * Language index picked in the dialog. It is written to preferences and also indexes
     * restart_alert.
     */
    private int flag;
    /**
     * The notice counters are compared to decide the new badge on the notices row. They are read
     * only once, in onCreate.
     */
    private int notice;
    private int new_notice;
    private int version;
    private int new_version;
    private SharedPreferences pref;
    /**
     * One editor is shared by both write paths, and each put is followed by commit, which writes
     * synchronously.
     */
    private SharedPreferences.Editor edit;    	

    
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optionlist);
        
        pref = getSharedPreferences("Option", MODE_PRIVATE);
        language = pref.getInt("Language", 0);
        
        // With nothing stored, new_notice is -1 and notice is 0, so they differ and the notices
        // row starts with its badge shown. The same holds for the version pair, where new_version
        // 0 differs from Version 20.
        new_notice = pref.getInt("new_notice", -1);
        notice = pref.getInt("notice", 0);
        
        new_version = pref.getInt("new_version", 0);
        version = pref.getInt("Version", 20);
        
        edit = pref.edit();
        
        item = new ArrayList<OptionItem>();
        OptionItem my;
        
        // 공지사항
        if(new_notice == notice)
        {
        	// Equal counters mean the latest notice has already been seen, so the badge flag is
        	// false.
        	my = new OptionItem(Announcements[language], false, Announcements_detail[language], "");
        	item.add(my);
        }
        else
        {
        	my = new OptionItem(Announcements[language], true, Announcements_detail[language], "");
        	item.add(my);
        }
        
        //도움말
        my = new OptionItem(help[language], false, help_detail[language], "");
        item.add(my);
        
        //사용방법
        my = new OptionItem(use[language], false, use_detail[language], "");
        item.add(my);

        // 버전정보
        if(new_version == version)
        {
            // The badge shows whenever the stored version differs from new_version in either
            // direction. The displayed version text is fixed.
            my = new OptionItem(version_txt[language], false, version_detail_txt[language], "1.2.1");
            item.add(my);
        }
        else
        {
            my = new OptionItem(version_txt[language], true, version_detail_txt[language], "1.2.1");
            item.add(my);
        }


        // 서비스 제공 국가정보
        my = new OptionItem(service[language], false, service_detail[language], "");
        item.add(my);
        
        // 언어선택
        my = new OptionItem(language_txt[language], false, language_detail[language], "");
        item.add(my);
               
        // 회사정보
        my = new OptionItem(company_info[language], false, "http://www.samplecorp.example", company_detail[language]);
        item.add(my);

        OptionListAdapter MyAdapter = new OptionListAdapter(this,R.layout.optionitem, item, language);
        
        //설정 목록을 보여줄 리스트
        MyList = (ListView) findViewById(R.id.lv_option_list);
        
               
        MyList.setAdapter(MyAdapter);
        
        //항목을 눌렀을 때 해당 화면을 띄운다
        MyList.setOnItemClickListener
    	(
    			
    	 	new AdapterView.OnItemClickListener()
         	{
         		public void onItemClick(AdapterView<?> parent,
         				View view, int position, long id)
        		{     			
	        		// Positions follow the order in which rows were added above: 0 notices, 1
	        		// help, 2 how to use, 3 version, 4 service countries, 5 language, 6 company.
	        		if(position == 0)
	        		{
	        			startActivity(new Intent(Option.this, Notice.class));
	        			// Marks the current notice as seen by copying new_notice into notice. The
	        			// badge on this list only changes the next time onCreate runs, since the
	        			// list is not rebuilt here.
	        			edit.putInt("notice", new_notice);
	        			edit.commit();
	        		}
	        		else if(position == 1)
	        		{
	        			startActivity(new Intent(Option.this, FAQ.class));
	        		}
	        		else if(position == 2)
	        		{
	        			// The how-to-use row opens the same About screen as the menu entry.
	        			startActivity(new Intent(Option.this, About.class));
	        		}
	        		else if(position == 3)
	        		{
	        			//마켓으로 가자
		        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calvivia.android.otous"));
		        		// Opens the app's store page through the market: scheme. startActivity
		        		// throws ActivityNotFoundException if no installed app handles that URI.
		        		startActivity(intent);  
	        		}
	        	    else if(position == 4)
	        	    {
	        	    	Intent intent = new Intent(Option.this, NationSelect.class);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
	        	    }
	        	    else if(position == 5)
	        	    {
	        	    	// Re-reads the language so the dialog starts on the most recently saved
	        	    	// value, including a choice made earlier on this screen, because the field
	        	    	// is not updated on confirm.
	        	    	language = pref.getInt("Language", 0);
	        	    	Ls = new LanguageSelect(Option.this, language);
        				Ls.show();
        				
        				// The OK listener is set after show(), replacing any listener the button
        				// already had. Only OK saves a choice.
        				Ls.btn_ok.setOnClickListener
        				(
        					new View.OnClickListener()
        					{							
        						public void onClick(View v) 
        						{
        							Ls.dismiss();
        							
        							flag = Ls.getLanguage();
        							
        							edit.putInt("Language", flag);
        							edit.commit();
        							
        							// The toast speaks the newly chosen language while the screen
        							// keeps the old texts until restart. getLanguage must return 0
        							// to 3, or this lookup throws.
        							Toast.makeText(Option.this, restart_alert[flag], Toast.LENGTH_SHORT).show();
        						}
        					}
        				);  		
	        	    }
	        	    else if(position == 6)
	        	    {
	        	    	startActivity(new Intent(Option.this, Company.class));
	        	    }
        		}
        	}      	
    	);

    }
    
    //////////////////////////////////////////////////////////////////////////////////    
    
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        super.onCreateOptionsMenu(menu);
        
        // The label uses the language read in onCreate, or the value last re-read by the language
        // row.
        menu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, infor[language]).setIcon(android.R.drawable.ic_menu_info_details);
             
        // Returning true lets the menu be displayed.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
    	boolean result = true;
    	
        switch(item.getItemId())
        {
            case MENU_ABOUT :            	
            	startActivity(new Intent(this, About.class));

                break;
               
            default :
            {
                // Returning false tells the framework this item was not handled here.
                result = false;
            }
        } 
           
        return result;
    }    
}
