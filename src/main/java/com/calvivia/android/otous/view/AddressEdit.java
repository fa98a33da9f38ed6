/*
 * Shows a form for adding or editing a contact with a nation, a name, up to three numbers (cell,
 * home, office) and a memo, with every label taken from the static arrays by the stored language
 * index. The "Id" string array extra sets the mode: flag[0] "1" prefills from a call-log item, "2"
 * prefills from an address-book item, and flag[1] is that item's key. The nation is picked in
 * NationSelect and comes back through onActivityResult. On OK the numbers are checked against each
 * other and against stored entries. The entry is then saved as new when flag[0] is "0" or "1", and
 * otherwise updated under flag[1], before the screen closes.
 */
package com.calvivia.android.otous.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.ect.AddressDataManager;
import com.calvivia.android.otous.ect.CalllogManager;
import com.calvivia.android.otous.ect.NationHelper;
import com.calvivia.android.otous.item.AddresslistItem;
import com.calvivia.android.otous.item.CalllogListItem;

public class AddressEdit extends Activity {
	
	/**
	 * Each label and message array holds four entries in the same order and is indexed by
	 * language, so language must be 0 to 3.
	 */
	static final String[] txt_nation = { "국가선택", "Country" ,"國家", "國" };
	static final String[] txt_phone = { "전화번호", "Phone number" ,"電話號碼", "電話番碼"};
	static final String[] txt_memo = { "메모", "Memo" ,"備忘錄", "メモ"};
	static final String[] txt_name = { "이름", "Name" ,"名稱", "名"};
	static final String[] txt_mobile = { "휴대폰", "Cell Phone" ,"手機", "携帶電話"};
	static final String[] txt_home = { "집", "Home" ,"首頁", "ホ一ム"};
	static final String[] txt_office = { "회사", "Office" ,"辦公室", "オフィス"};
	static final String[] close_txt = { "닫기", "Close" ,"笑閉", "閉じる"};
	static final String[] label = { "연락처 수정", "Edit Contact" ,"編輯聯繫人", "お問い合わせ"};
	static final String[] alert_m_h = { "휴대폰과 집전화가 중복입니다.", "Cellphone number duplicates home number." ,"重複手機和家庭電話", "携帶の番號と家の電話番號が重複しています"};
	static final String[] alert_m_o = { "휴대폰과 회사전화가 중복입니다.", "Cellphone number duplicates company number." ,"重複手機和公司電話", "携帶の番號と會社の電話番號が重複しています"};
	static final String[] alert_h_o = { "집전화와 회사전화가 중복입니다.", "Home number duplicates company number." ,"重複家庭電話和公司電話", "家の電話番號と會社の電話番號が重複しています"};
	static final String[] alert_already = { "이미 저장된 번호입니다.", "The number already exists." ,"號碼已經存在", "旣にセ一ブされた番號です"};
	static final String[] alert_empty = { "이름,국가,전화번호는 필수입력 입니다.", "Name,nation and number are indispensable." ,"必須輸入姓名,國家,電話號碼", "お名前、國家名、電話番號は必ず入力して下さい"};
	
