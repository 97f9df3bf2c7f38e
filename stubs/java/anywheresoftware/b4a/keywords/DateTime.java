/*
 * Stand-in for B4A's runtime (anywheresoftware.b4a, not served by any registry), written for this
 * project from its callers: the clock and dates as text.
 */
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static String getDateFormat() {
        return dateFormat;
    }

    public static void setDateFormat(String format) {
        dateFormat = format;
    }

    public static String Date(long ticks) {
        return new SimpleDateFormat(dateFormat, java.util.Locale.US).format(new java.util.Date(ticks));
    }
}
