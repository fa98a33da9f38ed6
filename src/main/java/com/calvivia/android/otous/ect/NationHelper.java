/*
 * Stores a fixed table of fifteen countries as parallel arrays, where an id from 0 to 14 selects
 * the same country in each: names in four languages, Korean capital, dialing code, wireless flag,
 * GMT offset and flag drawable. Id getters index the arrays directly, so an out-of-range id throws
 * ArrayIndexOutOfBoundsException whenever an array is read. Reverse lookups compare with
 * String.equals in id order, stop at the first match and return -1 otherwise. The language option
 * given at construction picks the name array for GetNamefromId and GetIdfromName; the other
 * lookups ignore it. Editing one array requires the same length and order in all.
 */
package com.calvivia.android.otous.ect;

import android.content.Context;

import com.calvivia.android.otous.R;

/**
 * 국가 정보를 불러오는 class.
 * <p/>
 * 대상 국가에 대해서 국가 명, 국가 번호, 무선 지원 유무, 국가별 시간, 국기 를 제공 합니다.
 */
public class NationHelper {

    /**
     * context 정보
     */
    Context context;

    /**
     * Both arguments are stored unchanged; option is read as 0 Korean, 1 English, 2 Chinese or 3
     * Japanese, and no check is made, so another value only shows up later as a null name or a -1
     * id.
     */
    public NationHelper(Context context, int option) {
        this.context = context;
        // Nation_option is assigned only here in this class, so the language stays fixed for the
        // helper's life; another language means building another helper.
        this.Nation_option = option;
    }

    /**
     * option (0.한국어 1.영어 2.중국어 3. 일본어)
     */
    int Nation_option;

    /**
     * 국가 명 한국어
     */
    final String[] Nation_kr = {"네덜란드", "대만", "독일", "말레이시아", "미국", "싱가폴", "영국", "이탈리아", "일본", "중국",
            "캐나다", "태국", "프랑스", "호주", "홍콩"};


    /**
     * 수도 명 한국어
     */
    final String[] Capital_kr = {"암스테르담", "타이베이", "베를린", "쿠알라룸푸르", "워싱턴", "싱가포르", "런던", "로마", "동경", "북경", "오타와",
            "방콕", "파리", "캔버라", "홍콩"};


    /**
     * 국가 명 영어
     */
    final String[] Nation_en = {" Netherlands", "Taiwan", " Germany", "Malaysia", "America", "Singapore", "U.K",
            " Italy", "Japan", "China", "Canada", "Thailand", " France", " Australia", "Hongkong"};

    /**
     * 국가 명 중국어
     */
    final String[] Nation_ch = {"荷蘭", "台灣", "德國", "馬來西亞", "美國", "新加坡", "英國", "意大利", "日本", "中國", "加拿大", "泰國",
            "法國", "澳大利亞", "香港"};


    /**
     * 국가 명 일본어
     */
    final String[] Nation_jp = {"オランダ", "台灣", "ドイツ", "マレ一シア", "アメリカ", "シンガポ一ル", "英國", "イタリア", "日本", "中國",
            "カナダ", "タイ", "フランス", "オ一ストラリア", "香港"};


    /**
     * 국가 전화번호
     */
    final String[] Nation_num = {"31", "886", "49", "60", "1", "65", "44", "39", "81", "86", "1", "66", "33", "61",
            "852"};

    /**
     * 무선 지원 유무
     */
    final boolean[] Wireless = {false, false, false, false, true, true, false, false, false, true, true, true, false,
            false, true};

    /**
     * 국가별 시간 정보
     */
    final String[] Nation_time = {"GMT+01:00", "GMT+08:00", "GMT+01:00", "GMT+08:00", "GMT-05:00", "GMT+08:00",
            "GMT", "GMT+01:00", "GMT+09:00", "GMT+08:00", "GMT-05:00", "GMT+07:00", "GMT+01:00", "GMT+11:00",
            "GMT+08:00"};

    /**
     * 국기 정보
     */
    final int[] Flag = {R.drawable.netherlands, R.drawable.taiwan, R.drawable.germany, R.drawable.malaysia,
            R.drawable.usa, R.drawable.singapore, R.drawable.uk, R.drawable.italy, R.drawable.japan, R.drawable.china,
            R.drawable.canada, R.drawable.thailand, R.drawable.france, R.drawable.australia, R.drawable.hongkong};

