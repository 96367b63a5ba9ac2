package com.talroza.app_v2.utils;

import java.util.regex.Pattern;

/**
 * Small string checks and cleanups. Null is accepted everywhere: it counts as empty, and the
 * cleanups return it unchanged.
 */
public class TextUtils {

    /**
     * http(s) links and bare www. addresses, up to the next whitespace.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("(https?://|www\\.)\\S+", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Keeps only the digits: "+7 (999) 123-45-67" gives "79991234567".
     */
    public static String getOnlyDigits(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("\\D", "");
    }

    /**
     * Removes every link from the text, then trims it.
     */
    public static String removeUrls(String text) {
        if (text == null) {
            return null;
        }
        return URL_PATTERN.matcher(text).replaceAll("").trim();
    }

    /**
     * True when the text starts with any of the prefixes.
     */
    public static boolean startsWith(String text, String... prefixes) {
        if (text == null) {
            return false;
        }
        for (String prefix : prefixes) {
            if (text.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private TextUtils() {
    }
}
