/*
 * Shares by text message: records the click with UserActionCollector, opens an ACTION_SENDTO
 * intent prefilled with a fixed message, and closes the share dialog.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class SmsShareClickListener implements android.view.View.OnClickListener {
    final Dialog_Center_Share dialog;

    SmsShareClickListener(Dialog_Center_Share dialog_center_share) {
        super();
        dialog = dialog_center_share;
    }

    @Override
    public final void onClick(View v) {
        new UserActionCollector().collect(dialog, dialog.getResources().getString(R.string.CAFXDX));
        // The "smsto:" URI names no recipient, so the messaging app opens with the body filled in
        // and the user picks whom to send it to.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", "我正在用“畅聊通”手机客户端，一人发起多人通话，电话会议全掌握！访问http://www.conference-app.example免费下载安装，注册即送通话费！微信公众号：畅聊通，新浪微博：@畅聊通");
        dialog.startActivity(intent);
        dialog.finish();
    }
}
