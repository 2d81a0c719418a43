/*
 * Reads this app's own package details from PackageManager: the package info, and single string
 * values from the application's manifest meta-data. Both methods return null instead of throwing
 * when a lookup fails.
 */
package com.torlelia.licai.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {

    /**
     * 获取包信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            // GET_CONFIGURATIONS also fills in the package's declared configuration preferences;
            // any failure leaves the result null.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageInfo;
    }


    /**
     * 获取 meta-data 中的数据
     */
    public static String getMetaData(Context context, String key) {
        String metaData = null;
        // Returns null for a null context or a null or zero-length key before it touches
        // PackageManager.
        if (context == null || TextUtils.isEmpty(key)) {
            return metaData;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString returns null both for a missing key and for a value
                        // stored as another type, so a numeric meta-data value reads as null here.
                        metaData = applicationInfo.metaData.getString(key);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }
}
