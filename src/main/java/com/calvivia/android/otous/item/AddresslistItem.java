package com.calvivia.android.otous.item;

/**
 * 
 * @ClassName: AddresslistItem
 * @Description:주소록 페이지에 표현될 리스트 요소들을 담는 데이터 객체 로 사용한다.
 * 
 */
public class AddresslistItem {

	private int id = 0;

	private String phone_name = "";
	/** 전화번호 명 */

	private String phone_nation_cd = "";
	/** 휴대폰 국가 코드 */

	private String phone_nation_nm = "";
	/** 휴대폰 국가 명  */

	private String phone_numb = "";
	/** 휴대폰 번호 */

	private String home_nation_cd = "";
	/** 집 국가 코드 */

	private String home_nation_nm = "";
	/** 집 국가 명 */

	private String home_numb = "";
	/** 집 번호 */

	private String office_nation_cd = "";
	/** 사무실 국가 코드  */

	private String office_nation_nm = "";
	/** 사무실 국가 명 */

	private String office_numb = "";
	/** 사무실 번호 */

	private String group_name = "";
	/** 그룹명 */

	private String address = "";
	/**주소*/

	private String email = "";
	/**이메일*/

	private String messanger = "";
	/**메신저*/

	private String memo = "";
	/**메모*/

	private String master_numb = "";
	/**마스터 전화번호*/

	private boolean check_box = false;
	/** 체크버튼의 상태를 저장한다. */

	private boolean creat_flag = false;
	/**다이얼로그에 내용을 넣어야 하는 경우를 판단하기 위한 변수. */

	private boolean[] isflag = new boolean[3];
	/** 전화번호의 값이 있는 경우를 고려하기 위한 변수. */

	public int item_count = 0;
	/** 전화번호를 몆개 가지고 있는지 갯수를 저장한다. */

	private String[] dialog_content;
	/** 리스트 아이템을 롱프레스 하였을때 발생되는 다이얼로그에 사용된다. */

	private String[] phone_nums;
	/** 리스트 아이템을 롱프레스 하였을때 발생되는 다이얼로그에 사용된다. */

	private String[] nation_cds;
	/** 리스트 아이템을 롱프레스 하였을때 발생되는 다이얼로그에 사용된다. */

	private String[] nation_names;
	/** 리스트 아이템을 롱프레스 하였을때 발생되는 다이얼로그에 사용된다. */

	public AddresslistItem() {

	}

	/**
	 * 주소록의 아이디 를 얻어오기 위한 함수 . 
	 */
	public int getId() {
		return id;
	}

	/**
	 * id를 설정한다.
	 */
	public void setId(int num) {
		id = num;
	}

	/**
	 * 전화번호 명 을 얻기위한 함수 . 
	 */
	public String getPhone_name() {
		return phone_name;
	}

	/**
	 * 전화번호 명을 설정한다.
	 */
	public void setPhone_name(String name) {
		phone_name = name;
	}

	/**
	 * 휴대폰 국가 코드 를 얻기위한 함수 . 
	 */
	public String getPhone_nation_cd() {
		return phone_nation_cd;
	}

	/**
	 * 휴대폰 국가 코드를 설정한다.
	 */
	public void setPhone_nation_cd(String cd) {
		phone_nation_cd = cd;
	}

	/**
	 * 휴대폰 국가 명을 얻기위한 함수 .
	 */
	public String getPhone_nation_nm() {
		return phone_nation_nm;
	}

	/**
	 * 휴대폰 국가 명을 설정한다.
	 */
	public void setPhone_nation_nm(String nm) {
		phone_nation_nm = nm;
	}

	/**
	 * 휴대폰 번호 를 얻기위한 함수 . 
	 */
	public String getPhone_numb() {
		return phone_numb;
	}

	/**
	 * 휴대폰 번호를 설정한다.
	 */
	public void setPhone_numb(String numb) {
		phone_numb = numb;
	}

	/**
	 * 집 국가 코드 를 얻기위한 함수 . 
	 */
	public String getHome_nation_cd() {
		return home_nation_cd;
	}

	/**
	 * 집 국가 코드를 설정한다.
	 */
	public void setHome_nation_cd(String cd) {
		home_nation_cd = cd;
	}

	/**
	 * 집 국가 명을 얻기위한 함수 .
	 */
	public String getHome_nation_nm() {
		return home_nation_nm;
	}

	/**
	 * 집 국가 명을 설정한다.
	 */
	public void setHome_nation_nm(String nm) {
		home_nation_nm = nm;
	}

	/**
	 * 집 번호 를 얻기위한 함수 . 
	 */
	public String getHome_numb() {
		return home_numb;
	}

	/**
	 * 집 번호를 설정한다.
	 */
	public void setHome_numb(String numb) {
		home_numb = numb;
	}

	/**
	 * 사무실 국가 코드 를 얻기위한 함수 . 
	 */
	public String getOffice_nation_cd() {
		return office_nation_cd;
	}

	/**
	 * 사무실 국가 코드를 설정한다.
	 */
	public void setOffice_nation_cd(String cd) {
		office_nation_cd = cd;
	}

