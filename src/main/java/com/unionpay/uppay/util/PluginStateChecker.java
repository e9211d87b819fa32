/*
 * Returns true, after logging the value, when the pay state's invokePluginMethod is 0 or at least
 * 2; a value of 1 or a negative one gives false.
 */
package com.unionpay.uppay.util;

import com.unionpay.uppay.data.PayData;

public final class PluginStateChecker {
    public static boolean shouldInvokePluginMethod(PayData payData) {
        boolean result = false;
        if(payData.state.invokePluginMethod == 0 || payData.state.invokePluginMethod >= 2) {
            Logger.log("uppay", "businessData.state.invokePluginMethod = " + payData.state.invokePluginMethod);
            result = true;
        }

        return result;
    }
}
