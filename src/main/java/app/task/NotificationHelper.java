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
  /**
   * Created lazily by the show methods. cancel and show use it directly, so one of those must have
   * run first.
   */
  private static NotificationManager manager;

  public static Notification showProgress(Context paramContext, RemoteViews paramRemoteViews)
  {
    if (manager == null)
      manager = (NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification localNotification = new Notification();
    localNotification.icon = android.R.drawable.stat_sys_download;
    localNotification.tickerText = (paramContext.getString(R.string.app_name) + " 更新");
    localNotification.when = System.currentTimeMillis();
    localNotification.defaults = 4;
    localNotification.flags = (0x2 | localNotification.flags);
    localNotification.flags = (0x20 | localNotification.flags);
    localNotification.contentView = paramRemoteViews;
    localNotification.contentIntent = PendingIntent.getActivity(paramContext, 0, new Intent(), 0);
    // Both show methods post under id 1, so each replaces the previous notification and cancel
    // removes whichever is showing.
    manager.notify(1, localNotification);
    return localNotification;
  }

  public static Notification showDownloadComplete(Context paramContext, File paramFile)
  {
    if (manager == null)
      manager = (NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification localNotification = new Notification();
    localNotification.icon = android.R.drawable.stat_sys_download_done;
    localNotification.tickerText = (paramContext.getString(R.string.app_name) + " 完成");
    localNotification.when = System.currentTimeMillis();
    localNotification.defaults = 4;
    // Tapping the completion notification opens the given file as an Android package for
    // installation.
    Intent localIntent = new Intent(Intent.ACTION_VIEW);
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    Uri localUri = Uri.fromFile(paramFile);
    localIntent.setDataAndType(localUri, "application/vnd.android.package-archive");
    PendingIntent localPendingIntent = PendingIntent.getActivity(paramContext, 0, localIntent, 0);
    localNotification.setLatestEventInfo(paramContext, paramContext.getString(R.string.app_name), "下载完成,点击安装", localPendingIntent);
    manager.notify(1, localNotification);
    return localNotification;
  }

  public static void cancel()
  {
    manager.cancel(1);
  }

  public static void show(Notification paramNotification)
  {
    manager.notify(1, paramNotification);
  }
}