	/**
	 * 사무실 국가 명을 얻기위한 함수 .
	 */
	public String getOffice_nation_nm() {
		return office_nation_nm;
	}

	/**
	 * 사무실 국가 명을 설정한다.
	 */
	public void setOffice_nation_nm(String nm) {
		office_nation_nm = nm;
	}

	/**
	 * 사무실 번호 를 얻기위한 함수 . 
	 */
	public String getOffice_numb() {
		return office_numb;
	}

	/**
	 * 사무실 번호를 설정한다.
	 */
	public void setOffice_numb(String numb) {
		office_numb = numb;
	}

	/**
	 * 그룹 명 을 얻기위한 함수 . 
	 */
	public String getGroup_name() {
		return group_name;
	}

	/**
	 * 그룹 명을 설정한다.
	 */
	public void setGroup_name(String name) {
		group_name = name;
	}

	/**
	 * 주소 를 얻기위한 함수 . 
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 주소를 설정한다.
	 */
	public void setAddress(String addr) {
		address = addr;
	}

	/**
	 * 이메일 를 얻기위한 함수 . 
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 이메일을 설정한다.
	 */
	public void setEmail(String mail) {
		email = mail;
	}

	/**
	 * 메신저 를 얻기위한 함수 . 
	 */
	public String getMessanger() {
		return messanger;
	}

	/**
	 * 메신저를 설정한다.
	 */
	public void setMessanger(String messenger) {
		messanger = messenger;
	}

	/**
	 * 메모 를 얻기위한 함수 . 
	 */
	public String getMemo() {
		return memo;
	}

	/**
	 * 메모를 설정한다.
	 */
	public void setMemo(String text) {
		memo = text;
	}

	/**
	 * 마스터 전화번호 를 얻기위한 함수 . 
	 */
	public String getMaster_numb() {
		return master_numb;
	}

	/**
	 * 마스터 전화번호를 설정한다.
	 */
	public void setMaster_numb(String numb) {
		master_numb = numb;
	}

	/**
	 * 체크박스의 선택 상태를 저장한다.
	 */
	public void setCheck_box(boolean check) {
		check_box = check;
	}

	/**
	 * 체크박스의 현재 상태를 얻어온다.
	 */
	public boolean getCheck_box() {

		return check_box;
	}

	/**
	 * 롱프레스 다이얼로그를 처리하기 위해 필요한 데이터를 미리 만들어 놓는다.
	 * 각 다이얼로그에 표현될 문자형 데이터를 지정하고 다음 에 이 함수가 호출되면 기존의 데이터를 사용하기 위해
	 * 한번만 수행했음을 알리기 위한 creat_flag 라는 변수를 사용한다.
	 * @param language 언어 인덱스
	 */
	public void setItem(int language) {

		String[] txt_mobile = { "휴대폰", "Cell Phone", "手機", "携帯電話" };
		String[] txt_home = { "집", "Home", "首頁", "ホ一ム" };
		String[] txt_office = { "회사", "Office", "辦公室", "オフィス" };

		if (creat_flag == false) {

			phone_nums = new String[3];
			nation_cds = new String[3];
			nation_names = new String[3];

			if (phone_numb != null && !phone_numb.equals("")) {
				isflag[0] = true;
				phone_nums[item_count] = phone_numb;
				nation_cds[item_count] = phone_nation_cd;
				nation_names[item_count] = phone_nation_nm;
				item_count++;
			}

			if (home_numb != null && !home_numb.equals("")) {
				isflag[1] = true;
				phone_nums[item_count] = home_numb;
				nation_cds[item_count] = home_nation_cd;
				nation_names[item_count] = home_nation_nm;
				item_count++;
			}

			if (office_numb != null && !office_numb.equals("")) {
				isflag[2] = true;
				phone_nums[item_count] = office_numb;
				nation_cds[item_count] = office_nation_cd;
				nation_names[item_count] = office_nation_nm;
				item_count++;
			}

			dialog_content = new String[item_count];

			for (int i = 0; i < item_count; i++) {

				if (isflag[0] == true) {
					dialog_content[i] = txt_mobile[language] + ") " + phone_numb;
					isflag[0] = false;

				} else if (isflag[1] == true) {
					dialog_content[i] = txt_home[language] + ") " + home_numb;
					isflag[1] = false;

				} else if (isflag[2] == true) {
					dialog_content[i] = txt_office[language] + ") " + office_numb;
					isflag[2] = false;

				}

			}
			creat_flag = true;
		}
	}

	/**
	 * 리스트 아이템이 가지고 있는 전화번호 배열을 반환한다.
	 */

	public String[] getNumbers() {

		return phone_nums;
	}

	/**
	 * 전화번호의 갯수만큼 국가 코드 정보를 가지고 있는 문자형 배열을 반환한다.
	 */

	public String[] getNation_cds() {

		return nation_cds;
	}

	/**
	 * 전화번호의 갯수만큼 국가 명 정보를 가지고 있는 문자형 배열을 반환한다.
	 */

	public String[] getNation_names() {

		return nation_names;
	}

	/**
	 * 다이얼로그에 표시될 전화번호 정보를 가지고 있는 배열을 반환한다.
	 */
	public String[] getContent() {

		return dialog_content;
	}

}
