/*
 * Formats a chat message time relative to the device's current date and default time zone,
 * checking the newest case first and the oldest last.
 */
package com.velvitor.gongchengfuwu.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeConvertUtil {

    /**
     * 聊天时间显示: today "HH:mm", yesterday "昨天", this year "MM-dd", otherwise "yyyy-MM-dd".
     * Apart from today, the time of day is appended only when mustIncludeTime is true.
     */
    public static String getTimeStringAutoShort2(Date srcDate, boolean mustIncludeTime) {
        Calendar src = Calendar.getInstance();
        src.setTime(srcDate);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls back across month and year boundaries, so yesterday is correct on the
        // first day of a month or year.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(srcDate);
        String suffix = mustIncludeTime ? " " + time : "";
        // The same-day check runs first, so a message from today shows only its time, whatever
        // mustIncludeTime is.
        if (isSameDay(src, today)) {
            return time;
        }
        if (isSameDay(src, yesterday)) {
            return "昨天" + suffix;
        }
        // A message from earlier this year with mustIncludeTime shows month-day, a space, then
        // HH:mm.
        if (src.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(srcDate) + suffix;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(srcDate) + suffix;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Comparing the year and the day of the year is enough, because both calendars use the
        // same default time zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
