/*
 * Static checks and formatters for emails, phone numbers, delivery durations and distances.
 */
package com.talroza.app.helpers;

import android.util.Patterns;

import com.talroza.app.R;
import com.talroza.app.entities.order.Duration;
import com.talroza.app_v2.utils.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

public class ValidateHelper {
    /**
     * Accepts strings with at least one non-whitespace character: the lookahead rejects
     * all-whitespace input and .+ rejects the empty string.
     */
    public final static Pattern NOT_EMPTY_STRING_PATTERN = Pattern.compile("^(?!\\s*$).+");

    public static boolean isEmail(String email) {
        return (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    /**
     * After the generic pattern, a number starting with "7" must be 11 characters long and any
     * other must be 12, so "79161234567" and "+79161234567" pass.
     */
    public static boolean isPhone(String phone) {
        if (phone == null)
            return false;
        if (!Patterns.PHONE.matcher(phone).matches())
            return false;
        if (phone.startsWith("7") && phone.length() != 11)
            return false;
        return phone.startsWith("7") || phone.length() == 12;
    }

    /**
     * The plural follows max, while the number shown is min when it is non-zero and max otherwise;
     * min 3, max 5 and type "week" give 3 with the weeks plural for 5. Unknown types use days.
     */
    public static String getDeliveryTime(Duration duration) {
        if (duration == null) return null;
        if (duration.getType() == null) return null;
        int min = duration.getMin();
        int max = duration.getMax();
        int pluralId;
        String type = duration.getType();
        switch (type) {
            case "week":
                pluralId = R.plurals.weeks;
                break;
            case "hour":
                pluralId = R.plurals.hours;
                break;
            default:
                pluralId = R.plurals.days;
                break;
        }
        String measure = ResourcesHelper.getQuantityString(pluralId, max);
        String formatString = min != 0 ? "%1$d %3$s" : "%2$d %3$s";
        return String.format(formatString, min, max, measure);
    }

    /**
     * Reformats only when the digits are 11 long and start with 7; other input is returned
     * unchanged and empty input gives "".
     */
    public static String phoneFormatter(String phoneOrigin) {
        if (TextUtils.isEmpty(phoneOrigin)) return "";
        String onlyDigitPhone = TextUtils.getOnlyDigits(phoneOrigin);
        if (onlyDigitPhone.startsWith("7") && onlyDigitPhone.length() == 11)
            return phoneFormatterForRus(phoneOrigin);
        return phoneOrigin;
    }

    /**
     * Strips parentheses, spaces and hyphens, then groups the digits as (3)3-2-rest, so
     * "89161234567" becomes "8(916)123-45-67"; fewer than eight characters after the prefix make
     * substring throw.
     */
    public static String phoneFormatterForRus(String phoneOrigin) {
        String phoneFormat = "";

        if (phoneOrigin != null && !phoneOrigin.isEmpty()) {
            String phoneStripped = phoneOrigin.replaceAll("[() -]", "");
            int index = 0;

            // keep the "+X" country prefix as is
            if (phoneStripped.startsWith("+")) {
                index = 2;
                phoneFormat = phoneStripped.substring(0, index);
            }

            if (phoneStripped.startsWith("7") || phoneStripped.startsWith("8")) {
                index = 1;
                phoneFormat = phoneFormat + phoneStripped.substring(0, index);
            }

            phoneFormat = phoneFormat + "(" + phoneStripped.substring(index, index + 3) + ")";
            index += 3;

            phoneFormat = phoneFormat + phoneStripped.substring(index, index + 3) + "-";
            index += 3;

            phoneFormat = phoneFormat + phoneStripped.substring(index, index + 2) + "-";
            index += 2;

            phoneFormat = phoneFormat + phoneStripped.substring(index, phoneStripped.length());
        }

        return phoneFormat;
    }

    /**
     * Above 1000 the value is shown in kilometres with two decimals, otherwise in whole metres;
     * Locale.US keeps the dot, so 1534 gives "1.53 км".
     */
    public static String getDistance(Float meters) {
        if (meters == null) return null;
        if (meters > 1000)
            return String.format(Locale.US, "%.2f км", meters / 1000);
        else
            return String.format(Locale.US, "%.0f м", meters);
    }

}
