/*
 * Fills a PayData, mainly its orderState, from the Bundle that started the payment, and returns
 * whether the parameters were usable. parseBundle picks the format from the bundle. SwitcherTag 1
 * means flat per-field bundle keys. Otherwise, reqOriginalId 1 means an uppayuri query whose
 * paydata is URL-encoded Base64 of a comma-separated key=value list, and reqOriginalId 0, or 2 and
 * above, means an XML paydata entry, with 3 also needing Tencent fields. The static payConfig
 * holds the PayData of the latest parseBundle call so the helpers can set tokenMode on it, so they
 * rely on parseBundle having set it first. Fields written before a failure stay written.
 */
package com.unionpay.uppay.util;

import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.unionpay.uppay.model.PayData;
import com.unionpay.uppay.model.PayOrderState;

// Parses the payment parameters passed in the launch bundle
public final class PayBundleParser {
	/**
	 * Set at the start of each parseBundle call; parseUPPayURIParams2 and parseXmlPayData write
	 * tokenMode through it rather than through their arguments.
	 */
	private static PayData payConfig = null;
	
	public static boolean parseBundle(PayData data, Bundle bundle) {
		Logger.debug("uppay", "parserBundler() +++");
		Logger.debug("uppay", " bundle :" + bundle);
		
		payConfig = data;
		// A missing SwitcherTag reads as 0, which takes the non-UC branch.
		payConfig.launchInfo.switcherTag = bundle.getInt("SwitcherTag" , 0);
		boolean result = false;
		if (payConfig.launchInfo.switcherTag == 1) {
			// The UC path records method 1 before reading its flat keys.
			payConfig.launchInfo.invokePluginMethod = 1;
			Logger.debug("uppay", "invokePluginMethod=" + data.launchInfo.invokePluginMethod);
			result = parseUcBundle(payConfig, bundle);
		} else {
			PayOrderState payOrderInfo = payConfig.orderState;
			boolean success = true;
			Logger.debug("uppay", "instantiatePAAInfoFromBundle4NoneUC() +++");
			// A missing reqOriginalId reads as 0, which takes the XML path; negative values fall
			// to the else branch and fail.
			payConfig.launchInfo.invokePluginMethod = bundle.getInt("reqOriginalId" , 0);
			if (data.launchInfo.invokePluginMethod == 0 || data.launchInfo.invokePluginMethod >= 2) {
				// 0 marks a non-external request, and 2 or above an external one.
				payConfig.launchInfo.externalRequest = payConfig.launchInfo.invokePluginMethod >= 2;
				if (payConfig.launchInfo.invokePluginMethod == 3) {
					payConfig.tencentWid = bundle.getString("tencentWID");
					payConfig.tencentUid = bundle.getString("tencentUID");
					payConfig.bankInfo = bundle.getString("bankInfo");
					payConfig.cardType = bundle.getString("cardType");
					payConfig.cardNo = bundle.getString("cardNo");
					
					// An empty or missing tencentWID fails the parse before paydata is read; the
					// other Tencent fields may be null.
					if (payConfig.tencentWid == null || payConfig.tencentWid.length() == 0) {
						success = false;
					} else {
						success = parseXmlPayData(payOrderInfo, bundle);
						Logger.debug("uppay", "instantiatePAAInfoFromBundle4NoneUC() ---");
					}
				} else if (payConfig.launchInfo.invokePluginMethod >= 2 || payConfig.launchInfo.invokePluginMethod == 0) {
					success = parseXmlPayData(payOrderInfo, bundle);
					Logger.debug("uppay", "instantiatePAAInfoFromBundle4NoneUC() ---");
				}
			} else {
				if (payConfig.launchInfo.invokePluginMethod == 1) {
					Logger.debug("uppay", data.toString()+" invokePluginMethod = "+payConfig.launchInfo.invokePluginMethod);
					// The key lookup ignores case; a missing key leaves resultIntentAction null
					// without failing the parse.
					payConfig.launchInfo.resultIntentAction = bundle.getString(resolveKey(bundle, "resultIntentAction"));
					Logger.debug("uppay", "result Intent action:" + payConfig.launchInfo.resultIntentAction);
					Logger.debug("uppay", "parserUPPayProtocol() +++ ");
					String uppayUri = bundle.getString("uppayuri");
					if (uppayUri  != null) {
						String[] s = uppayUri.split("\\?");
						if (s.length < 2) {
							success = false;
							Logger.error("uppay",  "uppay protocol params error!");
						} else {
							Logger.debug("uppay", s[0]);
							Logger.debug("uppay", s[1]);
							success = parseUPPayURIParams2(payConfig, s[1]);
						}
					} else {
						success = false;
					}
					
					Logger.debug("uppay", "parserUPPayProtocol() --- ");
				} else {
					success = false;
				}
				Logger.debug("uppay", "instantiatePAAInfoFromBundle4NoneUC() ---");
			}
			
			result = success;
			Logger.debug("uppay", "invokePluginMethod="+data.launchInfo.invokePluginMethod);
		}
		
		Logger.debug("uppay", "parserBundler() ---");
		return result;
	}

