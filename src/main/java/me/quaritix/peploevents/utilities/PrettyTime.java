/*
 * Turns a Date into a localized relative-time phrase. It checks whole days first, then whole
 * hours, then whole minutes. A null date, a date in the future, or a gap of at most
 * NOW_MINUTE_RANGE minutes reads as "now".
 */
package me.quaritix.peploevents.utilities;

import android.content.Context;

import java.util.Date;

import me.quaritix.peploevents.R;

public class PrettyTime {
    /**
     * These constants are ints. DAY_MILLIS is 86,400,000, which still fits in an int. The
     * divisions below are done on the long timeDiff.
     */
    private final static int MINUTE_MILLIS = 1000 * 60;
    private final static int HOUR_MILLIS = MINUTE_MILLIS * 60;
    private final static int DAY_MILLIS = HOUR_MILLIS * 24;
    /**
     * Whole minutes up to and including this value count as "now". With 2, a gap of 2 min 59 s
     * gives 2, which is "now", and 3 minutes gives minutes_ago.
     */
    private final static int NOW_MINUTE_RANGE = 2;

    public static String getPrettyString(Context context, Date date){
        if (date == null){
            return context.getString(R.string.pretty_time_now);
        }
        long timeDiff = new Date().getTime() - date.getTime();
        // Zero or negative differences mean the date is now or later, so no "ago" phrase is built.
        if (timeDiff <= 0){
            return context.getString(R.string.pretty_time_now);
        }

        int tempDeltaVal = 0;
        // Integer division truncates. A 47-hour gap is 169,200,000 ms divided by 86,400,000, which
        // gives 1, so it reads as one day ago.
        tempDeltaVal = (int)(timeDiff / DAY_MILLIS);
        if (tempDeltaVal > 0) {
            if (tempDeltaVal == 1) {
                return String.format(context.getString(R.string.pretty_time_day_ago));
            } else {
                return String.format(context.getString(R.string.pretty_time_days_ago), tempDeltaVal);
            }
        }
        // Reached only when the gap is under a day. A 90-minute gap is 5,400,000 divided by
        // 3,600,000, which gives 1, so the singular hour_ago string is used.
        tempDeltaVal = (int)(timeDiff / HOUR_MILLIS);
        if (tempDeltaVal > 0) {
            if (tempDeltaVal == 1) {
                return String.format(context.getString(R.string.pretty_time_hour_ago), tempDeltaVal);
            } else {
                return String.format(context.getString(R.string.pretty_time_hours_ago), tempDeltaVal);
            }
        }
        // Reached only when the gap is under an hour. A 5-minute gap gives 5 and is formatted into
        // minutes_ago.
        tempDeltaVal = (int)(timeDiff / MINUTE_MILLIS);
        if (tempDeltaVal <= NOW_MINUTE_RANGE) {
            return context.getString(R.string.pretty_time_now);
        } else {
            if (tempDeltaVal == 1) {
                return String.format(context.getString(R.string.pretty_time_minute_ago), tempDeltaVal);
            } else {
                return String.format(context.getString(R.string.pretty_time_minutes_ago), tempDeltaVal);
            }
        }
    }
}
