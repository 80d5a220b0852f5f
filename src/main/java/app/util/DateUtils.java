package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts as the server and the pickers use them: dates "yyyy-MM-dd", times
 * "yyyy-MM-dd HH:mm:ss", months "yyyy-MM". Comparisons accept any of these shapes; a date without
 * a time counts as its midnight.
 */
public class DateUtils {

    public static final String DATE = "yyyy-MM-dd";
    public static final String TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String MINUTE = "yyyy-MM-dd HH:mm";
    public static final String MONTH = "yyyy-MM";

    private static final String[] PARSE_PATTERNS = {TIME, MINUTE, DATE, MONTH};

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Reads a date text in one of the shapes above; null when it is empty or has another shape.
     */
    private static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        text = text.trim();
        for (String pattern : PARSE_PATTERNS) {
            if (text.length() != pattern.length()) {
                continue;
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static String formatDate(Date date) {
        return date == null ? "" : format(date, DATE);
    }

    /**
     * Keeps the date part of a server time, for example "2021-03-05 08:00:00" gives
     * "2021-03-05". Null gives "", shorter texts are returned as they are.
     */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return time.length() > DATE.length() ? time.substring(0, DATE.length()) : time;
    }

    public static String formatDate(long millis) {
        return format(new Date(millis), DATE);
    }

    /**
     * Server time to minutes, for example "2021-03-05 08:00:00" gives "2021-03-05 08:00".
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return time.length() > MINUTE.length() ? time.substring(0, MINUTE.length()) : time;
    }

    public static String formatTime(long millis) {
        return format(new Date(millis), MINUTE);
    }

    /**
     * 预产期: the date part of the server time.
     */
    public static String formatDueDate(String time) {
        return formatDate(time);
    }

    /**
     * The eight birth digits of an id number, for example "19900101", as "1990-01-01". Other
     * lengths are returned as they are.
     */
    public static String formatBirthday(String digits) {
        if (digits == null || digits.length() != 8) {
            return digits;
        }
        return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8);
    }

    /** Today, "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format(new Date(), DATE);
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format(new Date(), TIME);
    }

    /** This month, "yyyy-MM". */
    public static String getCurrentMonth() {
        return format(new Date(), MONTH);
    }

    /** Today, "yyyy-MM-dd". */
    public static String getToday() {
        return getCurrentDate();
    }

    /** Milliseconds since 1970 as text, for unique file names. */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Number of days of a month; month runs from 1 (January) to 12.
     */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * True when first is strictly earlier than second. False when either cannot be read.
     */
    public static boolean isBefore(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        return a != null && b != null && a.before(b);
    }

    public static boolean isEarlierThan(String first, String second) {
        return isBefore(first, second);
    }

    /**
     * True when the date lies before today's date (today itself is not before today).
     */
    public static boolean isBeforeToday(String time) {
        return isBefore(time, getToday());
    }

    /**
     * True when start is not later than end, so start to end is a valid range. False when
     * either cannot be read.
     */
    public static boolean isValidRange(String start, String end) {
        Date a = parse(start);
        Date b = parse(end);
        return a != null && b != null && !a.after(b);
    }
}
