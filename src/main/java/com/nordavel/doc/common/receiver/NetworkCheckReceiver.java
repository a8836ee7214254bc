/*
 * Listens for connectivity broadcasts and, when the system reports both an active network and
 * Wi-Fi network info, calls onNetworkChanged on the root object held by ObserverManager.
 */
package com.nordavel.doc.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nordavel.doc.common.ObserverManager;

public class NetworkCheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Notifies only when both infos are non-null. If there is no active network at
                // all, nothing is reported.
                if (wifiNetInfo != null && activeNetInfo != null) {

                    if(ObserverManager.getRoot() != null) {
                        ObserverManager.getRoot().onNetworkChanged();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
