/*
 * Holds one settings row: its title, new-badge flag, detail line and extra text, all read directly
 * by OptionListAdapter.
 */
package com.calvivia.android.otous.view;

//설정화면: 목록의 요소
class OptionItem
{
    boolean img;
	String name;
    String detail;
    String etc;
    
    OptionItem(String aname,boolean flag, String adetail, String aetc) 
    { 
    	name = aname;
        detail = adetail;
        etc = aetc;
        img = flag;
    }  
}