	/**
	 * Reads style and paydata from an &-separated query; parameter names ignore case and a later
	 * repeat overwrites an earlier one. Each pair is split on '=', so a raw '=' cuts its value:
	 * "paydata=TWE=" keeps "TWE", which means Base64 padding must arrive percent-encoded as %3D.
	 */
	private static boolean parseUPPayURIParams2(PayData data, String URI) {
		Logger.debug("uppay", "parseUPPayURIParams() +++ ");
		boolean result = false;
		String[] params = URI.split("&");
		String payData = null;
		String style = null;

		for (int i = 0; i < params.length; i++) {
			// split each parameter at '='
			String[] keyValuePair = params[i].split("=");
			// Pairs without '=' or with an empty value are skipped.
			if (keyValuePair.length < 2) {
				continue;
			}
			
			if (keyValuePair[0].equalsIgnoreCase("style")) {
				style = keyValuePair[1];
			} else if (keyValuePair[0].equalsIgnoreCase("paydata")) {
				payData = keyValuePair[1]; 
			}
		}
		
		if (style != null && payData != null) {
			Logger.debug("uppay", " style=" + style + (",paydata=" + payData));
			if (style.equalsIgnoreCase("original")) {
				// The original style URL-decodes and then Base64-decodes paydata and parses the
				// resulting key=value text; a decode failure passes null, which parsePayInfo2
				// rejects.
				result = parsePayInfo2(data, decodePayInfo(payData));
			} else if (style.equalsIgnoreCase("token")) {
				Logger.error("uppay", " style = token, go2 PayActivityEx now.");
				// Token style only sets tokenMode; the paydata value has to be present but is not
				// read.
				payConfig.tokenMode = true;
				result = true;
			} else {
				// Any other style fails.
				result = false;
			}
		} else {
			result = false;
		}
		
		Logger.debug("uppay", "parseUPPayURIParams() --- ");
		return result;
	}

