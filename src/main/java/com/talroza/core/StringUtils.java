package com.talroza.core;

public final class StringUtils {

    //  форма %1$d должен быть именительный носитель ед. числа (метр, час, пиксель)
    //  форма %2$d должен быть родительный носитель ед. числа (метра, часа, пикселя)
    //  форма %3$d должен быть множественный носитель числа (метров, часов, пикселей)
    public static String getInflectionForNumber(long number, String[] forms) {
        // forms must have three entries. 1, 21 and 101 give forms[0]; 2, 23 and 104 give forms[1];
        // 0, 5, 11-14 and 111 give forms[2]. Negative numbers leave negative remainders and always
        // give forms[2].
        long number100 = number % 100;
        long number10 = number % 10;
        if (number10 == 1 && number100 != 11) {
            return forms[0];
        } else if (number10 >= 2 && number10 <= 4
                && !(number100 >= 10 && number100 < 20)) {
            return forms[1];
        } else {
            return forms[2];
        }
    }

    /**
     * Scans start positions from the last one backwards and runs regionMatches only when the first
     * char matches in either case. An empty str always matches, and a str longer than source
     * returns false.
     */
    public static boolean containsIgnoreCase(String source, String str) {
        int len = str.length();
        if (len == 0) {
            return true;
        }
        char lo = Character.toLowerCase(str.charAt(0));
        char hi = Character.toUpperCase(str.charAt(0));
        for (int i = source.length() - len; i >= 0; i--) {
            char c = source.charAt(i);
            if ((c == lo || c == hi) && source.regionMatches(true, i, str, 0, len)) {
                return true;
            }
        }
        return false;
    }
}
