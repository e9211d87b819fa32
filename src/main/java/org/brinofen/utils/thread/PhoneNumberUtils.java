/*
 * Normalises phone number strings and checks them against a mainland mobile pattern. isMobileNUM
 * runs filterUnNumber first, so its pattern only ever sees digits.
 */
package org.brinofen.utils.thread;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberUtils {
	public static String filterUnNumber(String phoneNumber) {

        if (phoneNumber == null) {
            return null;
        }

        // Each prefix is removed at most once and in this order. For example, "+8617951138..."
        // becomes "17951138..." and then "138...".
        if (phoneNumber.startsWith("+86")) {
            phoneNumber = phoneNumber.substring(3, phoneNumber.length());
        }

        if (phoneNumber.startsWith("17951")) {
            phoneNumber = phoneNumber.substring(5, phoneNumber.length());
        }

        if (phoneNumber.startsWith("12593")) 
        {
            phoneNumber = phoneNumber.substring(5, phoneNumber.length());
        }

        final String regEx = "[^0-9]";

        Pattern p = Pattern.compile(regEx);

        Matcher m = p.matcher(phoneNumber);

        // A leading minus survives the digit filter: "-12 34" gives "-1234". Any "+" that is not
        // followed by 86 is simply dropped.
        if (phoneNumber.startsWith("-")) {

            return "-" + m.replaceAll("").trim();

        } else {

            return m.replaceAll("").trim();

        }
    }
	public static boolean isMobileNUM(String mobiles) {   
		mobiles=PhoneNumberUtils.filterUnNumber(mobiles);
		if (mobiles == null) {
			return false;
		}
	    // matches() requires the whole string to fit: 11 digits, starting with 1 and one of the
	    // listed second/third-digit pairs. For example, 13800138000 passes, and a 12-digit number
	    // fails.
	    Pattern p = Pattern.compile("^1(([3][456789])|(47)|([5][012789])|([8][2387]))[0-9]{8}$");   
	    Matcher m = p.matcher(mobiles);
	    System.out.println(m.matches()+"---");   
	    return m.matches();   
	}  
}