	/**
	 * Copies each field from its own exact-case bundle key, so absent keys set nulls without
	 * failing. Only a Type lacking '.' or a ResultURL that cannot be URL-decoded fails the parse,
	 * and by then the earlier fields are already written.
	 */
	private static boolean parseUcBundle(PayData payData, Bundle bundle) {
		PayOrderState orderData = payData.orderState;
		Logger.debug("uppay", "instantiatePAAInfoFromBundle4UC() +++");
		// Merchant information
		orderData.setMerchantId(bundle.getString("MerchantId"));
		orderData.setMerchantName(bundle.getString("MerchantName"));
		orderData.setTransCurrency(bundle.getString("TransCurrency"));
		orderData.setMerchantCountry(bundle.getString("MerchantCountry"));
		// Trading information
		orderData.setTerminalId(bundle.getString("TerminalId"));
		orderData.setOrderId(bundle.getString("OrderId"));
		orderData.setTransAmount(bundle.getString("TransAmount"));
		orderData.setServiceInfo(bundle.getString("ServiceInfo"));
		orderData.setSpId(bundle.getString("SpId"));
		orderData.setSignature(bundle.getString("Signature"));
		String string = bundle.getString("Type");
		// Keeps the text before the first '.': "12.3" gives "12". A Type without '.' fails the
		// parse.
		if (string != null && string.indexOf('.') < 0) {
			return false;
		}
		string = string == null ? null : string.substring(0, string.indexOf('.'));
		orderData.setType(string);
		orderData.setSubmitTime(bundle.getString("SubmitTime"));
		orderData.setSysProvide(bundle.getString("SysProvide"));
		orderData.setOrderContent(bundle.getString("OrderContent"));
		// true Is the test environment
		orderData.setTestMode(bundle.getBoolean("UseTestMode", false));
		orderData.setGenerateTime(bundle.getString("generateTime"));
		orderData.setAccountNumber2(bundle.getString("accountNumber2"));
		orderData.setContentProvide(bundle.getString("contentProvide"));
		orderData.setUserProvide(bundle.getString("userProvide"));
		
		boolean suc = true;
		try {
			// A null or malformed ResultURL throws inside decode; the catch turns that into a
			// false result.
			payData.launchInfo.resultUrl = URLDecoder.decode(bundle.getString("ResultURL"), "UTF-8");
		} catch (Exception e) {
			suc = false;
			Logger.error("uppay", "instantiatePAAInfoFromBundle4UC() resultURL decode error!");
		}
		
		Logger.debug("uppay", "instantiatePAAInfoFromBundle4UC() ---");
		return suc;
	}