    public String GetNamefromId(int id) {
        // Stays null when the option is none of 0 to 3, so callers get null rather than an
        // exception for an unknown language.
        String returnname = null;
        if (this.Nation_option == 0) {
            // Example: with option 1, id 9 reads Nation_en[9] and returns "China"; with option 0
            // the same id gives "중국".
            returnname = this.Nation_kr[id];
        } else if (this.Nation_option == 1) {
            // Some English entries begin with a space, as " Netherlands" at id 0, and the value is
            // returned with that space as stored.
            returnname = this.Nation_en[id];
        } else if (this.Nation_option == 2) {
            returnname = this.Nation_ch[id];
        } else if (this.Nation_option == 3) {
            returnname = this.Nation_jp[id];
        }
        // With an option outside 0 to 3 no array is read, so even an out-of-range id returns null
        // instead of throwing.
        return returnname;
    }

    public String GetNumberfromId(int id) {
        // Returns the dialing code as a plain digit string with no plus sign; ids 4 and 10 both
        // give "1".
        return Nation_num[id];
    }

    public boolean GetWirelessfromId(int id) {
        // True for ids 4, 5, 9, 10, 11 and 14 in the table, false for the rest.
        return Wireless[id];
    }

    public int GetflagfromId(int id) {
        // Returns an R.drawable resource id, to be resolved through the Context's resources, not
        // the image itself.
        return Flag[id];
    }

    public String GetTimefromId(int id) {
        // Returns a fixed offset in "GMT+hh:mm" form, such as "GMT+09:00" for id 8;
        // TimeZone.getTimeZone accepts this custom ID form, and a fixed offset carries no
        // daylight-saving change.
        return Nation_time[id];
    }

    /**
     * To get nation capital name by id.
     */
    public String GetCapitalfromId(int id) {
        // Only the Korean capital array exists, so the result is Korean whatever option was given;
        // id 14 returns the same text as its Korean country name.
        return Capital_kr[id];
    }

    public int GetflagfromNum(String num) {
        // -1 is the no-match result and is not a drawable id, so callers should test for it before
        // loading an image.
        int returnImg = -1;

        // A null num throws NullPointerException here, because equals is called on the argument
        // rather than on the table entry; an empty or unlisted code falls through every branch and
        // keeps -1.
        if (num.equals(this.Nation_num[0])) {
            returnImg = Flag[0];

        } else if (num.equals(this.Nation_num[1])) {
            returnImg = Flag[1];
        } else if (num.equals(this.Nation_num[2])) {
            returnImg = Flag[2];
        } else if (num.equals(this.Nation_num[3])) {
            returnImg = Flag[3];
        } else if (num.equals(this.Nation_num[4])) {
            // Codes are tried in id order and the first hit wins; "1" is also stored at id 10, and
            // it resolves here to Flag[4].
            returnImg = Flag[4];
        } else if (num.equals(this.Nation_num[5])) {
            returnImg = Flag[5];
        } else if (num.equals(this.Nation_num[6])) {
            returnImg = Flag[6];
        } else if (num.equals(this.Nation_num[7])) {
            returnImg = Flag[7];
        } else if (num.equals(this.Nation_num[8])) {
            returnImg = Flag[8];
        } else if (num.equals(this.Nation_num[9])) {
            returnImg = Flag[9];
        } else if (num.equals(this.Nation_num[10])) {
            returnImg = Flag[10];
        } else if (num.equals(this.Nation_num[11])) {
            returnImg = Flag[11];
        } else if (num.equals(this.Nation_num[12])) {
            returnImg = Flag[12];
        } else if (num.equals(this.Nation_num[13])) {
            returnImg = Flag[13];
        } else if (num.equals(this.Nation_num[14])) {
            returnImg = Flag[14];
        }
        // Example: "852" matches only at id 14 and returns Flag[14]; "82" matches nothing and
        // returns -1.
        return returnImg;
    }

