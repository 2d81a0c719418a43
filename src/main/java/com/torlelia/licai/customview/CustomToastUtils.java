/*
 * Shows toasts built from a custom layout and keeps at most one of them on screen, because each
 * new toast cancels the one held in the static field before replacing it. Text toasts go through
 * showToast, which runs show directly on the main thread and otherwise posts it to a handler bound
 * to the main looper. The resource-id variant builds its toast directly, without that thread
 * switch and without the centered position.
 */
package com.torlelia.licai.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torlelia.licai.R;

/**
 * @ClassName: CustomToastUtils
 * @Description:吐司  工具类
 */

public class CustomToastUtils {

    /**
     * The last toast shown, shared by every caller so that the next call can cancel it.
     */
    private static Toast toast;
    public static Handler mHandler = new Handler(Looper.getMainLooper());// 非主线程时切到主线程弹出toast

    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }
    
    /**
     * 短吐司
     * @param context
     * @param resId 文字资源id
     */
    public static void showToastResource(Context context, int resId){
    	showToastResource(context, resId, Toast.LENGTH_SHORT);
    }
    
    private static void showToastResource(Context context, int resId, int duration){
    	if(toast !=null){
    		toast.cancel();
    	}
    	// Inflated with no parent, because the view is handed to the Toast rather than attached to
    	// a layout.
    	View view=LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
    	TextView tv=(TextView) view.findViewById(R.id.custom_toast_tv_content);
    	tv.setText(resId);
    	toast=new Toast(context);
    	toast.setDuration(duration);
    	toast.setView(view);
    	toast.show();
    	
    }

    /**
     * 吐司
     * @param context
     * @param text
     * @param duration
     */
    public static void showToast(final Context context, final CharSequence text, final int duration) {
        // Comparing loopers tells whether the caller is on the main thread; a call from a worker
        // thread, such as a network callback, takes the post branch instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, text, duration);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, duration);
                }
            });
        }
    }

    private static void show(Context context, CharSequence text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.custom_toast_tv_content);
		Typeface tf= Typeface.createFromAsset(context.getAssets(), "fonts/FZZH.TTF");
        tv.setText(text);
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        // Centered on screen, then moved 300 pixels down from the center.
        toast.setGravity(Gravity.CENTER,0,300);
        toast.show();
    }
}
