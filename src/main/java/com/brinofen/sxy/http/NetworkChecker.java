/*
 * Reports whether the device has a usable network; the availability check is static, so the lazily
 * created singleton instance is not needed to call it.
 */
package com.brinofen.sxy.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker {
  private static NetworkChecker instance = null;

  public static synchronized NetworkChecker getInstance() {
    if (instance == null) {
      instance = new NetworkChecker();
    }
    return instance;
  }

  /**
   * Returns true as soon as any network listed by the ConnectivityManager is CONNECTED; otherwise
   * it falls back to whether Wi-Fi is available, which can be true while Wi-Fi is not connected.
   */
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo[] arrayOfNetworkInfo;
    if ((connectivityManager != null) && ((arrayOfNetworkInfo = connectivityManager.getAllNetworkInfo()) != null))
      for (int i = 0; i < arrayOfNetworkInfo.length; i++)
        if (arrayOfNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) 
          return true;
    
    if (context == null) return false;
    ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    if (netInfo != null) return netInfo.isAvailable();
    return false;
  }
}