    public int GetflagfromName(String name) {
        // Unlike GetIdfromName, this search ignores Nation_option and tries Korean, English,
        // Chinese and Japanese names in that order, so a name in any of the four languages finds
        // its flag.
        int returnImg = -1;

        // A null name throws NullPointerException on this first equals.
        if (name.equals(this.Nation_kr[0])) {
            returnImg = Flag[0];
        } else if (name.equals(this.Nation_kr[1])) {
            returnImg = Flag[1];
        } else if (name.equals(this.Nation_kr[2])) {
            returnImg = Flag[2];
        } else if (name.equals(this.Nation_kr[3])) {
            returnImg = Flag[3];
        } else if (name.equals(this.Nation_kr[4])) {
            returnImg = Flag[4];
        } else if (name.equals(this.Nation_kr[5])) {
            returnImg = Flag[5];
        } else if (name.equals(this.Nation_kr[6])) {
            returnImg = Flag[6];
        } else if (name.equals(this.Nation_kr[7])) {
            returnImg = Flag[7];
        } else if (name.equals(this.Nation_kr[8])) {
            returnImg = Flag[8];
        } else if (name.equals(this.Nation_kr[9])) {
            returnImg = Flag[9];
        } else if (name.equals(this.Nation_kr[10])) {
            returnImg = Flag[10];
        } else if (name.equals(this.Nation_kr[11])) {
            returnImg = Flag[11];
        } else if (name.equals(this.Nation_kr[12])) {
            returnImg = Flag[12];
        } else if (name.equals(this.Nation_kr[13])) {
            returnImg = Flag[13];
        } else if (name.equals(this.Nation_kr[14])) {
            returnImg = Flag[14];
        } else if (name.equals(this.Nation_en[0])) {
            // English comparison is exact and case-sensitive, so "Germany" without the leading
            // space stored at id 2 matches no entry and ends with -1.
            returnImg = Flag[0];
        } else if (name.equals(this.Nation_en[1])) {
            returnImg = Flag[1];
        } else if (name.equals(this.Nation_en[2])) {
            returnImg = Flag[2];
        } else if (name.equals(this.Nation_en[3])) {
            returnImg = Flag[3];
        } else if (name.equals(this.Nation_en[4])) {
            returnImg = Flag[4];
        } else if (name.equals(this.Nation_en[5])) {
            returnImg = Flag[5];
        } else if (name.equals(this.Nation_en[6])) {
            returnImg = Flag[6];
        } else if (name.equals(this.Nation_en[7])) {
            returnImg = Flag[7];
        } else if (name.equals(this.Nation_en[8])) {
            returnImg = Flag[8];
        } else if (name.equals(this.Nation_en[9])) {
            returnImg = Flag[9];
        } else if (name.equals(this.Nation_en[10])) {
            returnImg = Flag[10];
        } else if (name.equals(this.Nation_en[11])) {
            returnImg = Flag[11];
        } else if (name.equals(this.Nation_en[12])) {
            returnImg = Flag[12];
        } else if (name.equals(this.Nation_en[13])) {
            returnImg = Flag[13];
        } else if (name.equals(this.Nation_en[14])) {
            returnImg = Flag[14];
        } else if (name.equals(this.Nation_ch[0])) {
            // Several Chinese and Japanese names are identical, as "台灣" at id 1 or "日本" at id 8;
            // each such pair sits at the same id, so whichever list matches first the flag is the
            // same.
            returnImg = Flag[0];
        } else if (name.equals(this.Nation_ch[1])) {
            returnImg = Flag[1];
        } else if (name.equals(this.Nation_ch[2])) {
            returnImg = Flag[2];
        } else if (name.equals(this.Nation_ch[3])) {
            returnImg = Flag[3];
        } else if (name.equals(this.Nation_ch[4])) {
            returnImg = Flag[4];
        } else if (name.equals(this.Nation_ch[5])) {
            returnImg = Flag[5];
        } else if (name.equals(this.Nation_ch[6])) {
            returnImg = Flag[6];
        } else if (name.equals(this.Nation_ch[7])) {
            returnImg = Flag[7];
        } else if (name.equals(this.Nation_ch[8])) {
            returnImg = Flag[8];
        } else if (name.equals(this.Nation_ch[9])) {
            returnImg = Flag[9];
        } else if (name.equals(this.Nation_ch[10])) {
            returnImg = Flag[10];
        } else if (name.equals(this.Nation_ch[11])) {
            returnImg = Flag[11];
        } else if (name.equals(this.Nation_ch[12])) {
            returnImg = Flag[12];
        } else if (name.equals(this.Nation_ch[13])) {
            returnImg = Flag[13];
        } else if (name.equals(this.Nation_ch[14])) {
            returnImg = Flag[14];
        } else if (name.equals(this.Nation_jp[0])) {
            // Japanese names are reached only after the Chinese list misses, so a shared name such
            // as "香港" is already resolved by the Chinese branch at id 14.
            returnImg = Flag[0];
        } else if (name.equals(this.Nation_jp[1])) {
            returnImg = Flag[1];
        } else if (name.equals(this.Nation_jp[2])) {
            returnImg = Flag[2];
        } else if (name.equals(this.Nation_jp[3])) {
            returnImg = Flag[3];
        } else if (name.equals(this.Nation_jp[4])) {
            returnImg = Flag[4];
        } else if (name.equals(this.Nation_jp[5])) {
            returnImg = Flag[5];
        } else if (name.equals(this.Nation_jp[6])) {
            returnImg = Flag[6];
        } else if (name.equals(this.Nation_jp[7])) {
            returnImg = Flag[7];
        } else if (name.equals(this.Nation_jp[8])) {
            returnImg = Flag[8];
        } else if (name.equals(this.Nation_jp[9])) {
            returnImg = Flag[9];
        } else if (name.equals(this.Nation_jp[10])) {
            returnImg = Flag[10];
        } else if (name.equals(this.Nation_jp[11])) {
            returnImg = Flag[11];
        } else if (name.equals(this.Nation_jp[12])) {
            returnImg = Flag[12];
        } else if (name.equals(this.Nation_jp[13])) {
            returnImg = Flag[13];
        } else if (name.equals(this.Nation_jp[14])) {
            returnImg = Flag[14];
        }
        // Example: "Thailand" misses all fifteen Korean entries, matches Nation_en[11] and returns
        // Flag[11].
        return returnImg;
    }

