package com.calvivia.android.otous.item;

public class CalllogListItem {

	private int id = 0;
	/** id_num */

	private String phone_name = "";
	/** 전화번호 명 */

	private String phone_numb = "";
	/** 전화번호 */

	private String phone_kind = "";
	/** 전화번호. 타입. */

	private String nation_cd = "";
	/** 국가 코드. */

	private String nation_nm = "";
	/** 국가 명.  */

	private String call_start_time = "";
	/** 시작 시간. */

	private String call_end_time = "";
	/** 종료 시간. */

	private boolean check_box = false;
	/** 체크박스의 상태를 저장한다. */

	public CalllogListItem() {

	}

	/**
	 * 콜로그의 아이디 를 얻어오기 위한 함수 . 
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
	 * 전화번호 을 얻기위한 함수 . 
	 */
	public String getPhone_numb() {
		return phone_numb;
	}

	/**
	 * 전화번호을 설정한다.
	 */
	public void setPhone_numb(String numb) {
		phone_numb = numb;
	}

	/**
	 * 전화번호 타입 을 얻기위한 함수 . 
	 */
	public String getPhone_kind() {
		return phone_kind;
	}

	/**
	 * 전화번호 타입을 설정한다.
	 */
	public void setPhone_kind(String kind) {
		phone_kind = kind;
	}

	/**
	 * 국가 코드  을 얻기위한 함수 . 
	 */
	public String getNation_cd() {
		return nation_cd;
	}

	/**
	 * 국가 코드을 설정한다.
	 */
	public void setNation_cd(String cd) {
		nation_cd = cd;
	}

	/**
	 * 국가 명 을 얻기위한 함수 . 
	 */
	public String getNation_nm() {
		return nation_nm;
	}

	/**
	 * 국가 명을 설정한다.
	 */
	public void setNation_nm(String nm) {
		nation_nm = nm;
	}

	/**
	 * 시작 시간  을 얻기위한 함수 . 
	 */
	public String getCall_start_time() {
		return call_start_time;
	}

	/**
	 * 시작 시간을 설정한다.
	 */
	public void setCall_start_time(String time) {
		call_start_time = time;
	}

	/**
	 * 종료 시간  을 얻기위한 함수 . 
	 */
	public String getCall_end_time() {
		return call_end_time;
	}

	/**
	 * 종료 시간을 설정한다.
	 */
	public void setCall_end_time(String time) {
		call_end_time = time;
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

}
