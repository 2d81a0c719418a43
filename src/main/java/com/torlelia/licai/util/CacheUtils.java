/*
 * Measures and clears the app's cache folders. getCacheSize sums file lengths under the internal
 * cache directory through the recursive getFileSize, then turns the byte total into a readable
 * string with formatFileSize. clearCache recursively deletes the internal cache directory, and the
 * external one too when external storage is mounted. The reported size covers only the internal
 * directory, while clearing covers both.
 */
package com.torlelia.licai.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {


    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getFileSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 外部缓存不计入
        }
        return formatFileSize(cacheSize);
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除文件
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dir == null ? true : dir.delete();
    }

    /**
     * 递归获取文件大小
     */
    public static long getFileSize(File dir) throws Exception {
        long size = 0;
        try {
            File files[] = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        size += getFileSize(files[i]);
                    } else {
                        size += files[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String formatFileSize(double fileS) {
        String fileSizeString;
        double kb = fileS / 1024;
        if (kb < 1) {//B 为单位
            fileSizeString = fileS + "B";
        } else {
            double mb = kb / 1024;
            if (mb < 1) {//kb为单位
                BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
                BigDecimal bg = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                fileSizeString = bg.toPlainString() + "KB";
            } else {//MB为单位
                double gb = mb / 1024;
                if (gb < 1) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
                    BigDecimal bg = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    fileSizeString = bg.toPlainString() + "MB";
                } else {//GB为单位
                    double tb = gb / 1024;
                    if (tb < 1) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
                        BigDecimal bg = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        fileSizeString = bg.toPlainString() + "GB";
                    } else {//TB 为单位
                        BigDecimal bigDecimal = new BigDecimal(tb);
                        BigDecimal bg = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        fileSizeString = bg.toPlainString() + "TB";
                    }
                }
            }
        }
        return fileSizeString;
    }
}
