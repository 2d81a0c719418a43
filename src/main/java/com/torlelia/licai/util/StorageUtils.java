package com.torlelia.licai.util;

import android.os.Environment;

import com.torlelia.licai.app.App;

/**
 * Folders for downloads; each path ends in "/".
 */
public class StorageUtils {

    /**
     * The app's own folder on the external storage when it is mounted, else its own files folder.
     */
    public static String getStoragePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return getRootPath();
        }
        return App.getAppContext().getFilesDir().getPath() + "/";
    }

    /**
     * The app's own folder on the external storage, which other apps can't write to.
     */
    public static String getRootPath() {
        return App.getAppContext().getExternalFilesDir(null).getPath() + "/";
    }
}
