/*
 * Dialog that lets the user pick one of four interface languages with radio buttons, reported by
 * getLanguage as 0 Korean, 1 English, 2 Chinese, 3 Japanese.
 */
package com.calvivia.android.otous.ect;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.RadioGroup;

import com.calvivia.android.otous.R;

public class LanguageSelect extends Dialog implements RadioGroup.OnCheckedChangeListener{
	
	/**
	 * The dialog sets no click handler on this button, so what confirming does is left to the
	 * caller.
	 */
	public Button btn_ok;
	static final int[] radio_id = {R.id.Korean,R.id.English,R.id.China,R.id.Japan};
	private RadioGroup LanguageGroup;

	private int Language=0;
	
	public LanguageSelect(Context context, int language) {
	
		super(context);

		setContentView(R.layout.languageselect);
		setTitle("Language"); 

		LanguageGroup=(RadioGroup)findViewById(R.id.Nation_Group);
		LanguageGroup.setOnCheckedChangeListener(this);
		// Checking the radio after the listener is set fires onCheckedChanged, so Language starts
		// as the passed index even if the user changes nothing. language must be 0 to 3.
		LanguageGroup.check(radio_id[language]);
		
		btn_ok=(Button)findViewById(R.id.btn_lang_ok);
		
	}

	public int getLanguage() {
		return Language;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(group.getId()==R.id.Nation_Group)
		{
			switch(checkedId)
			{
			
			case R.id.Korean:
						Language=0;
						break;
			case R.id.English:
						Language=1;
						break;
			case R.id.China:
						Language=2;
						break;
			case R.id.Japan:
						Language=3;
						break;
			}
		}
	}
	
	
	
}
