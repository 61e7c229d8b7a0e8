/*
 * Static helpers that ask the system ConnectivityManager whether a Wi-Fi or mobile network is
 * connected. isWifiConnected and isMobileConnected scan every known network for one of the given
 * type, while isNetworkAvailable walks the legacy per-network info list and accepts either type.
 */
package com.ralnevan.acto.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * Returns true as soon as any network of the given type reports connected; networks without
     * info are skipped, and having no networks gives false.
     */
    private static boolean isConnected(ConnectivityManager connectivityManager, int networkType) {
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkInfo info = connectivityManager.getNetworkInfo(network);
            if (info != null && info.getType() == networkType && info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE), ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE), ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * A network counts only if it is both connected and available; other types, such as Ethernet,
     * never make this true.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo[] networkInfo = getConnectivityManagerInstance(context).getAllNetworkInfo();
        boolean isMobileConnected = false;
        boolean isWifiConnected = false;
        // A null array is treated like an empty one and gives false.
        if (networkInfo != null) {
            for (NetworkInfo netInfo : networkInfo) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
                    if (netInfo.isConnected() && netInfo.isAvailable())
                        isWifiConnected = true;
                if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                    if (netInfo.isConnected() && netInfo.isAvailable())
                        isMobileConnected = true;
            }
        }
        return isMobileConnected || isWifiConnected;
    }

    public static ConnectivityManager getConnectivityManagerInstance(Context context) {
        return ((ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE));
    }
}
