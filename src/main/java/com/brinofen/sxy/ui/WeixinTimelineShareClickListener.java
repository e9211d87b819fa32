/*
 * Shares a fixed text message through the WeChat SDK. It builds the same WXTextObject and
 * WXMediaMessage as WeixinShareClickListener but sends c_3 as 1 instead of 0. The click is logged
 * under the same CAFXWX string as that listener, so collected actions do not tell the two apart.
 * When dialog.wxApi.a() returns false, a TipDialog with the timeline listeners is shown and
 * nothing is sent.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialog;
import com.brinofen.sxy.http.UserActionCollector;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

final class WeixinTimelineShareClickListener implements android.view.View.OnClickListener {
    final Dialog_Center_Share dialog;

    WeixinTimelineShareClickListener(Dialog_Center_Share dialog_center_share) {
        super();
        dialog = dialog_center_share;
    }

    @Override
    public final void onClick(View v) {
        new UserActionCollector().collect(dialog, dialog.getResources().getString(R.string.CAFXWX));
        if (!dialog.wxApi.a())
            new TipDialog(dialog, new WeixinTimelineInstallDialogListener(this), new WeixinTimelineInstallDialogCancelListener(this), "微信不存在,是否下载", "").show();
        else {
            // CommonUtils.loadingFlag and IconferenceApplication.talkingActivity are set before
            // registering and sending, so both globals already hold this dialog's state when
            // dialog.wxApi.a(req) runs.
            CommonUtils.loadingFlag = true;
            IconferenceApplication.talkingActivity = dialog;
            dialog.wxApi.a("YOUR_WECHAT_APP_ID");
            WXTextObject wxtextobject = new WXTextObject();
            wxtextobject.text = "我正在用“畅聊通”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.conference-app.example免费下载安装，注册即送通话费！关注微信公众号：畅聊通";
            WXMediaMessage wxmediamessage = new WXMediaMessage();
            wxmediamessage.mediaObject = wxtextobject;
            wxmediamessage.description = "我正在用“畅聊通”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.conference-app.example免费下载安装，注册即送通话费！关注微信公众号：畅聊通";
            com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
            req.a = Dialog_Center_Share.access$400("text");
            req.b = wxmediamessage;
            req.c_3 = 1;
            dialog.wxApi.a(req);
        }
    }
}
