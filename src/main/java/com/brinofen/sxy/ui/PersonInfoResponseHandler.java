/*
 * Handles the profile reply for the person screen, then chains the online-conference check. On
 * errorcode "0" it copies the profile fields into CommonUtils statics, rebuilds the sign-money
 * list, and shows the nickname and balance on TalkAty's static views. Next it settles the avatar,
 * and then posts getOnlineConf.xhtml with OnlineConfResponseHandler. A JSONException in the outer
 * block, including one from a missing field, ends the handler silently, which skips both the
 * avatar and the online-conference request. A failure code shows the server message instead.
 */
package com.brinofen.sxy.ui;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import app.task.ThreadPoolManager;

import com.brinofen.sxy.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PersonInfoResponseHandler implements com.brinofen.sxy.http.ResultCallback {
    final TalkPersonAty aty;

    PersonInfoResponseHandler(TalkPersonAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onResult(String responseBody) {
        Log.d("responseStr", "responseStr--" + responseBody);

        try {
            JSONObject result = new JSONObject(responseBody);
            result.getString("transactionid");
            String errorCode = result.getString("errorcode");
            String errorMsg = result.getString("errormessage");

            if ("0".equals(errorCode)) {
                // Each getString must succeed. If one key is absent, processing stops there, but
                // the statics assigned before it are already overwritten.
                com.brinofen.sxy.core.CommonUtils.nickname = result.getString("nickname");
                com.brinofen.sxy.core.CommonUtils.sex = result.getString("gender");
                com.brinofen.sxy.core.CommonUtils.birthday = result.getString("birthdate");
                com.brinofen.sxy.core.CommonUtils.career = result.getString("career");
                com.brinofen.sxy.core.CommonUtils.balance = result.getString("balance");
                com.brinofen.sxy.core.CommonUtils.area = result.getString("area");
                com.brinofen.sxy.core.CommonUtils.firstShare = result.getString("firstshare");
                com.brinofen.sxy.core.CommonUtils.headPicUrl = result.getString("head_pic_url");
                com.brinofen.sxy.core.CommonUtils.signAllow = result.getString("sign_allow");
                com.brinofen.sxy.core.CommonUtils.signDay = result.getString("sign_day");
                com.brinofen.sxy.core.CommonUtils.signTotalMoney = result.getString("sign_total_money");

                // The list is read with getString and parsed again, so the field may be a JSON
                // array or a string holding array text.
                JSONArray memberArray = new JSONArray(result.getString("sign_money_list"));
                com.brinofen.sxy.core.CommonUtils.memberList.clear();
                for (int i = 0; i < memberArray.length(); i++) {
                    JSONObject memberObj = memberArray.getJSONObject(i);
                    String monthlyPlan = memberObj.getString("sign_money");
                    // memberList is cleared first, so add(i, ...) fills it in reply order.
                    // For example, an old list [a,b] plus a reply [x,y] gives [x,y].
                    com.brinofen.sxy.core.CommonUtils.memberList.add(i, monthlyPlan);
                }

                TalkAty.nameText.setText(com.brinofen.sxy.core.CommonUtils.nickname);
                TalkAty.moneyText.setText(com.brinofen.sxy.core.CommonUtils.balance);
                // The cache file only matters when the saved and current picture URLs match.
                File cacheFile = new File(com.brinofen.sxy.core.CommonUtils.faceImagePath);

                // There are three outcomes. No URL uses the built-in picture. A URL equal to the
                // saved one, with a cached file present, loads from disk. Anything else is
                // downloaded by PersonPicLoader on the thread pool.
                if ("".equals(com.brinofen.sxy.core.CommonUtils.headPicUrl)) {
                    TalkAty.centerImage.setBackgroundResource(R.drawable.personnaldata_pic);
                    com.brinofen.sxy.core.CommonUtils.avatar = BitmapFactory.decodeResource(
                            aty.getResources(), R.drawable.personnaldata_pic);
                    com.brinofen.sxy.core.PreferenceHelper.getInstance();

                    // Saving the empty URL means any later non-empty URL differs from the saved
                    // value, so that picture is downloaded.
                    com.brinofen.sxy.core.PreferenceHelper.setIconFace(aty, com.brinofen.sxy.core.CommonUtils.headPicUrl);
                } else {
                    com.brinofen.sxy.core.PreferenceHelper.getInstance();
                    String savedIcon = com.brinofen.sxy.core.PreferenceHelper.getIconFace(aty);

                    // savedIcon is dereferenced here, so getIconFace must return a string rather
                    // than null.
                    if (savedIcon.equals(com.brinofen.sxy.core.CommonUtils.headPicUrl)) {
                        if (cacheFile.exists()) {
                            com.brinofen.sxy.core.CommonUtils.loadFaceImage(aty, TalkAty.centerImage);
                        } else {
                            PersonPicLoader loader = new PersonPicLoader(aty, (byte) 0);
                            ThreadPoolManager.getInstance().execute(loader);
                        }
                    } else {
                        PersonPicLoader loader = new PersonPicLoader(aty, (byte) 0);
                        ThreadPoolManager.getInstance().execute(loader);
                    }
                }

                // The request is built only after the profile succeeds, so the online-conference
                // check never runs after a failed profile load.
                JSONObject requestParams = new JSONObject();
                try {
                    String pushtime = com.brinofen.sxy.core.CommonUtils.getTimestamp();
                    String transactionId = pushtime + com.brinofen.sxy.core.CommonUtils.randomDigits();
                    requestParams.put("transactionid", transactionId);
                    requestParams.put("pushtime", pushtime);
                    // Same signing as the other requests: the MD5 of operator + pushtime + "ICONF".
                    // Key and pushtime share one timestamp.
                    String signKey = com.brinofen.sxy.core.CommonUtils.md5(
                            com.brinofen.sxy.core.CommonUtils.operator + pushtime + "ICONF");
                    requestParams.put("key", signKey);
                    requestParams.put("channel", "100825");
                    requestParams.put("sessionid", com.brinofen.sxy.core.CommonUtils.sessionId);
                    // The operator goes under the key "operate", and the request carries no other
                    // payload.
                    requestParams.put("operate", com.brinofen.sxy.core.CommonUtils.operator);
                    // Only the transaction id is logged; the request carries the session id and signature key
                    Log.d("jsonStrs", "jsonStrs--" + requestParams.optString("transactionid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The new handler gets this instance, so its reply reaches the same activity
                // through handler.aty.
                OnlineConfResponseHandler handler = new OnlineConfResponseHandler(this);
                TalkPersonAty.sendRequest(aty, "getOnlineConf.xhtml", requestParams, "", handler);
            } else {
                Toast.makeText(aty, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException ex) {
        }
    }
}
