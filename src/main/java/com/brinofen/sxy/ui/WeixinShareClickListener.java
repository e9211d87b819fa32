/*
 * Shares a fixed text message through the WeChat SDK from the share dialog after recording the
 * click. When dialog.wxApi.a() returns false, it shows a TipDialog with the WeixinInstall OK and
 * cancel listeners instead. Otherwise it sets CommonUtils.loadingFlag, registers the dialog as
 * IconferenceApplication.talkingActivity, wraps a WXTextObject in a WXMediaMessage and sends it in
 * a request.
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

final class WeixinShareClickListener implements View.OnClickListener {
    final Dialog_Center_Share dialog;

    WeixinShareClickListener(Dialog_Center_Share dialog_center_share) {
        super();
        dialog = dialog_center_share;
    }

    @Override
    public final void onClick(View v) {
        new UserActionCollector().collect(dialog, dialog.getResources().getString(R.string.CAFXWX));
        if (!dialog.wxApi.a())
            new TipDialog(dialog, new WeixinInstallDialogOkListener(this), new WeixinInstallDialogCancelListener(this), "微信不存在,是否下载", "").show();
        else {
            CommonUtils.loadingFlag = true;
            IconferenceApplication.talkingActivity = dialog;
            dialog.wxApi.a("YOUR_WECHAT_APP_ID");
            WXTextObject wxtextobject = new WXTextObject();
            wxtextobject.text = "我正在用“畅聊通”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.conference-app.example免费下载安装，注册即送通话费！关注微信公众号：畅聊通";
            WXMediaMessage wxmediamessage = new WXMediaMessage();
            wxmediamessage.mediaObject = wxtextobject;
            wxmediamessage.description = "我正在用“畅聊通”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.conference-app.example免费下载安装，注册即送通话费！关注微信公众号：畅聊通";
            com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
            // The request's a field comes from Dialog_Center_Share.access$400("text"). c_3 is 0
            // here, where WeixinTimelineShareClickListener sends 1; that is the only difference in
            // the request the two build.
            req.a = Dialog_Center_Share.access$400("text");
            req.b = wxmediamessage;
            req.c_3 = 0;
            dialog.wxApi.a(req);
        }
    }
}
