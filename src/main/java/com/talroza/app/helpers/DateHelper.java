/*
 * Formats and parses dates with a new SimpleDateFormat on every call, so no formatter instance is
 * shared between calls. Both parsers go through one helper, which turns a ParseException into a
 * null result.
 */
package com.talroza.app.helpers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateHelper {

    public final static String DATE_HM_DMY = "HH:mm dd.MM.yyyy";
    private final static String DATE_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private final static String DATE_YMD_T_HMS_Z = "yyyy-MM-dd'T'HH:mm:ssZ";

    public static String formatDate(Date date, String format) {
        SimpleDateFormat f = new SimpleDateFormat(format);
        // A null date gives an empty string instead of an exception.
        return date != null ? f.format(date) : "";
    }

    public static Date getDateFromString(String dateAsString) {
        if (dateAsString == null) {
            // A null input short-circuits to null before any parsing.
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_YMD_T_HMS_Z);
        return getDateByFormat(simpleDateFormat, dateAsString);
    }

    public static Date getDateTrackingFromString(String dateAsString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_YMD_HMS);
        // Tracking timestamps carry no zone offset, so they are read as Moscow wall-clock time;
        // "12:00:00" becomes 12:00 in that zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
        return getDateByFormat(simpleDateFormat, dateAsString);
    }

    /**
     * Only ParseException is caught. For unparseable text the stack trace is printed and null is
     * returned.
     */
    private static Date getDateByFormat(DateFormat simpleDateFormat, String dateAsString) {
        try {
            return new Date(simpleDateFormat.parse(dateAsString).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

}
