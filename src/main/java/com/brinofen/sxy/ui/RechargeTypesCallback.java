/*
 * Fills the four preset buttons from the recharge types response. On errorcode "0", it stores the
 * package array in payAty.rechargePackages, which the preset listeners index. It then writes the
 * amount and bonus of each of the first four packages into its button and label; on any other
 * code, the server's message is shown.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RechargeTypesCallback implements ResultCallback {
    final PayAty payAty;
    
    RechargeTypesCallback(PayAty payAty) {
        this.payAty = payAty;
    }

    public final void onResult(String result) {
        Log.d("responseStr", "responseStr--" + result);
        CommonUtils.dismissDialogs();
        try {
            JSONObject json = new JSONObject(result);
            String transactionID = json.getString("transactionid");
            String resultCode = json.getString("errorcode");
            String errorMessage = json.getString("errormessage");

            if ("0".equals(resultCode)) {
                // The buttons are shown before parsing, so with fewer than four packages the later
                // buttons stay visible without text set here.
                payAty.btn20.setVisibility(View.VISIBLE);
                payAty.btn68.setVisibility(View.VISIBLE);
                payAty.btn118.setVisibility(View.VISIBLE);
                payAty.btn388.setVisibility(View.VISIBLE);

                String rechargePackage = json.getString("recharge_type_list");
                payAty.rechargePackages = new JSONArray(rechargePackage);
                // Entries beyond index 3 are skipped. A missing key in an entry throws
                // JSONException, leaving the earlier buttons already updated.
                for (int i = 0; i < payAty.rechargePackages.length(); i++) {
                    JSONObject jsonPlan = payAty.rechargePackages
                            .getJSONObject(i);
                    if (i == 0) {
                        // Example: recharge_type_money "20" and discount_amt "5" give the button
                        // "20元" and the label "赠送5元".
                        payAty.btn20.setText(jsonPlan
                                .getString("recharge_type_money")
                                + "元");
                        payAty.tv20.setText("赠送"
                                + jsonPlan.getString("discount_amt") + "元");
                        // rechargeValue starts as the first package's id, so plan 1's id is set
                        // before any preset is clicked.
                        payAty.rechargeValue = jsonPlan
                                .getString("recharge_type_id"); // 充值套餐ID
                        // rechargeValues is appended in package order, so index i holds plan i+1's
                        // id. It is not cleared here, so a second successful response adds another
                        // set.
                        payAty.rechargeValues.add(jsonPlan.getString("recharge_type_id")); 
                    } else if (i == 1) {
                        payAty.btn68.setText(jsonPlan
                                .getString("recharge_type_money")
                                + "元");
                        payAty.tv68.setText("赠送"
                                + jsonPlan.getString("discount_amt") + "元");
                        payAty.rechargeValues.add(jsonPlan.getString("recharge_type_id")); 
                    } else if (i == 2) {
                        payAty.btn118.setText(jsonPlan
                                .getString("recharge_type_money")
                                + "元");
                        payAty.tv118.setText("赠送"
                                + jsonPlan.getString("discount_amt") + "元");
                        payAty.rechargeValues.add(jsonPlan.getString("recharge_type_id")); 
                    } else if (i == 3) {
                        payAty.btn388.setText(jsonPlan
                                .getString("recharge_type_money")
                                + "元");
                        payAty.tv388.setText("赠送"
                                + jsonPlan.getString("discount_amt") + "元");
                        payAty.rechargeValues.add(jsonPlan.getString("recharge_type_id")); 
                    }
                }
            } else {
                Toast.makeText(payAty, errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
