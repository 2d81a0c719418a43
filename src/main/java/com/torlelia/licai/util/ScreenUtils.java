/*
 * Detects the on-screen navigation bar by comparing the display's full physical height with the
 * height left to apps. getNavigationBarHeight returns that difference in pixels. hasNavigationBar
 * only reports whether a difference exists, and falls back to hardware-key checks before API 17.
 */
package com.torlelia.licai.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenUtils {

    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();

        try {
            // getRealMetrics is looked up by reflection. If the lookup or the call fails, the
            // exception is caught and the height stays 0.
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            // Subtracts the usable height from the real height: a 1920 px panel with 1794 px
            // usable gives 126.
            navigationBarHeight = metrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return navigationBarHeight;
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = mWindowManager.getDefaultDisplay();
            Point realSize = new Point();
            Point size = new Point();
            d.getSize(size);
            d.getRealSize(realSize);
            int realHeight = realSize.y;
            int displayHeight = size.y;
            hasNavigationBar = realHeight != displayHeight;
        } else {
            // Before API 17 there is no real-size query, so a device with neither a permanent menu
            // key nor a back key is taken to draw the bar on screen.
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasNavigationBar = !hasMenuKey && !hasBackKey;
        }
        return hasNavigationBar;
    }

}
