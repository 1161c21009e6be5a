/*
 * Reads the application's manifest meta-data, looking it up afresh on every call. A package that
 * is not found, absent meta-data or a missing key gives 0 from getInt and null from getString.
 */
package com.veldeza.game.common.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data; a missing key gives 0 or null.
 */
public class MetaDataUtils {

    public static int getInt(Context context, String key) {
        Bundle metaData = getMetaData(context);
        // Bundle.getInt also gives 0 when the key holds a value that is not an int.
        return metaData == null ? 0 : metaData.getInt(key);
    }

    public static String getString(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? null : metaData.getString(key);
    }

    private static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