    public int GetIdfromName(String name) {
        // -1 marks a name not found in the active language, including a valid name from another
        // language; for instance "Japan" with option 0 returns -1.
        int returnId = -1;

        // Only the name array for the constructor's option is searched; an option outside 0 to 3
        // skips every branch and returns -1 for any name.
        if (this.Nation_option == 0) {
            if (name.equals(Nation_kr[0])) {
                returnId = 0;
            } else if (name.equals(Nation_kr[1])) {
                returnId = 1;
            } else if (name.equals(Nation_kr[2])) {
                returnId = 2;
            } else if (name.equals(Nation_kr[3])) {
                returnId = 3;
            } else if (name.equals(Nation_kr[4])) {
                returnId = 4;
            } else if (name.equals(Nation_kr[5])) {
                returnId = 5;
            } else if (name.equals(Nation_kr[6])) {
                returnId = 6;
            } else if (name.equals(Nation_kr[7])) {
                returnId = 7;
            } else if (name.equals(Nation_kr[8])) {
                returnId = 8;
            } else if (name.equals(Nation_kr[9])) {
                returnId = 9;
            } else if (name.equals(Nation_kr[10])) {
                returnId = 10;
            } else if (name.equals(Nation_kr[11])) {
                returnId = 11;
            } else if (name.equals(Nation_kr[12])) {
                returnId = 12;
            } else if (name.equals(Nation_kr[13])) {
                returnId = 13;
            } else if (name.equals(Nation_kr[14])) {
                returnId = 14;
            }
        } else if (this.Nation_option == 1) {
            // The English list keeps leading spaces on ids 0, 2, 7, 12 and 13, so a name read back
            // from GetNamefromId matches while a trimmed one does not.
            if (name.equals(Nation_en[0])) {
                returnId = 0;
            } else if (name.equals(Nation_en[1])) {
                returnId = 1;
            } else if (name.equals(Nation_en[2])) {
                returnId = 2;
            } else if (name.equals(Nation_en[3])) {
                returnId = 3;
            } else if (name.equals(Nation_en[4])) {
                returnId = 4;
            } else if (name.equals(Nation_en[5])) {
                returnId = 5;
            } else if (name.equals(Nation_en[6])) {
                returnId = 6;
            } else if (name.equals(Nation_en[7])) {
                returnId = 7;
            } else if (name.equals(Nation_en[8])) {
                returnId = 8;
            } else if (name.equals(Nation_en[9])) {
                returnId = 9;
            } else if (name.equals(Nation_en[10])) {
                returnId = 10;
            } else if (name.equals(Nation_en[11])) {
                returnId = 11;
            } else if (name.equals(Nation_en[12])) {
                returnId = 12;
            } else if (name.equals(Nation_en[13])) {
                returnId = 13;
            } else if (name.equals(Nation_en[14])) {
                returnId = 14;
            }
        } else if (this.Nation_option == 2) {
            // Comparison is per character, so a simplified form such as 中国 does not match the
            // stored 中國.
            if (name.equals(Nation_ch[0])) {
                returnId = 0;
            } else if (name.equals(Nation_ch[1])) {
                returnId = 1;
            } else if (name.equals(Nation_ch[2])) {
                returnId = 2;
            } else if (name.equals(Nation_ch[3])) {
                returnId = 3;
            } else if (name.equals(Nation_ch[4])) {
                returnId = 4;
            } else if (name.equals(Nation_ch[5])) {
                returnId = 5;
            } else if (name.equals(Nation_ch[6])) {
                returnId = 6;
            } else if (name.equals(Nation_ch[7])) {
                returnId = 7;
            } else if (name.equals(Nation_ch[8])) {
                returnId = 8;
            } else if (name.equals(Nation_ch[9])) {
                returnId = 9;
            } else if (name.equals(Nation_ch[10])) {
                returnId = 10;
            } else if (name.equals(Nation_ch[11])) {
                returnId = 11;
            } else if (name.equals(Nation_ch[12])) {
                returnId = 12;
            } else if (name.equals(Nation_ch[13])) {
                returnId = 13;
            } else if (name.equals(Nation_ch[14])) {
                returnId = 14;
            }
        } else if (this.Nation_option == 3) {
            if (name.equals(Nation_jp[0])) {
                returnId = 0;
            } else if (name.equals(Nation_jp[1])) {
                returnId = 1;
            } else if (name.equals(Nation_jp[2])) {
                returnId = 2;
            } else if (name.equals(Nation_jp[3])) {
                returnId = 3;
            } else if (name.equals(Nation_jp[4])) {
                returnId = 4;
            } else if (name.equals(Nation_jp[5])) {
                returnId = 5;
            } else if (name.equals(Nation_jp[6])) {
                returnId = 6;
            } else if (name.equals(Nation_jp[7])) {
                returnId = 7;
            } else if (name.equals(Nation_jp[8])) {
                returnId = 8;
            } else if (name.equals(Nation_jp[9])) {
                returnId = 9;
            } else if (name.equals(Nation_jp[10])) {
                returnId = 10;
            } else if (name.equals(Nation_jp[11])) {
                returnId = 11;
            } else if (name.equals(Nation_jp[12])) {
                returnId = 12;
            } else if (name.equals(Nation_jp[13])) {
                returnId = 13;
            } else if (name.equals(Nation_jp[14])) {
                returnId = 14;
            }
        }
        // Pairs with GetNamefromId: for options 0 to 3, GetIdfromName(GetNamefromId(i)) gives back
        // i for every i from 0 to 14, since no two entries within one language array are equal.
        return returnId;
    }

