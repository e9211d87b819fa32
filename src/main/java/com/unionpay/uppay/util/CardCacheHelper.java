/*
 * Clears the saved bound-card record from the private preferences file union_pay_cache_data.pref.
 * Then, only when the activity's pay state has invokePluginMethod equal to 3, it blanks the card
 * name, type, logo path and unique id held in its PayData.
 */
package com.unionpay.uppay.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.data.PayData;

public final class CardCacheHelper {
    public static void clearCardCache(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("union_pay_cache_data.pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("hasBindingCard");
        editor.remove("cardInfo_index");
        editor.remove("cardInfo_name");
        editor.remove("cardInfo_type");
        editor.remove("cardInfo_logoPath");
        editor.remove("cardInfo_uniqueID");
        editor.commit();
        // The context must be a PayActivity, or this cast throws after the preference removals are
        // already committed.
        PayData payData = ((PayData)((PayActivity)context).getState());
        if(payData.state.invokePluginMethod == 3) {
            // The card index is kept; only the other card fields are cleared.
            String cardIndex = payData.cardIndex;
            payData.cardIndex = "";
            payData.cardName = "";
            payData.cardType = "";
            payData.cardLogoPath = "";
            payData.cardUniqueId = "";
            payData.cardIndex = cardIndex;
        }
    }
}
