/*
 * Posts and updates the app's single status-bar notification for an update download. It first
 * shows a progress notification drawn from caller-supplied RemoteViews, then a completion
 * notification whose tap opens the downloaded file as an Android package. Every method uses
 * notification id 1, so each call replaces whatever was shown before. The two show methods fetch
 * the NotificationManager lazily and cache it in a static field, and cancel and show depend on
 * that field.
 */
package app.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.brinofen.sxy.R;

import java.io.File;

public final class NotificationHelper
{
  private static NotificationManager manager;

  public static Notification showProgress(Context context, RemoteViews views)
  {
    if (manager == null)
      manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = new Notification();
    notification.icon = android.R.drawable.stat_sys_download;
    notification.tickerText = (context.getString(R.string.app_name) + " 更新");
    notification.when = System.currentTimeMillis();
    notification.defaults = Notification.DEFAULT_LIGHTS;
    // Together, the ongoing and no-clear flags stop the user from swiping or clearing the progress
    // notification while the download runs.
    notification.flags = (Notification.FLAG_ONGOING_EVENT | notification.flags);
    notification.flags = (Notification.FLAG_NO_CLEAR | notification.flags);
    notification.contentView = views;
    notification.contentIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
    manager.notify(1, notification);
    return notification;
  }

  public static Notification showDownloadComplete(Context context, File file)
  {
    if (manager == null)
      manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = new Notification();
    notification.icon = android.R.drawable.stat_sys_download_done;
    notification.tickerText = (context.getString(R.string.app_name) + " 完成");
    notification.when = System.currentTimeMillis();
    notification.defaults = Notification.DEFAULT_LIGHTS;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    Uri uri = Uri.fromFile(file);
    // This MIME type makes the view intent hand the file to the system package installer.
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
    notification.setLatestEventInfo(context, context.getString(R.string.app_name), "下载完成,点击安装", pendingIntent);
    manager.notify(1, notification);
    return notification;
  }

  public static void cancel()
  {
    // Requires that showProgress or showDownloadComplete ran first, otherwise manager is still
    // null.
    manager.cancel(1);
  }

  public static void show(Notification notification)
  {
    // Reposts under id 1, which is how changes to a notification returned by showProgress become
    // visible. It has the same precondition as cancel.
    manager.notify(1, notification);
  }
}