    public int GetIdfromNum(String num) {
        // Same first-match search as GetflagfromNum but returning the index; a null num throws
        // NullPointerException at the first equals.
        int returnId = -1;

        if (num.equals(Nation_num[0])) {
            returnId = 0;
        } else if (num.equals(Nation_num[1])) {
            returnId = 1;
        } else if (num.equals(Nation_num[2])) {
            returnId = 2;
        } else if (num.equals(Nation_num[3])) {
            returnId = 3;
        } else if (num.equals(Nation_num[4])) {
            // "1" stops here with id 4, so GetIdfromNum("1") returns 4 and not 10, and the entry
            // at id 10 is not reachable through its code.
            returnId = 4;
        } else if (num.equals(Nation_num[5])) {
            returnId = 5;
        } else if (num.equals(Nation_num[6])) {
            returnId = 6;
        } else if (num.equals(Nation_num[7])) {
            returnId = 7;
        } else if (num.equals(Nation_num[8])) {
            returnId = 8;
        } else if (num.equals(Nation_num[9])) {
            returnId = 9;
        } else if (num.equals(Nation_num[10])) {
            returnId = 10;
        } else if (num.equals(Nation_num[11])) {
            returnId = 11;
        } else if (num.equals(Nation_num[12])) {
            returnId = 12;
        } else if (num.equals(Nation_num[13])) {
            returnId = 13;
        } else if (num.equals(Nation_num[14])) {
            returnId = 14;
        }


        // Example: "66" matches Nation_num[11] and returns 11, after which GetNamefromId(11) under
        // option 1 gives "Thailand".
        return returnId;
    }


}
