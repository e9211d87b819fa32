/*
 * Posts and replaces a single download notification through a NotificationManager that is fetched
 * lazily and shared by every method. The RemoteViews overload shows an ongoing progress
 * notification that cannot be cleared. The File overload reuses the same id, so it replaces that
 * notification with a finished one whose tap opens the file as an Android package.
 * updateNotification and cancleNotification use the cached manager directly, so one of the show
 * methods must have run first.
 */
package org.brinofen.utils.thread;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.brinofen.sxy.R;

import java.io.File;

public class IconNotificationManager {

    //notify BAR id
    public static final int ICON_NOTIFICATION_ID_DOWNLOAD = 1;
    /**
     * Set only inside the two show methods; until then it is null.
     */
    private static NotificationManager mNotificationManager;


    public static Notification showDownloadNotification(Context context, RemoteViews remoteViews){

        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Notification notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = context.getString(R.string.app_name) + " 更新";
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;

        // Ongoing plus no-clear keeps the user from swiping the notification away while the
        // download runs.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;

        notification.contentView = remoteViews;
        // Wraps an empty Intent, so a tap carries no target.
        notification.contentIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
        mNotificationManager.notify(ICON_NOTIFICATION_ID_DOWNLOAD, notification);
        return notification;
    }

    /**
     * Pass the Notification returned by a show method after changing its fields, with the same id,
     * so the existing entry is redrawn.
     */
    public static void updateNotification(int notify_id,Notification notice){
        mNotificationManager.notify(notify_id, notice);
    }

    public static void cancleNotification(int notify_id){
        mNotificationManager.cancel(notify_id);
    }

    /**
     * Posts under ICON_NOTIFICATION_ID_DOWNLOAD again and sets neither flag, so it replaces the
     * progress entry and can be dismissed.
     */
    public static Notification showDownloadNotification(Context context, File uri){

        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Notification notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download_done;
        notification.tickerText = context.getString(R.string.app_name) + " 完成";
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;

        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a PendingIntent outside any
        // activity stack.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The package-archive MIME type routes the tap to an installer for the file.
        i.setDataAndType(Uri.fromFile(uri),
                "application/vnd.android.package-archive");

        notification.contentIntent = PendingIntent.getActivity(context, 0,i, 0);
        mNotificationManager.notify(ICON_NOTIFICATION_ID_DOWNLOAD, notification);
        return notification;
    }

}
