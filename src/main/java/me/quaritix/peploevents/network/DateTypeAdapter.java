/*
 * Converts the DateTime scalar string to and from java.util.Date, for example
 * "2027-03-01T09:30:00.000Z" to that instant in UTC.
 */
package me.quaritix.peploevents.network;

import com.apollographql.apollo.CustomTypeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the schema's DateTime scalar, an ISO 8601 UTC string, to and from java.util.Date.
 */
public class DateTypeAdapter implements CustomTypeAdapter<Date> {

    /**
     * A new formatter is built on every call because SimpleDateFormat keeps mutable state and must
     * not be shared across threads.
     */
    private static SimpleDateFormat newFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public Date decode(String value) {
        try {
            return newFormat().parse(value);
        } catch (ParseException e) {
            // Wraps the checked ParseException because decode declares no checked exceptions.
            throw new IllegalArgumentException("Not a DateTime: " + value, e);
        }
    }

    @Override
    public String encode(Date value) {
        return newFormat().format(value);
    }
}
