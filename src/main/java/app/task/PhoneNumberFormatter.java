package app.task;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电话号码格式化
 */
public final class PhoneNumberFormatter {

    /**
     * 电话号码格式化
     * @param paramString 待格式化的号码
     * @return 格式化后的号码，输入为null时返回null
     */
    public static String normalize(String paramString) {
        String str1;
        if (paramString == null) {
            str1 = null;
        } else {
            // Prefixes are stripped in this order, each at most once: +86, then 17951, then 12593.
            if (paramString.startsWith("+86")) {
                paramString = paramString.substring(3, paramString.length());
            }

            if (paramString.startsWith("17951")){
                paramString = paramString.substring(5, paramString.length());

            }
            if (paramString.startsWith("12593")){
                paramString = paramString.substring(5, paramString.length());

            }
            // Every non-digit is dropped and a leading minus is kept. Example: "+86 138-0000"
            // becomes "1380000".
            Matcher matcher = Pattern.compile("[^0-9]").matcher(paramString);
            if (paramString.startsWith("-"))
                str1 = "-" + matcher.replaceAll("").trim();
            else
                str1 = matcher.replaceAll("").trim();
        }
        return str1;
    }
}
