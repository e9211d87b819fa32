/*
 * Share button handler for Center_Favorable that sends the current share page through the WeChat
 * SDK. If the WeChat app is missing, it shows a TipDialog asking whether to download it. Otherwise
 * it builds a webpage message from shared values in CommonUtils and sends it.
 * FavorableWebViewClient and ShareImageLoader fill those values when a link in the page is
 * followed.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialog;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

final class FavorableShareClickListener implements android.view.View.OnClickListener {
    final Center_Favorable favorable;

    FavorableShareClickListener(Center_Favorable center_favorable) {
        favorable = center_favorable;
    }

    @Override
    public final void onClick(View view) {
        if(!favorable.wxApi.isWXAppInstalled())
            (new TipDialog(favorable, new FavorableShareDownloadListener(this), new FavorableShareCallback(this), "微信不存在,是否下载", "")).show();
        else
        {
            // Both globals are set before sendReq, so they are already in place when the request
            // leaves.
            CommonUtils.cancelled = true;
            IconferenceApplication.talkingActivity = favorable;
            favorable.wxApi.registerApp("YOUR_WECHAT_APP_ID");
            WXWebpageObject wxwebpageobject = new WXWebpageObject();
            // The URL and title come from the last link FavorableWebViewClient parsed, and the
            // title doubles as the description.
            wxwebpageobject.webpageUrl = CommonUtils.shareUrl;
            WXMediaMessage wxmediamessage = new WXMediaMessage(wxwebpageobject);
            wxmediamessage.title = CommonUtils.shareTitle;
            wxmediamessage.description = CommonUtils.shareTitle;
            // thumbData comes from shareBitmap, which ShareImageLoader fills on a pool thread
            // after a link is followed.
            wxmediamessage.thumbData = Center_Favorable.bitmapToJpegBytes(CommonUtils.shareBitmap);
            SendMessageToWX.Req sendmessagerequest = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction string.
            sendmessagerequest.transaction = (new StringBuilder(String.valueOf(System.currentTimeMillis()))).toString();
            sendmessagerequest.message = wxmediamessage;
            sendmessagerequest.scene = 1;
            favorable.wxApi.sendReq(sendmessagerequest);
        }
    }
}
