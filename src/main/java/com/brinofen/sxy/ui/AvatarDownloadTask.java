/*
 * Background task that downloads the avatar from CommonUtils.headPicUrl into the shared
 * CommonUtils.avatar. On success it sends message 1 to MainAty's handler. On failure it shows a
 * toast on the UI thread and falls back to a bundled drawable, so avatar is not left null.
 */
package com.brinofen.sxy.ui;

import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;

import app.task.BaseTask;

final class AvatarDownloadTask extends BaseTask {
    final MainAty              mainAty;

    private AvatarDownloadTask( MainAty aty) {
        mainAty = aty;
    }

    AvatarDownloadTask( MainAty aty, byte tag) {
        this(aty);
    }

    @Override
    public final void run(){
        CommonUtils.avatar = CommonUtils
                .downloadBitmap(CommonUtils.headPicUrl);
        if (null != CommonUtils.avatar) {
            Message msg = new Message();
            msg.what = 1;
            mainAty.handler.sendMessage(msg);
        } else {
            // The toast is posted through runOnUiThread so that it is shown on the main thread.
            mainAty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mainAty, "头像下载失败",Toast.LENGTH_SHORT).show();
                }
            });
            // The fallback bitmap is assigned without sending message 1, so the handler is not
            // told about it.
            CommonUtils.avatar = BitmapFactory.decodeResource(
                    mainAty.getResources(),
                    R.drawable.personnaldata_pic);
        }
    }

}
