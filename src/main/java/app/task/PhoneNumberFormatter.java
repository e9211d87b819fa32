/*
 * Reduces a phone number to its digits after dropping a +86 country code and a 17951 or 12593 dial
 * prefix, and keeps a leading minus sign.
 */
package app.task;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电话号码格式化
 */
public final class PhoneNumberFormatter {

    /**
     * 电话号码格式化
     * @param number 待格式化的号码
     * @return 格式化后的号码，输入为null时返回null
     */
    public static String normalize(String number) {
        String normalized;
        if (number == null) {
            normalized = null;
        } else {
            if (number.startsWith("+86")) {
                number = number.substring(3, number.length());
            }

            // Prefixes are checked in order, each only once. For example, "+8617951 138-0013-8000"
            // loses "+86" and then "17951", and ends as "13800138000".
            if (number.startsWith("17951")){
                number = number.substring(5, number.length());

            }
            if (number.startsWith("12593")){
                number = number.substring(5, number.length());

            }
            Matcher matcher = Pattern.compile("[^0-9]").matcher(number);
            // The minus is checked before filtering, because the digit filter would remove it:
            // "-12a" gives "-12".
            if (number.startsWith("-"))
                normalized = "-" + matcher.replaceAll("").trim();
            else
                normalized = matcher.replaceAll("").trim();
        }
        return normalized;
    }
}
