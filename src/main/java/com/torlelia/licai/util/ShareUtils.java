/*
 * Opens the share panel with the four listed platforms, using the app icon as the image together
 * with the given link, title and text, then reports the outcome by toast. The listener is a single
 * static object, so share stores the calling activity in a static field for the listener to toast
 * against. Each call replaces the previous activity and image.
 */
package com.torlelia.licai.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.torlelia.licai.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {

    static Activity activity;
    static UMImage shareImage;

    public static void share(Activity activity, String targetUrl, String title, String text) {
        ShareUtils.activity = activity;

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_icon);
        shareImage = new UMImage(activity, bitmap);

        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .withMedia(shareImage)
                .withTargetUrl(targetUrl)
                .withTitle(title)
                .withText(text)
                .setCallback(shareListener)
                .open();
    }

    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            // The favorite target gets a saved message instead of a shared one. The platform
            // prints as its enum name in every toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }


    };

}
