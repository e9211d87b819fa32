/*
 * Broadcast receiver that, on each broadcast, checks the Wi-Fi and mobile networks and shows a
 * short network-error toast when neither is connected. It keeps no state between broadcasts and
 * does not read the intent.
 */
package com.brinofen.sxy.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkStateReceiver extends BroadcastReceiver {

	private static final String TAG = NetworkStateReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean wifiConnected = false, connected = false;
        ConnectivityManager nw = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        // A missing Wi-Fi entry or a null state counts as not connected, the same rule used for
        // mobile below.
        NetworkInfo wifi = (nw.getNetworkInfo(ConnectivityManager.TYPE_WIFI));  
        if (null != wifi)  
        {  
            NetworkInfo.State state = wifi.getState();  
            if (null != state && NetworkInfo.State.CONNECTED == state)  
                wifiConnected = true;   
        }  
        
        NetworkInfo mobileNet = nw.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (null != mobileNet)
        {
        	NetworkInfo.State state = mobileNet.getState();
        	if (null != state && NetworkInfo.State.CONNECTED == state)
        	{
        		connected = true;
        	}
        }
        
        // Non-short-circuit OR of two flags already computed; the result is the same as with ||,
        // true if either network is connected.
        connected = wifiConnected | connected;
        if (!connected)
        {
        	Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }
}
