/*
 * Static helpers for checking connectivity and parsing integers leniently.
 */
package com.mitezo.sxy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, the device counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * 0 when the text is not a whole number.
     */
    public static int parseInt(String text) {
        try {
            // The text is trimmed first, so " 42 " gives 42. Null text throws a
            // NullPointerException, which is caught like a bad number, so null also gives 0.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
