/*
 * Holds one nation-list row: its id, flag resource, name, dialing number, and the wired or
 * wireless label with its icon resource.
 */
package com.calvivia.android.otous.view;

class NationItem {  
	
	int id;
	int flag;
	String name;
	String nation_number;
	String wireless;
	int img_wireless;
	
	NationItem(int aid , int aflag, String aname, String n_number, String awireless, int aimg_wireless){  
		id = aid; 
		flag = aflag;  
		name = aname;
		nation_number = n_number;
		wireless = awireless;
		img_wireless = aimg_wireless;
	}  
}
