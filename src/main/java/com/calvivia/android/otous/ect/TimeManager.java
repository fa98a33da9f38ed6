package com.calvivia.android.otous.ect;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 시간정보를 불러오는 class.
 * <p/>
 * getCurrentDateTime() 현재시간 읽기  2013-01-18 21:30:00
 * getNationTime(String) 국가별 시간 HH:mm
 * getNationDate(String) 국가별 날짜 yyyy-MM-dd
 * getUseTime(int) 사용시간 MM:SS (getUseTime 03:30).
 */
public class TimeManager {

    private Calendar cal;
    private TimeZone tz;

    private int language;

    public TimeManager(int language) {
        this.language = language;
    }

    public String getCurrentDateTime() {
        Date today = new Date();
        Locale currentLocale = Locale.KOREA;
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // The formatter uses the device's default time zone, and the pattern contains only numeric
        // fields.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, currentLocale);
        return formatter.format(today);
    }


    /**
     * Indexed in the same language order as NationHelper's option: 0 Korean, 1 English, 2 Chinese,
     * 3 Japanese.
     */
    static final String[] min = {"분", "min", "分", "分"};
    static final String[] sec = {"초", "sec", "秒", "秒"};

    /**
     * 국가별 시간 정보를 표시하기 위하여 "HH:mm" 형식으로 표시하는 함수.
     *
     * @param Zone 국가명을 기준으로 한 Zone 정보 (ex.KST)
     */
    public String getNationTime(String Zone) {

        // An unrecognized ID makes TimeZone.getTimeZone fall back to GMT instead of failing. tz
        // and cal are shared fields replaced on every call.
        tz = TimeZone.getTimeZone(Zone);
        cal = new GregorianCalendar(tz);
        String time = "";


        // Pads hour and minute to two digits, so 9 and 5 give "09:05".
        if (cal.get(Calendar.HOUR_OF_DAY) < 10) time = "0";

        time = time + cal.get(Calendar.HOUR_OF_DAY) + ":";

        if (cal.get(Calendar.MINUTE) < 10) time = time + "0";

        time = time + cal.get(Calendar.MINUTE);

        return time;
    }

    /**
     * 국가별 날짜 정보를 표시하기 위하여 "yyyy-MM-dd" 형식으로 표시하는 함수.
     *
     * @param Zone 국가명을 기준으로 한 Zone 정보 (ex.KST)
     */
    public String getNationDate(String Zone) {

        tz = TimeZone.getTimeZone(Zone);
        cal = new GregorianCalendar(tz);
        String date = cal.get(Calendar.YEAR) + "-";

        // MONTH is zero-based, with January as 0. Adding 1 gives 1 to 12, and months below 10 are
        // padded, so 0 becomes "01".
        if ((cal.get(Calendar.MONTH) + 1 < 10)) date += "0";

        date += (cal.get(Calendar.MONTH) + 1) + "-";


        if (cal.get(Calendar.DAY_OF_MONTH) < 10) date += "0";

        date += cal.get(Calendar.DAY_OF_MONTH);

        return date;
    }

    /**
     * 초를 분초 형식으로 반환하는 함수. (ex: 1분 20초 = 01:20)
     *
     * @param iSeconds 초
     */
    public String getUseTime(int iSeconds) {

        // For 200 seconds: 200/60 = 3 and 200%60 = 20, giving "03:20". Minutes never roll into
        // hours, so 6000 gives "100:00".
        int iMinute = iSeconds / 60;
        int iSecond = iSeconds % 60;

        return (iMinute < 10 ? "0" + Integer.toString(iMinute) : Integer.toString(iMinute)) + ":"
                + (iSecond < 10 ? "0" + Integer.toString(iSecond) : Integer.toString(iSecond));
    }


}
