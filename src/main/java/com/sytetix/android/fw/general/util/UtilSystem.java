/*
 * Reads the device's ANDROID_ID string from secure settings through the content resolver.
 */
package com.sytetix.android.fw.general.util;

import android.content.Context;
import android.provider.Settings;

public class UtilSystem {

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
