/*
 * Pairs a push message with the activity that shows it, holding the activity only weakly so the
 * holder does not keep it alive.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.a.DownloadRequest;

import java.lang.ref.WeakReference;

public final class PushActivityRef {
	
    private final WeakReference activityRef;

    private final DownloadRequest pushMessage;
    
    public PushActivityRef(Context activity, DownloadRequest pm) {
        // The cast requires an Activity; any other Context throws ClassCastException here.
        activityRef = new WeakReference((Activity)activity);
        pushMessage = pm;
    }
}
