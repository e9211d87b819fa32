package com.brinofen.sxy.pay;

/**
 * Splits an Alipay result string "resultStatus={..};memo={..};result={..}" into its three values.
 * Any other string, or null, leaves them null.
 */
public class PayResult {
	private String resultStatus;
	private String memo;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String item : rawResult.split(";")) {
			resultStatus = value(item, "resultStatus", resultStatus);
			memo = value(item, "memo", memo);
			result = value(item, "result", result);
		}
	}

	private static String value(String item, String key, String old) {
		String prefix = key + "={";
		return item.startsWith(prefix) && item.endsWith("}") ? item.substring(prefix.length(), item.length() - 1) : old;
	}
}
