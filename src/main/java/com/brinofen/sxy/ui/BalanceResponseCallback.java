/*
 * Handles the balance query response. On errorcode "0" it stores the balance in CommonUtils, shows
 * it and refreshes the pager for the selected tab; any other code shows the server message in a
 * toast.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class BalanceResponseCallback implements ResultCallback {

	final AccountenquiryAty accountEnquiryAty;

	BalanceResponseCallback(AccountenquiryAty accountEnquiryAty) {
		super();
		this.accountEnquiryAty = accountEnquiryAty;
	}

	@Override
	public void onResult(String responseStr) {
		Log.d("responseStr", "responseStr--" + responseStr);
		// Dialogs are dismissed before parsing, so they close even when the response cannot be
		// parsed.
		CommonUtils.dismissDialogs();
		try {
			JSONObject jsonObject = new JSONObject(responseStr);
			// The value is discarded; the call only makes parsing throw JSONException when the
			// field is absent, which this callback swallows silently.
			jsonObject.getString("transactionid");
			String errorcode = jsonObject.getString("errorcode");
			String errormessage = jsonObject.getString("errormessage");
			if ("0".equals(errorcode)) {
				CommonUtils.balance = jsonObject.getString("balance");
				accountEnquiryAty.balanceText.setText(CommonUtils.balance);
				accountEnquiryAty.updateViewPagerUI(
						accountEnquiryAty.selectedTab);
			} else {
				Toast.makeText(accountEnquiryAty, errormessage,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
		}
	}

}
