/*
 * Turns calendar fields into English weekday and month names for display, and converts a minutes
 * and seconds pair into total seconds. initWeekData starts from separate year, month and day
 * numbers, getLocationDataNowDefault formats a Calendar the caller supplies, and LongParString
 * works on strings.
 */
package com.ralrilin.mobile.film.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DataUtil {

    public static String initWeekData(int year, int month, int day) {

        // month is taken as 1 to 12 here, since the pattern's MM reads 1 as January, unlike
        // Calendar.MONTH.
        String dateString = day + "/" + month + "/" + year;
        Date date = null;
        // The format is lenient by default, so an out-of-range day such as 32 rolls over into the
        // next month instead of failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the order of the branches
        // below.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String weekDataString = "";
        if (week == 1) {
            weekDataString = "Sunday";
        } else if (week == 2) {
            weekDataString = "Monday";
        } else if (week == 3) {
            weekDataString = "Tuesday";
        } else if (week == 4) {
            weekDataString = "Wednesday";
        } else if (week == 5) {
            weekDataString = "Thursday";
        } else if (week == 6) {
            weekDataString = "Friday";
        } else if (week == 7) {
            weekDataString = "Saturday";
        }
        Log.i("www", week + "//" + weekDataString);

        return weekDataString;
    }

    public static String getLocationDataNowDefault(Calendar calendar) {

        String weekDataStr = null;
        String monthName = null;

        String yearNumber = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so one is added to match the month names below.
        String monthNumber = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String weekNumber = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        String data = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        if ("1".equals(weekNumber)) {
            weekDataStr = "Sunday";
        } else if ("2".equals(weekNumber)) {
            weekDataStr = "Monday";
        } else if ("3".equals(weekNumber)) {
            weekDataStr = "Tuesday";
        } else if ("4".equals(weekNumber)) {
            weekDataStr = "Wednesday";
        } else if ("5".equals(weekNumber)) {
            weekDataStr = "Thursday";
        } else if ("6".equals(weekNumber)) {
            weekDataStr = "Friday";
        } else if ("7".equals(weekNumber)) {
            weekDataStr = "Saturday";
        }
        if (monthNumber.equals("1")) {
            monthName = "January";
        }
        if (monthNumber.equals("2")) {
            monthName = "February";
        }
        if (monthNumber.equals("3")) {
            monthName = "March";
        }
        if (monthNumber.equals("4")) {
            monthName = "April";
        }
        if (monthNumber.equals("5")) {
            monthName = "May";
        }
        if (monthNumber.equals("6")) {
            monthName = "June";
        }
        if (monthNumber.equals("7")) {
            monthName = "July";
        }
        if (monthNumber.equals("8")) {
            monthName = "August";
        }
        if (monthNumber.equals("9")) {
            monthName = "September";
        }
        if (monthNumber.equals("10")) {
            monthName = "October";
        }
        if (monthNumber.equals("11")) {
            monthName = "November";
        }
        if (monthNumber.equals("12")) {
            monthName = "December";
        }

        // Fields are joined with two spaces and a comma after the day, giving "<weekday>  <month>
        // <day>,  <year>".
        return weekDataStr + "  " + monthName + "  " + data + ",  " + yearNumber;

    }

	/**************run time branch 自定义时间8:20**************/
	public static Long LongParString(String min, String sec) {
		long seconds;
		// Colons are removed and the remaining digits are read as seconds.
		if (sec.contains(":")) {
			seconds = Long.parseLong(sec.replaceAll(":", ""));
		} else {
			seconds = Long.parseLong(sec);
		}
		long minutes = Long.parseLong(min);
		// Returns total seconds, e.g. min "8" and sec "20" give 60 * 8 + 20 = 500; text that is
		// not a number throws NumberFormatException.
		return 60 * minutes + seconds;
	}
}