	private EditText phone_num;
	private EditText home_num;
	private EditText office_num;
	private EditText memo;
	private EditText name;
	private Button nation_select;
	private Button btn_phone;
	private Button btn_home;
	private Button btn_office;
	private Button ok_btn;
	private Button cancle_btn;
	private TextView tv_name;
	private TextView tv_phone_num;
	private TextView tv_memo;
	private int language;
	/**
	 * A value of -1 means no nation has been chosen, and the OK handler refuses to save in that
	 * case.
	 */
	private int nation_id = -1;
	private Intent intent;
	private NationHelper Nh;
	private AddressDataManager AM;
	private CalllogManager CM;
	private AddresslistItem ADitem;
	private CalllogListItem CLitem;
	private String[] flag;
	/**
	 * Stays empty for new and call-log entries and holds the edited record's id in mode "2". It is
	 * passed with every number to AM.IsExist.
	 */
	private String item_id ="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_edit);
		intent = getIntent();
		// flag[0] is read without a null check, so the extra must be present. flag[1] is needed in
		// modes "1" and "2" and for an update.
		flag = intent.getStringArrayExtra("Id");
		// With no stored preference the index is 0, which selects the first entry of every label
		// array.
		language = getSharedPreferences("Option", Context.MODE_PRIVATE)
		.getInt("Language", 0);
		Nh = new NationHelper(this,language);
		AM = new AddressDataManager(this,language);
		CM = new CalllogManager(this,language);
		/*
		 * 언어 설정에따른 기본세팅
		 */
		setTitle(label[language]);
		nation_select = (Button) findViewById(R.id.address_nation_btn);
		nation_select.setText(txt_nation[language]);
		name = (EditText) findViewById(R.id.address_name_edit);
		name.setText("");
		tv_name = (TextView) findViewById(R.id.address_name);
		tv_name.setText(txt_name[language]);
		tv_phone_num = (TextView)findViewById(R.id.address_phone);
		tv_phone_num.setText(txt_phone[language]);
		btn_phone = (Button) findViewById(R.id.address_phone_btn);
		btn_phone.setText(txt_mobile[language]);
		phone_num = (EditText) findViewById(R.id.address_phone_number_edit);
		phone_num.setInputType(InputType.TYPE_CLASS_PHONE);
		phone_num.setText("");
		btn_home = (Button) findViewById(R.id.address_home_btn);
		btn_home.setText(txt_home[language]);
		home_num = (EditText) findViewById(R.id.address_home_number_edit);
		home_num.setInputType(InputType.TYPE_CLASS_PHONE);
		home_num.setText("");
		btn_office = (Button) findViewById(R.id.address_office_btn);
		btn_office.setText(txt_office[language]);
		office_num = (EditText) findViewById(R.id.address_office_number_edit);
		office_num.setInputType(InputType.TYPE_CLASS_PHONE);
		office_num.setText("");
		tv_memo = (TextView)findViewById(R.id.address_memo);
		tv_memo.setText(txt_memo[language]);
		memo = (EditText) findViewById(R.id.address_memo_edit);
		ok_btn = (Button) findViewById(R.id.address_ok_btn);
		cancle_btn = (Button) findViewById(R.id.address_cancle_btn);
		/*
		 * 끝
		 */
		
