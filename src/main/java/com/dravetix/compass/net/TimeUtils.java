/*
 * Formats times for display: a timestamp by a pattern in the default locale, and a duration as
 * hours, minutes and seconds.
 */
package com.dravetix.compass.net;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String dateToString(long time, String pattern) {
        // A new formatter per call avoids sharing SimpleDateFormat's mutable state between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Elapsed milliseconds as hh:mm:ss; for example, 3723000 gives 01:02:03.
     */
    public static String getGapTimeStr(long ms) {
        long seconds = ms / 1000;
        // Hours do not wrap at 24, so 90000000 gives 25:00:00. Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
