/*
 * Classifies the active network connection into a NetworkType; isNetworkAvailable is true for
 * every result except NETWORK_NULL, including NETWORK_UNKNOWN.
 */
package net.ixrino;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType;

public final class NetworkUtils {

    static {
        i_2.k("", "");
    }

    public static boolean isNetworkAvailable(Context paramContext) {
        boolean connected = true;
        if (getNetworkType(paramContext) == NetworkType.NETWORK_NULL) {
            connected = false;
        }
        return connected;
    }

    public static NetworkType getNetworkType(Context paramContext) {
        // The service name comes from i_2.k; the result is cast to ConnectivityManager, and a null
        // service counts as no network.
        ConnectivityManager connectivityManager = (ConnectivityManager) paramContext.getApplicationContext().getSystemService(i_2.k("", ""));
        if (connectivityManager == null) {
            return NetworkType.NETWORK_NULL;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return NetworkType.NETWORK_NULL;
        }
        try {
            // A present but disconnected network is treated like none.
            if (!activeNetworkInfo.isConnected()) {
                return NetworkType.NETWORK_NULL;
            }

            int type = activeNetworkInfo.getType();
            // Type 1 is Wi-Fi; only type 0 is sorted by subtype, and any other type falls through
            // to NETWORK_NULL.
            if (type == 1) {
                return NetworkType.NETWORK_WIFI;
            }
            if (type == 0) {
                // Subtype codes are grouped into 2G, 3G and 4G; e.g. subtype 13 gives NETWORK_4G,
                // while an unlisted code such as 20 gives NETWORK_UNKNOWN.
                switch (activeNetworkInfo.getSubtype()) {
                    case 4:
                    case 7:
                    case 11:
                    case 1:
                    case 2:
                        return NetworkType.NETWORK_2G;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return NetworkType.NETWORK_3G;
                    case 13:
                        return NetworkType.NETWORK_4G;
                    default:
                        return NetworkType.NETWORK_UNKNOWN;
                }
            }
        } catch (Exception e) {
            // Any exception while reading the info is printed and yields NETWORK_NULL below.
            e.printStackTrace();
        }
        return NetworkType.NETWORK_NULL;
    }
}
