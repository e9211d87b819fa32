/*
 * Decodes standard Base64 text into bytes, checking the alphabet and length first and returning
 * null when either check fails. Padding is handled by turning each '=' into 'A', which decodes to
 * zero, and then trimming as many bytes from the end as there were pad characters.
 */
package com.unionpay.uppay.util;

import java.util.ArrayList;

public abstract class Base64Util {
	private static char[] BASE64_CHARS= {
	        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
	        'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
	        'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
	        'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
	        'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
	        'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
	        'w', 'x', 'y', 'z', '0', '1', '2', '3',
	        '4', '5', '6', '7', '8', '9', '+', '/'};
	
	public static byte[] decode(String base64String)
	{
		Logger.verbose("uppay", "Base64Util.decode() +++ \n");
		// base64String must be non-null, since its length() is called here.
		Logger.verbose("uppay", "===>string is:" + base64String + " length:" + base64String.length() + "\n");
		
		ArrayList tmpBytes = new ArrayList();
		
		String tmpString = base64String.toString();
		
		byte[] decodedBytes = null;
		
		// matches() needs the whole string to fit, so '=' may appear only as the last one or two
		// characters. Length must be a multiple of 4; an empty string passes and yields an empty
		// array.
		if( !tmpString.matches("^[A-Za-z0-9+/]*[=]{0,2}") || tmpString.length() % 4 != 0 )
		{
			decodedBytes = null;
		}
		else
		{
			int padCount = 0;
			if(tmpString.indexOf("=") != -1)
			{
				// Since '=' can only trail, this counts the pad characters: "TWE=" gives 4 - 3 =
				// 1.
				padCount = tmpString.length() - tmpString.indexOf("=");
				tmpString = tmpString.replaceAll("=", "A");
			}
			
			char[] theChars = tmpString.toCharArray();
			Logger.verbose("uppay", "===>tmpString is:" + tmpString + " length:" + tmpString.length() + "\n"); 
			for(int i = 0; i < theChars.length; i += 4){
				int groupBits=0;
				// Each character's index in BASE64_CHARS is its 6-bit value; four of them fill 24
				// bits, high to low.
				groupBits = (String.valueOf(BASE64_CHARS).indexOf(theChars[i]) & 0x0000003f) << 18;
	            groupBits|= (String.valueOf(BASE64_CHARS).indexOf(theChars[i + 1]) & 0x0000003f) << 12;
	            groupBits|= (String.valueOf(BASE64_CHARS).indexOf( theChars[i + 2]) & 0x0000003f) << 6;
	            groupBits|= (String.valueOf(BASE64_CHARS).indexOf(theChars[i + 3]) & 0x0000003f);
	            // Pulls the three bytes out high to low: shift 16 with mask 0xff0000, then 8 with
	            // 0xff00, then 0 with 0xff.
	            for (int j = 16, k = 0x00ff0000; j >= 0; j -= 8,k /= 256) {
	                int tmp= (groupBits & k) >>> j;
	                if (Integer.highestOneBit(tmp) == 128) {
	                    // Maps 128..255 to its signed byte value: 200 gives -(55 + 1) = -56, the
	                    // same as 200 - 256.
	                    tmp= -(((~tmp) << 24 >>> 24)+ 1);
	                }
	                // Zero bytes are kept here; only those that come from padding are dropped
	                // below.
	                if(tmpBytes.size() <= theChars.length){
	                    tmpBytes.add(tmp);
	                }
	            }
			}
			
			// "TWE=" yields 3 bytes, the last one from the padding 'A', so 2 remain.
			decodedBytes = new byte[tmpBytes.size() - padCount];
			
			for(int i = 0; i < decodedBytes.length; i++)
			{
				decodedBytes[i] = ((Integer)(tmpBytes.get(i))).byteValue();
			}
			
			Logger.verbose("uppay", "Base64Util.decode() --- \n");
		}
		
		return decodedBytes;
	}
}
