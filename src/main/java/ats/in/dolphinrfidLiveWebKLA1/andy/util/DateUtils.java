/*
 * Returns a Calendar set to the current time in the given time zone.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.util;

import java.util.Calendar;
import java.util.TimeZone;

public class DateUtils {
    public static Calendar getCalendarWithTimeZone(TimeZone timeZone) {
        return Calendar.getInstance(timeZone);
    }
}
