/*
 * Static date formatting and parsing helpers built on a new SimpleDateFormat per call with the
 * default locale. The pattern arguments are limited to DateFormats, and only lint checks this.
 * Parsing swallows failures and returns null, and the conversion methods pass that null through
 * instead of throwing, so callers must check results.
 */
package com.talroza.app_v2.helper;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateHelper {

    private DateHelper() {}

    public static String getFormattedDateString(Date date, @NonNull @DateFormats String dateFormat) {
        // A null date gives a null string rather than an exception.
        return date == null ?
                null : new SimpleDateFormat(dateFormat, Locale.getDefault()).format(date);
    }

    public static String convertDateString(@NonNull @DateFormats String providedDateString,
                                           @NonNull @DateFormats String providedDateFormat,
                                           @NonNull @DateFormats String dateFormatForConvertation) {
        // For example, "22.08.2017 14:23" read with DD_MM_YYYY_HOURS_AND_MINUTES and written with
        // DD_MMM_YYYY gives "22 Aug 2017" under an English default locale; unparseable input
        // returns null.
        Date date = getDateFromFormattedString(providedDateString, providedDateFormat);
        return date == null ? null : getFormattedDateString(date, dateFormatForConvertation);
    }

    public static Date getDateFromFormattedString(@NonNull String dateStringWithProvidedFormat,
                                                  @NonNull @DateFormats String providedDateFormat) {
        Date date = null;
        try {
            date = new SimpleDateFormat(providedDateFormat, Locale.getDefault()).parse(dateStringWithProvidedFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * The NonNull promise holds because getDateFromTimeInMillis always returns a Date, so the null
     * branch of getFormattedDateString is never taken here.
     */
    @NonNull
    public static String getFormattedDateStringFromTimeInMillis(long timeInMillis, @NonNull @DateFormats String dateFormatForResult) {
        return getFormattedDateString(getDateFromTimeInMillis(timeInMillis), dateFormatForResult);
    }

    private static Date getDateFromTimeInMillis(long timeInMillis) {
        // The Date is the same instant whatever the zone; the default time zone only matters once
        // the result is formatted.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);

        return calendar.getTime();
    }

    /**
     * SOURCE retention means these constants are checked by lint only; at runtime any string can
     * be passed.
     */
    @StringDef({DateFormats.DD_MMM_YYYY,
            DateFormats.DD_MM_YYYY_HOURS_AND_MINUTES,
            DateFormats.ISO_8601_FULL_FORMAT,
            DateFormats.YYYY_MM_DD_HOURS_AND_MINUTES_AND_SECONDS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DateFormats {
        // Z formats offsets such as +0300 with no colon, and parsing expects that same form.
        String ISO_8601_FULL_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
        // 22 авг 2017
        String DD_MMM_YYYY = "dd MMM yyyy";
        // 22.08.2017 14:23
        String DD_MM_YYYY_HOURS_AND_MINUTES = "dd.MM.yyyy HH:mm";
        // 2017-08-22 14:23:56
        String YYYY_MM_DD_HOURS_AND_MINUTES_AND_SECONDS = "yyyy-MM-dd HH:mm:ss";
    }
}