		/*
		 * 국가 선택 버튼에 이벤트 달기
		 */
		nation_select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddressEdit.this,
						NationSelect.class);
				// Request code 1 is the only code that onActivityResult handles.
				startActivityForResult(intent, 1);
			}
		});
		/*
		 * 끝
		 */
		
		/*
		 * 취소 버튼 누름시
		 */
		cancle_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/*
		 * 끝
		 */
		
		/*
		 * 수락 버튼 누름시 
		 */
		ok_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// check ends up true if any number is filled in, or from the start when editing an
				// address-book entry. So an edit with all three numbers empty can still pass the
				// check.
				boolean check = false;
				if(flag[0].equals("2"))
					check = true;
				
				int count = 0;
				
				// Each pair is flagged only when both fields are non-empty, so two blank fields
				// never count as a duplicate. For example, cell "0101" and home "0101" raise
				// alert_m_h. Only the first matching pair is reported.
				if(phone_num.getText().toString().equals(home_num.getText().toString()) && !phone_num.getText().toString().equals("") && !home_num.getText().toString().equals(""))
				{
					Show_Alert(txt_phone[language] ,alert_m_h[language]);
				}
				else if(phone_num.getText().toString().equals(office_num.getText().toString()) && !phone_num.getText().toString().equals("") && !office_num.getText().toString().equals(""))
				{
					Show_Alert(txt_phone[language] ,alert_m_o[language]);
				}
				else if(home_num.getText().toString().equals(office_num.getText().toString()) && !office_num.getText().toString().equals("") && !home_num.getText().toString().equals(""))
				{
					Show_Alert(txt_phone[language] ,alert_h_o[language]);
				}else {
					// Each non-empty number adds one to count when AM.IsExist reports it for this
					// item_id, so count ranges from 0 to 3.
					if (!phone_num.getText().toString().equals("")) {
						check = true;
						if (AM.IsExist(phone_num.getText().toString(),item_id)) {
							count++;
						}
					}
					if (!home_num.getText().toString().equals("")) {
						check = true;
						if (AM.IsExist(home_num.getText().toString(),item_id)) {
							count++;
						}
					}
					if (!office_num.getText().toString().equals("")) {
						check = true;
						if (AM.IsExist(office_num.getText().toString(),item_id)) {
							count++;
						}
					}
					// For example, name "Kim", a chosen nation, cell "123" and IsExist false give
					// check true and count 0, so the entry is saved. Clearing the name instead
					// shows alert_empty.
					if (!name.getText().toString().equals("") && check && nation_id != -1 && count <= 0) {
						if (flag[0].equals("0") || flag[0].equals("1")) {
							AM.SaveAddress(nation_id, name.getText()
									.toString(), phone_num.getText().toString(),
									home_num.getText().toString(), office_num
											.getText().toString(), memo.getText()
											.toString());
							finish();
						}
						else {
							AM.UpdateAddress(nation_id, flag[1],name.getText()
									.toString(), phone_num.getText().toString(),
									home_num.getText().toString(), office_num
											.getText().toString(), memo.getText()
											.toString());
							finish();
						}
					} else {
						// An existing number is reported ahead of missing fields, even when both
						// problems apply.
						if (count > 0) {
							Show_Alert("Error",alert_already[language]);
						} else {
							Show_Alert("Error",alert_empty[language]);
						}
					}
				}
			}
		});
		/*
		 * 끝
		 */
		
		/*
		 * flag 값에 따른 텍스트 세팅
		 * flag[0]이 1이면 통화기록 항목, 2이면 주소록 항목의 값으로 채운다.
		 * flag[1]은 해당 항목의 키이다.
		 */
		if(flag[0].equals("1"))
		{
			// The call-log nation name is turned into an id and back into a name, so the button
			// shows NationHelper's name for that id. item_id stays empty.
			CLitem =  CM.GetItem(flag[1]); 
			item_id="";
			nation_id = Nh.GetIdfromName(CLitem.getNation_nm());
			nation_select.setText(Nh.GetNamefromId(nation_id));
			name.setText(CLitem.getPhone_name());
			phone_num.setText(CLitem.getPhone_numb());
		}
		else if (flag[0].equals("2")) {
			ADitem = AM.GetItem(flag[1]);
			// The id is kept as a string so IsExist can be given this record's id.
			item_id=ADitem.getId()+"";
			 // The nation is taken from the first non-empty name in the order home, office, phone.
			 // If all three are null or empty, nation_id stays -1 and the user must pick one
			 // before saving.
			 if(ADitem.getHome_nation_nm()!=null && !ADitem.getHome_nation_nm().equals(""))
				 nation_id = Nh.GetIdfromName(ADitem.getHome_nation_nm());
			 else if(ADitem.getOffice_nation_nm()!=null && !ADitem.getOffice_nation_nm().equals(""))
				 nation_id = Nh.GetIdfromName(ADitem.getOffice_nation_nm());
			 else if(ADitem.getPhone_nation_nm()!=null && !ADitem.getPhone_nation_nm().equals(""))
				 nation_id = Nh.GetIdfromName(ADitem.getPhone_nation_nm());
				nation_select.setText(Nh.GetNamefromId(nation_id));
				name.setText(ADitem.getPhone_name());
				// Null numbers are skipped, so those fields keep the empty text set earlier.
				if(ADitem.getHome_numb()!=null) 
					home_num.setText(ADitem.getHome_numb());
				if(ADitem.getOffice_numb()!=null)
					office_num.setText(ADitem.getOffice_numb());
				if(ADitem.getPhone_numb()!=null)
					phone_num.setText(ADitem.getPhone_numb());
				memo.setText(ADitem.getMemo());
		}
		/*
		 * 끝
		 */
	}
	
	/*
	 * 국가 선택한 값 가져오는 부분
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Requests other than 1 are ignored.
		switch (requestCode) {
		case 1:
			// Only RESULT_FIRST_USER carries a selection. If the "Id" extra is missing, nation_id
			// becomes 0, not -1, so the nation check in the OK handler passes.
			if ( resultCode == RESULT_FIRST_USER ) 
			{
				// Only a RESULT_FIRST_USER result carries a selection, so other result codes leave
				// the current nation and button text unchanged.
				nation_id = data.getIntExtra("Id", 0);
				nation_select.setText(Nh.GetNamefromId(nation_id));
			}
			break;
		default:
			break;
		}
	}
	
	/*
	 * 알렛창 출력하는 함수
	 */
	void Show_Alert(String title, String content) {
		// Used for every validation message. The close button label follows the language setting
		// and only dismisses the dialog, so the form stays as entered.
		new AlertDialog.Builder(AddressEdit.this).setTitle(title)
				.setMessage(content)
				.setPositiveButton(close_txt[language],
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}
}
