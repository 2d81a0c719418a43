/*
 * A share popup built on UMsharePupUpWindow. The constructor inflates the share layout, configures
 * the popup and dims the activity to alpha 0.7; the parent's dismiss listener undoes the dimming.
 * The constructor does not display the popup. The QQ, WeChat, WeChat Moments and Sina rows and the
 * cancel button all go to one click handler. A platform tap builds a ShareAction with the app
 * icon, the stored link, title and text, and a listener that toasts the outcome.
 */
package com.torlelia.licai.customview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torlelia.licai.R;
import com.torlelia.licai.util.PopupUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享弹窗
 */
public class UmengShare extends UMsharePupUpWindow implements View.OnClickListener {

    private RelativeLayout wxcir, wecat, sina, qq;
    private Button button;
    /**
     * Set to the same activity as the parent's mActivity.
     */
    private Activity mActivity;
    private String mName;
    /**
     * Used when the constructor receives null text; an empty string still replaces it.
     */
    private String mText = "要理财，上明远";//默认的分享内容
    /**
     * Rebuilt on every share from the icon drawable.
     */
    UMImage image;
    private String mUrl;


    public UmengShare(Activity activity, String name, String text, String url) {
        super(activity);
        mActivity = activity;
        mName = name;
        if (text != null) {
            mText = text;
        }
        mUrl = url;
        // Inflated with no parent, so the popup's own width and height settings decide its size.
        View umengshare = inflater.inflate(R.layout.umengsharepupupwindow, null);
        initPopupView(umengshare);
        // Dims the screen as soon as the popup is constructed, not when it is shown.
        PopupUtils.setBackgroundAlpha(0.7f, activity);
        register(umengshare);
    }

    private void register(View umengshare) {
        button = (Button) umengshare.findViewById(R.id.btn_share_cancel);
        qq = (RelativeLayout) umengshare.findViewById(R.id.umeng_qq);
        wecat = (RelativeLayout) umengshare.findViewById(R.id.umeng_weixin);
        wxcir = (RelativeLayout) umengshare.findViewById(R.id.umeng_weixinquan);
        sina = (RelativeLayout) umengshare.findViewById(R.id.umeng_sina);
        button.setOnClickListener(this);
        qq.setOnClickListener(this);
        wxcir.setOnClickListener(this);
        wecat.setOnClickListener(this);
        sina.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps each row to the platform code that Umengshare switches on. For example, tapping
        // umeng_weixinquan passes 2, which selects WEIXIN_CIRCLE. Cancel only dismisses the popup.
        switch (v.getId()) {
            case R.id.umeng_qq:
                Umengshare(3, mUrl, mName, mText);
                break;
            case R.id.umeng_sina:
                Umengshare(4, mUrl, mName, mText);
                break;
            case R.id.umeng_weixin:
                Umengshare(1, mUrl, mName, mText);
                break;
            case R.id.umeng_weixinquan:
                Umengshare(2, mUrl, mName, mText);
                break;
            case R.id.btn_share_cancel:
                dismiss();
                break;
        }
    }

    /**
     * platform 1微信 2朋友圈 3分享QQ 4分享到新浪微博
     */
    private void Umengshare(final int platform, String url, String title, String text) {
        // Decoded again on each tap; the result is not cached.
        final Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.table_icon);
        image = new UMImage(mActivity, bitmap);

        ShareAction shareaction = new ShareAction(mActivity);
        switch (platform) {
            case 1:
                shareaction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                shareaction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 3:
                shareaction.setPlatform(SHARE_MEDIA.QQ);
                break;
            case 4:
                shareaction.setPlatform(SHARE_MEDIA.SINA);
                break;

        }
        // The builder sets image, link, title and text, attaches the toast callback, then starts
        // the share.
        shareaction.withMedia(image)
                .withTargetUrl(url)
                .withTitle(title)
                .withText(text)
                .setCallback(lister)
                .share();
    }

    /**
     * 友盟分享回调
     */
    private UMShareListener lister = new com.umeng.socialize.UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // WEIXIN_FAVORITE gets a "saved" message; every other platform gets the "shared"
            // message.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity, share_media + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, share_media + " 分享成功啦",
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The throwable is not shown; the toast names only the platform.
            Toast.makeText(mActivity, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mActivity, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

    };

}
