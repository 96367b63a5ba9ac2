/*
 * Formats numbers for display with US decimal rules and a non-breaking space as the grouping
 * separator, and appends a ruble suffix to price text. Each typed overload goes through
 * formatNumber, which returns null for null input.
 */
package com.talroza.app_v2.helper;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class FormattingHelper {

    private FormattingHelper(){}

    @Nullable
    public static String getFormattedNumber(@Nullable Double doubleForFormat) {
        return formatNumber(doubleForFormat);
    }

    @Nullable
    public static String getFormattedNumber(@Nullable Float floatForFormat) {
        return formatNumber(floatForFormat);
    }

    @Nullable
    public static String getFormattedNumber(@Nullable Long longForFormat) {
        return formatNumber(longForFormat);
    }

    @Nullable
    public static String getFormattedNumber(@Nullable Integer intForFormat) {
        return formatNumber(intForFormat);
    }

    public static String addRubbleSymbolToText(String price) {
        // For example, "1 234" becomes "1 234 руб.".
        return getFormattedString("%s %s", price, "руб.");
    }

    private static String getFormattedString(String format, Object... args) {
        return String.format(format, args);
    }

    @Nullable
    private static String formatNumber(Object anyNumber) {
        String result = null;
        if (anyNumber != null) {
            // US rules give a dot as decimal separator and at most three fraction digits, so
            // 1234567.891 gives "1 234 567.891" with non-breaking spaces and 1.23456 gives
            // "1.235".
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
            symbols.setGroupingSeparator('\u00A0');
            // getDecimalFormatSymbols returns a copy, so the changed symbols take effect only
            // after being set back on the format.
            format.setDecimalFormatSymbols(symbols);
            result = format.format(anyNumber);
        }
        return result;
    }
}
