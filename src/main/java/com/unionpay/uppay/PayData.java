/*
 * Mutable holder for one payment's data: order identifiers, request and response JSON, card,
 * merchant, session and version values, all kept in public fields with no methods. Other code
 * reads and writes the fields directly; nothing here checks or synchronizes them.
 */
package com.unionpay.uppay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PayData {
    public String tradeNo = null;
    public String orderId = null;
    public JSONArray cardList = null;
    public JSONObject request = null;
    public JSONObject response = null;
    public String errorMessage = null;
    /**
     * Some strings, like mode, start as "" rather than null, so they can be compared without a
     * null check, while most object fields start null.
     */
    public String mode = "";
    public List pluginList = null;
    public String pluginName = null;
    public String returnUrl = null;
    public JSONArray ucRules = null;
    public String packageName = null;
    public JSONObject paramsObject = null;
    public JSONObject configObject = null;
    public JSONArray channelList = null;
    public String tencentWid = "";
    public String tencentUid = "";
    public JSONObject bankInfo = null;
    public JSONArray cardTypes = null;
    public String cardNumber = "";
    public boolean ucEnabled = false;
    public JSONArray jsonList = null;
    public PaySession session = null;
    public boolean needsUpgrade = false;
    public boolean upgradeDone = false;
    public String pluginVersion = "0";
    public int retryCount = 0;
    public String bizType = "";
    public String signature = null;
    public String publicKey = null;
    public String sessionKey = "";
    public String sessionId = "";
    public JSONArray payParams = null;
    public boolean supportsUc = false;
    public String merchantName = null;
    public String merchantId = null;
    public JSONArray extraInfo = null;
    public JSONObject resultObject = null;
    public JSONObject statusObject = null;
    public JSONObject rawJson = null;
    public List warnings = null;
    public JSONArray history = null;
    public String paymentType = "";
    public String channelId = "";
    /**
     * Both version fields default to "1" and pluginVersion to "0" until they are assigned.
     */
    public String version = "1";
    public String protocolVersion = "1";
    public int errorCode = 0;
    public String tips = "";
    public String uiPrompt = "";
    public String locale = "";
    public JSONObject payData = null;
    public JSONObject uiConfig = null;
    public String callbackUrl = null;
    public int pageCount = 0;
    public String remark = "";

    /**
     * Only session and pluginList are created here, pluginList with an initial capacity of 1;
     * every other object field stays at its declared default until assigned.
     */
    public PayData() {
        session = new PaySession();
        pluginList = new ArrayList(1);
    }
}
