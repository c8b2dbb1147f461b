/*
 * Asks ConnectivityManager whether the active network is connected.
 */
package com.fentevik.shoppingguide.shoppingguidepro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check used by the network interceptor.
 */
public class NetUtil {
    public static boolean isConnected(Context context) {
        // A null context counts as connected.
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting also gives false.
        return info != null && info.isConnected();
    }
}