	/**
	 * Returns null when the input is null, URL-decoding fails or the Base64 check fails.
	 * URLDecoder turns '+' into a space, which the Base64 check rejects, so a Base64 '+' must
	 * arrive as %2B.
	 */
	private static String decodePayInfo(String payInfo) {
		Logger.debug("uppay", "decodePayInfo +++ \n");
		String trueOrderInfo = null;
		String decodeOrderInfo = null;
		// Using UTF - 8 encoding
		if (payInfo != null) {
			try {
				decodeOrderInfo = URLDecoder.decode(payInfo, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Logger.error("uppay", "URLDecode error! \n");
			}
		}
		
		Logger.verbose("uppay", "url deocode result:" + decodeOrderInfo + "\n"); 
		
		byte[] decodeBytes = null;
		
		if (decodeOrderInfo != null) {
			decodeBytes = Base64Util.decode(decodeOrderInfo);// Base64
		}
		
		if (decodeBytes != null) {
			// The bytes become text in the platform default charset.
			trueOrderInfo = new String(decodeBytes);
		}
		
		Logger.debug("uppay", "order info:" + trueOrderInfo + "\n");
		Logger.debug("uppay", "decodePayInfo --- \n");
		return trueOrderInfo;
	}

	/**
	 * Splits the order text at ',' and each pair at '=', so a value containing either character is
	 * cut. Keys match case-insensitively, unknown keys are ignored and a repeat overwrites. Any
	 * non-empty text returns true, even if no key matched, unless a Type value has no '.'.
	 */
	private static boolean parsePayInfo2(PayData data, final String payInfo) {
		PayOrderState orderData = data.orderState;
		Logger.debug("uppay", "parsePayInfo() +++ ");
		boolean suc = false;
		
		if (payInfo != null && payInfo.length() > 0) {
			// Order information is a comma-separated list of key=value pairs
			String[] src = payInfo.split(",");
			
			for (int i = 0; i < src.length; i++) {
				String[] tmp = src[i].trim().split("=");
				
				if (tmp.length < 2) {
					continue;
				}
				
				String temp1 = tmp[1].trim();
				Logger.debug("uppay", tmp[0].trim() + " = " + temp1);
				
				// A ResultURL that cannot be URL-decoded is only logged; the remaining pairs are
				// still read.
				if (tmp[0].trim().equalsIgnoreCase("ResultURL")) {
					try {
						data.launchInfo.resultUrl = URLDecoder.decode(temp1, "UTF-8");
					} catch (Exception e1) {
						Logger.error("uppay", "parsePayInfo resultURL decode error!");
					}
				} else if (tmp[0].trim().equalsIgnoreCase("UseTestMode")) {// UseTestMode
					// Any value other than true, in any letter case, turns test mode off.
					orderData.setTestMode(temp1.equalsIgnoreCase("true")); // the test mode
				} else if (tmp[0].trim().equalsIgnoreCase("SpId")) {
					orderData.setSpId(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("SysProvide")) {
					orderData.setSysProvide(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("TransCurrency")) {
					orderData.setTransCurrency(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("SubmitTime")) {
					orderData.setSubmitTime(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("Type")) {
					// A Type without '.' fails the parse.
					if (temp1.indexOf('.') < 0) {
						// Returns at once, leaving earlier pairs applied and later ones unread.
						return false;
					}
					orderData.setType(temp1.substring(0, temp1.indexOf('.')));
				} else if (tmp[0].trim().equalsIgnoreCase("OrderId")) {
					orderData.setOrderId(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("MerchantName")) {
					orderData.setMerchantName(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("Signature")) {
					orderData.setSignature(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("ServiceInfo")) {
					orderData.setServiceInfo(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("TerminalId")) {
					orderData.setTerminalId(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("TransAmount")) {
					orderData.setTransAmount(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("MerchantId")) {
					orderData.setMerchantId(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("MerchantCountry")) {
					orderData.setMerchantCountry(temp1);
				} else if (tmp[0].trim().equalsIgnoreCase("OrderContent")) {
					orderData.setOrderContent(temp1);
				} else if ("accountNumber2".equalsIgnoreCase(tmp[0].trim())) {
					orderData.setAccountNumber2(temp1);
				} else if ("contentProvide".equalsIgnoreCase(tmp[0].trim())) {
					orderData.setContentProvide(temp1);
				}
			}
			
			suc = true;
		}
		
		Logger.debug("uppay", "parsePayInfo() --- ");
		return suc;
	}

	// Finds the bundle key matching the given one case-insensitively
	private static String resolveKey(Bundle bundle, String key) {
		Logger.debug("uppay", "getKey() +++ \n");
		
		String resolvedKey = null;
		
		// When keys differ only in case, the first one in keySet iteration order wins.
		for (String candidate : bundle.keySet()) {
			if (candidate.equalsIgnoreCase(key)) {
				resolvedKey = candidate;
				break;
			}
		}
		
		// With no match, the key is used as given, so the later getString just returns null.
		if (resolvedKey == null) {
			resolvedKey = key;
		}
		
		Logger.debug("uppay", "getKey() key is: " + resolvedKey + "---");
		return resolvedKey;
	}

	/**
	 * Parses the XML order in the paydata entry into payOrderState. Text that does not start with
	 * '<' is taken as a token instead: tokenMode is set and true is returned without parsing. Any
	 * failure inside the try, including a missing element, returns false and keeps the fields set
	 * so far.
	 */
	private static boolean parseXmlPayData(PayOrderState payOrderState, 
				Bundle bundle) {
		Logger.debug("uppay", "parserXMLpaa() +++ ");
		boolean success = false;
		String payData = bundle.getString(resolveKey(bundle, "paydata"));
		Logger.debug("uppay", " paydata :" + payData);
		if (payData != null && payData.trim().length() > 0) {
			Logger.debug("uppay", "charAt(0) = " + payData.charAt(0));
			// Only the length check trims, so leading whitespace before '<' also counts as token
			// text.
			if (payData.charAt(0) != '<') {
				payConfig.tokenMode = true;
				return true;
			}
			
			Logger.debug("uppay", "paydata = " + payData);
			// The string is encoded with the platform default charset.
			ByteArrayInputStream stream = new ByteArrayInputStream(payData.getBytes());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// the pay data comes from another app: reject DOCTYPEs so no external entities are resolved
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// parser does not support the feature
			}
			factory.setExpandEntityReferences(false);
			
			try {
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(stream);
				Element root = document.getDocumentElement();
				// getElementsByTagName searches every descendant of the root and the first match
				// is used; a missing element makes item(0) null, and its later use throws, which
				// the catch turns into false.
				Element transaction = (Element)root.getElementsByTagName("transaction").item(
						0);
				Element senderSignature = (Element)(root.getElementsByTagName("senderSignature").
						item(0));
				String type = (new String(transaction.getAttribute("type")));
				// A missing type attribute reads as "", and with no '.' the substring call throws
				// and the parse fails; "12.3" gives "12".
				String value = type.substring(0, type.indexOf('.'));
				payOrderState.setType(value);
				// Only direct children of transaction are read; their names match
				// case-insensitively and unknown elements are ignored.
				NodeList childNodes = transaction.getChildNodes();
				for (int j = 0; j < childNodes.getLength(); j++) {
					Node childNode = childNodes.item(j);
					// 1 is Node.ELEMENT_NODE, so text and comment nodes between elements are
					// skipped.
					if (childNode.getNodeType() == 1) {
						Element element = (Element) childNode;
						String text = element.getNodeName();
						Node firstChild = element.getChildNodes().item(0);
						String temp = null;
						if (firstChild != null) {
							// The first child's value is its text for a text node and null for a
							// nested element; an empty element leaves temp null.
							temp = firstChild.getNodeValue();
							Logger.debug("uppay", "value = " + temp);
						}
						if ("submitTime".equalsIgnoreCase(text)) {
							payOrderState.setSubmitTime(temp);
							continue;
						}

						if ("order".equalsIgnoreCase(text)) {
							// getAttribute returns "" for an absent attribute, so ids, currency
							// and the merchant fields become empty rather than null.
							payOrderState.setOrderId(element.getAttribute("id"));
							payOrderState.setOrderContent(temp);
							continue;
						}

						if ("transAmount".equalsIgnoreCase(text)) {
							payOrderState.setTransCurrency(element.getAttribute("currency"));
							payOrderState.setTransAmount(temp);
							continue;
						}

						if ("terminal".equalsIgnoreCase(text)) {
							payOrderState.setTerminalId(element.getAttribute("id"));
							continue;
						}

						if ("cardholderIdInfo".equalsIgnoreCase(text)) {
							Logger.debug("uppay", " YYY");
							payOrderState.setCardholderIdInfo(temp);
							continue;
						}

						if ("merchant".equalsIgnoreCase(text)) {
							payOrderState.setMerchantCountry(element.getAttribute("country"));
							payOrderState.setMerchantId(element.getAttribute("id"));
							payOrderState.setMerchantName(element.getAttribute("name"));
							continue;
						}

						if ("ServiceInfo".equalsIgnoreCase(text)) {
							payOrderState.setServiceInfo(temp);
							continue;
						}

						if ("accountNumber2".equalsIgnoreCase(text)) {
							payOrderState.setAccountNumber2(temp);
							continue;
						}

						if ("contentProvide".equalsIgnoreCase(text)) {
							payOrderState.setContentProvide(temp);
							continue;
						}

					}

				}
				
				// The signature is the first child of senderSignature; an empty element throws
				// here and the parse fails.
				String signature = senderSignature.getChildNodes().item(0).getNodeValue();
				payOrderState.setSignature(signature);
				// These two values come from the bundle with case-insensitive keys, while
				// UseTestMode needs the exact key.
				payOrderState.setSysProvide(bundle.getString(resolveKey(bundle, "SysProvide")));
				payOrderState.setSpId(bundle.getString(resolveKey(bundle, "SpId")));
				payOrderState.setPayDataFormat("01");
				payOrderState.setTestMode(bundle.getBoolean("UseTestMode", false));
				stream.close();
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error("uppay", " " + e.getMessage());
				Logger.error("uppay", " parserXMLpaa error happened! ");
			}
		}
		
		Logger.debug("uppay", "parserXMLpaa() --- ");
		return success;
	}

}
