/*
 * Screen that lists call log rows with checkboxes and deletes the checked ones through
 * CalllogManager. onResume reloads every FICallLog row, newest first, into item and builds a fresh
 * adapter over it, so checkbox state lives in the CalllogListItem objects. Select-all sets every
 * item's flag and re-sets the adapter to redraw. OK deletes each checked id and finishes, and
 * Cancel finishes without deleting.
 */
package com.calvivia.android.otous.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.db.FICallLogDBHelper;
import com.calvivia.android.otous.ect.CalllogManager;
import com.calvivia.android.otous.item.CalllogListItem;

import java.util.ArrayList;

public class  CallLogDelete extends Activity{	

	private ListView			MyList;

	private CalllogManager		CM;


	/**
	 * Filled in onResume. The listeners set in onCreate read it only when clicked, which is after
	 * onResume has run.
	 */
	private ArrayList<CalllogListItem>	item;
	private FICallLogDBHelper 	CallLogDBHelper;
	private SQLiteDatabase 		FICallLogreadDB;
	private int		language;
	private TextView	Tv_select_all;
	private CheckBox	select_all;
	private	Button		btn_ok;
	private	Button		btn_cancle;

	private CallLogDeleteAdapter	Myadapter;

	static	final String[] label = {"삭제","delete","刪除","削除"};
	static	final String[] txt_all = {"전체 선택","Select all","全選","すべて選澤"};

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete);
		SharedPreferences settings =  getSharedPreferences("Option", MODE_PRIVATE);
		language = settings.getInt("Language",0);

		setTitle(label[language]);


		CM	 		= new CalllogManager(this,language);
		Tv_select_all =	(TextView)findViewById(R.id.select_all);
		Tv_select_all.setText(txt_all[language]);
		select_all	=	(CheckBox)findViewById(R.id.check_all);
		btn_ok		= 	(Button)findViewById(R.id.delete_ok_btn);
		btn_cancle	= 	(Button)findViewById(R.id.delete_cancle_btn);


		// Re-setting the adapter redraws the rows from the updated item flags.
		select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isChecked) {

					for(int i=0;i<item.size();++i){
						item.get(i).setCheck_box(true);
						MyList.setAdapter(Myadapter);
					}
				} else {

					for(int i=0;i<item.size();++i){
						item.get(i).setCheck_box(false);
						MyList.setAdapter(Myadapter);
					}
				}
			}
		});

		btn_ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each checked entry is deleted by its row id, one call per entry, before the
				// screen closes.
				for(int i=0;i<item.size();++i){
					if(item.get(i).getCheck_box() == true){
						CM.DeleteCallLog(item.get(i).getId());
					}
				}
				finish();
			}
		});

		btn_cancle.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	public void onResume()
	{
		super.onResume();

		// A new list and adapter are built on each resume, so checks made before the activity was
		// paused are lost.
		item = new ArrayList<CalllogListItem>();
		CallLogDBHelper	= new FICallLogDBHelper(this);
		// getOrders reads through this handle, so it must run before the helper is closed.
		FICallLogreadDB		= CallLogDBHelper.getReadableDatabase();

		getOrders();
		CallLogDBHelper.close();

		Myadapter	= new CallLogDeleteAdapter(this,R.layout.deleteitem,item,language);
		MyList		= (ListView)findViewById(R.id.delete_lv);
		MyList.setAdapter(Myadapter);
	}


	/**
	 * Copies rows in descending ID order into item, mapping columns by position (0 id, 1 name, 2
	 * number, 3 kind, 4 nation code, 5 nation name, 6 start, 7 end). It returns the row count, or
	 * 0 if the query fails before counting. An exception keeps the rows already read.
	 */
	private int getOrders() {
		int rowcount = 0;

		try {
			String sql;
			sql = "select * from FICallLog ORDER BY ID DESC";

			Cursor cursor = FICallLogreadDB.rawQuery(sql, null);

			rowcount = cursor.getCount();
			cursor.moveToFirst();

			for (int i = 0; i < rowcount; i++) {

				CalllogListItem cli = new CalllogListItem();

				cli.setId(cursor.getInt(0));
				// A null name falls back to the number, so entries without a contact name show the
				// number instead.
				cli.setPhone_name(cursor.getString(1)==null ? cursor.getString(2):cursor.getString(1));
				cli.setPhone_numb(cursor.getString(2));
				cli.setPhone_kind(cursor.getString(3));
				cli.setNation_cd(cursor.getString(4));
				cli.setNation_nm(cursor.getString(5));
				cli.setCall_start_time(cursor.getString(6));
				cli.setCall_end_time(cursor.getString(7));



				item.add(cli);

				cursor.moveToNext();
			}
			cursor.close();

		} catch (Exception e) {
		}

		return rowcount;
	}
}
