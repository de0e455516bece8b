package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The day of a time in milliseconds, e.g. "1700000000000" gives "2023-11-15" (local time).
     */
    public static String formatDate(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }
}
