package com.torlelia.licai.util;

import android.os.Environment;

import com.torlelia.licai.app.App;

/**
 * Folders for downloads; each path ends in "/".
 */
public class StorageUtils {

    /**
     * The external storage root when it is mounted, else the app's own files folder.
     */
    public static String getStoragePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return getRootPath();
        }
        return App.getAppContext().getFilesDir().getPath() + "/";
    }

    /**
     * The external storage root.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }
}
