/*
 * Shows the account security screen: the avatar, a masked user profile, a gesture-lock switch, and
 * rows that open the password, gesture, depository and agreement screens. onCreate first loads
 * per-user cached state (avatar bitmap, gesture flag, gesture pattern) keyed by the user's mobile,
 * then finds the views, sets up a single-image circular cropper and wires the clicks; view setup
 * reads those cached values, so the order matters. The profile is fetched from the API on create
 * and on every resume, formatted and bound to the layout, and a server avatar replaces and
 * re-caches the local one. A newly picked photo comes back through onActivityResult, where it is
 * cached and uploaded. EventBus messages from other screens trigger logout or toasts between
 * registration in onCreate and unregistration in onDestroy.
 */
package com.torlelia.licai.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.binding.SecurityCenterActivityBinding;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomPoPupViewExit;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.model.UserInfoModel;
import com.torlelia.licai.switchbutton.SwitchButton;
import com.torlelia.licai.util.BitmapUtils;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.PicassoImageLoader;
import com.torlelia.licai.util.StringUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;

/**
 * 安全中心
 */
public class SecurityCenterActivity extends BaseActivity implements View.OnClickListener {

    private CustomPoPupViewExit mAvatarModifyPopupView;
    private SwitchButton switchbutton;
    private LinearLayout modify_login_psd;
    private LinearLayout modify_change_gesture;
    private LinearLayout modify_pay_psd;
    private LinearLayout modify_mobile;
    private TextView riskAgreement;
    private TextView registAgreement;
    private TextView modify_gesture_item_tv;
    private CustomTitle mtitle;
    private ImageView account_id_show;
    private Bitmap userBt;

    /**
     * Loaded from the cache in initSetting; true means the gesture lock is on, which the switch
     * shows as unchecked.
     */
    private boolean openGesture;
    /**
     * Stored gesture pattern, or null when none is set; onClick uses it to choose between creating
     * a pattern and opening the gesture screen.
     */
    private byte[] GesturePasword;

    private ImageView userPhoto;
    // Picasso holds a target only weakly: kept here so the server photo still arrives after a GC.
    private Target photoTarget;
    private ImagePicker imagePicker;
    private SecurityCenterActivityBinding mBinding;
    private Context mContext;

    /**
     * Static flag set to true in onCreate.
     */
    public static boolean isStart = false;
    /**
     * Flipped on each tap of account_id_show and copied into the binding's gestureEnabled
     * variable.
     */
    private boolean accountIdShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.security_center_activity);
        mMyActivityManager.pushOneActivity(this);
        // Registration is checked first and undone in onDestroy, so this screen receives messages
        // only while it exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isStart = true;
        // initSetting must run before initView, because initView reads userBt and openGesture;
        // click listeners come last, once the views have been found.
        initSetting();
        initView();
        initImagePicker();
        initOnclick();
    }

    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.CIRCLE); //裁剪框的形状

        Integer defHeight = 150;
        // Converts 150dp to pixels for the current screen; at a density of 2.0 this gives 300px,
        // so the crop box is 600x600px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defHeight, getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(height * 2);
        imagePicker.setFocusHeight(height * 2);
        // The saved crop is always 188x188 pixels, whatever the size of the crop box.
        imagePicker.setOutPutX(188);
        imagePicker.setOutPutY(188);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
    }

    /**
     * EventBus calls this on the main thread for each EventMessage; the first text must match
     * exactly, while the others only need to appear somewhere in the message.
     */
    public void onEventMainThread(EventMessage eventMessage) {
        String msg = eventMessage.getMessage();
        if (msg.equals("退出登录")) {
            ExitLogin();
        } else if (msg.contains("modify_dep_password_success")) {
            CustomToastUtils.showLongToast(this, "修改存管密码成功");
        } else if (msg.contains("open_account_error")) {
            CustomToastUtils.showLongToast(this, "开户失败");
        } else if (msg.contains("modify_dep_mobile_success")) {
            CustomToastUtils.showLongToast(this, "修改存管手机成功");
        }
    }

    private void initSetting() {
        // This starts the bound flag as true, as accountIdShow does. The first tap on
        // account_id_show therefore sets the flag to false.
        mBinding.setGestureEnabled(true);
        // Every cache key is prefixed with the user's mobile, so each account on the device keeps
        // its own avatar and gesture settings.
        userBt = mACache.getAsBitmap(mUserModel.getUserMobile() + "USER_PHOTO");
        openGesture = mACache.getAsBoolean(mUserModel.getUserMobile() + "GESTURE_OPEN");
        GesturePasword = mACache.getAsBinary(mUserModel.getUserMobile() + "GESTURE_PASSWORD");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used when the photo is tapped; a result without data is
        // ignored.
        if (data != null && requestCode == 100) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Shows the first selected image at once, as a square sized to the photo view's width.
            imagePicker.getImageLoader().displayImage(this, images.get(0).path, userPhoto, userPhoto.getWidth(), userPhoto.getWidth());
            File imageFile = new File(images.get(0).path);
            Bitmap bitmap = getBitmapFromUri(Uri.fromFile(imageFile));
            //缓存用户相片
            mACache.put(mUserModel.getUserMobile() + "USER_PHOTO", bitmap);
            uploadUserPhoto(imageFile);
        }
    }

    private void uploadUserPhoto(File imageFile) {
        // When getInstance returns null, nothing is uploaded and no message is shown.
        ApiClient apiClient = ApiClient.getInstance(this);
        if (apiClient != null) {
            // Only a failed upload is told. The cached bitmap stays either way.
            apiClient.uploadFile(imageFile, new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    CustomToastUtils.showToast(SecurityCenterActivity.this, "您的网络出现问题，请稍后重试");
                }

                @Override
                public void onNext(String resultBody) {

                }
            });
        }
    }

    private void initView() {
        mtitle = (CustomTitle) this.findViewById(R.id.security_center_title);
        switchbutton = (SwitchButton) findViewById(R.id.switchbutton);
        userPhoto = (ImageView) findViewById(R.id.user_photo);
        modify_login_psd = (LinearLayout) findViewById(R.id.modify_login_psd);
        modify_change_gesture = (LinearLayout) findViewById(R.id.modify_change_gesture);
        modify_pay_psd = (LinearLayout) findViewById(R.id.modify_pay_psd);
        modify_mobile = (LinearLayout) findViewById(R.id.modify_depository_mobile);
        modify_gesture_item_tv = (TextView) findViewById(R.id.modify_gesture_item_tv);
        riskAgreement = (TextView) findViewById(R.id.risk_agreement);
        registAgreement = (TextView) findViewById(R.id.regist_agreement);
        account_id_show = (ImageView) findViewById(R.id.account_id_show);
        // The VIP grade is read from a cache key without the mobile prefix.
        mBinding.setVipGrade(mACache.getAsString("USER_GRADE"));
        // The cached avatar is shown straight away; initProfile may replace it later with the
        // server image.
        if (userBt != null) {
            userPhoto.setImageBitmap(userBt);
        }
        initLockpattern();
        inittitle();
        initProfile();
        // The pay password and depository mobile rows are shown only when
        // AppConfig.HAS_DEPOSITORY_ACCOUNT is set.
        if (AppConfig.HAS_DEPOSITORY_ACCOUNT) {
            modify_pay_psd.setVisibility(View.VISIBLE);
            modify_mobile.setVisibility(View.VISIBLE);
        } else {
            modify_pay_psd.setVisibility(View.GONE);
            modify_mobile.setVisibility(View.GONE);
        }
    }

    private void initLockpattern() {
        // The switch is inverted: a stored "open" flag leaves it unchecked and shows the
        // change-gesture row.
        if (openGesture) {
            switchbutton.setChecked(false);
            initLockPattern();
            modify_change_gesture.setVisibility(View.VISIBLE);
        } else {
            switchbutton.setChecked(true);
            modify_change_gesture.setVisibility(View.GONE);
        }
    }

    private void initLockPattern() {
        // Re-read from the cache, not taken from the field, because onResume calls this after
        // child screens may have created or changed the pattern.
        GesturePasword = mACache.getAsBinary(mUserModel.getUserMobile() + "GESTURE_PASSWORD");
        if (GesturePasword == null) {
            modify_gesture_item_tv.setText("设置手势密码");
        } else {
            modify_gesture_item_tv.setText("修改手势密码");
        }
    }

    private void initOnclick() {
        modify_login_psd.setOnClickListener(this);
        modify_change_gesture.setOnClickListener(this);
        modify_pay_psd.setOnClickListener(this);
        modify_mobile.setOnClickListener(this);
        userPhoto.setOnClickListener(this);
        riskAgreement.setOnClickListener(this);
        registAgreement.setOnClickListener(this);
        account_id_show.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_login_psd:
                startActivity(new Intent(this, ModifyLoginPsdActivity.class));
                break;
            case R.id.modify_change_gesture:
                // With no stored pattern the user creates one; otherwise the gesture screen opens
                // with isWelcomeActiity set to false.
                if (GesturePasword == null) {
                    startActivity(new Intent(this, CreateGestureActivity.class));
                } else {
                    Intent intent = new Intent(this, GestureLoginActivity.class);
                    intent.putExtra("isWelcomeActiity", false);
                    startActivity(intent);
                }
                break;
            case R.id.modify_pay_psd:
                //修改交易密码
                Intent intent = new Intent(this, CommWebviewActivity.class);
                intent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/account/identity.html");
                // The depository pages are opened with need_token true; the agreement pages below
                // are opened without it.
                intent.putExtra("need_token", true);
                startActivity(intent);
                break;
            case R.id.modify_depository_mobile:
                //修改存管手机
                intent = new Intent(this, CommWebviewActivity.class);
                intent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/account/modify_dep_mobile.html");
                intent.putExtra("need_token", true);
                startActivity(intent);
                break;
            case R.id.risk_agreement:
                intent = new Intent(this, CommWebviewActivity.class);
                intent.putExtra("extra_url", "https://m.wealth.example/h5/risk_into.html");
                startActivity(intent);
                break;
            case R.id.regist_agreement:
                Intent intent1 = new Intent(this, CommWebviewActivity.class);
                intent1.putExtra("extra_url", "https://m.wealth.example/mobile/agreement/regist.html");
                startActivity(intent1);
                break;
            case R.id.user_photo:
                //点击上传用户个人头像
                Intent intent2 = new Intent(this, ImageGridActivity.class);
                // The picked image comes back through onActivityResult under this same code, 100.
                startActivityForResult(intent2, 100);
                break;
            case R.id.account_id_show:
                // Flips the flag: true becomes false on the first tap, false becomes true on the
                // next.
                accountIdShow = accountIdShow ? false : true;
                mBinding.setGestureEnabled(accountIdShow);
                break;
        }
    }

    private void inittitle() {
        mtitle.setTitle(R.string.anquanzhongxin);
        mtitle.setLeftButton(null, R.drawable.back_icon, null);
        // The title's back button does the same as onBackPressed: it goes to IndexActivity and
        // closes this screen.
        mtitle.setLeftLinearLayout(v -> {
            launchActivity(IndexActivity.class);
            finish();
        });

        // Each change is written to the cache at once; unchecked stores true (lock on), checked
        // stores false and hides the change row.
        switchbutton.setOnCheckedChangeListener((switchButton, isCheked) -> {
            if (!isCheked) {
                modify_change_gesture.setVisibility(View.VISIBLE);
                mACache.put(mUserModel.getUserMobile() + "GESTURE_OPEN", true);
            } else {
                mACache.put(mUserModel.getUserMobile() + "GESTURE_OPEN", false);
                modify_change_gesture.setVisibility(View.GONE);
            }

        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always leads to IndexActivity rather than only popping this screen.
        launchActivity(IndexActivity.class);
        finish();
    }

    private void initProfile() {
        ApiClient apiClient = ApiClient.getInstance(this);
        if (apiClient != null) {
            // Network errors are ignored here, and only SUCCESS and TOKEN_ERROR codes are acted
            // on.
            apiClient.getUserInfo(new Subscriber<UserInfoModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UserInfoModel userInfoModel) {
                    if (userInfoModel != null) {
                        if (userInfoModel.getCode().equalsIgnoreCase("SUCCESS")) {

                            String headPic = userInfoModel.getHeadPic();
                            if (StringUtils.isNotEmpty(headPic)) {
                                // The server image is made circular, shown, and cached under the
                                // same key as a picked photo, so the next start shows it from the
                                // cache.
                                Picasso.with(mContext).load(headPic).into(photoTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        Bitmap bitmap1 = BitmapUtils.toCircleBitmap(bitmap);
                                        userPhoto.setImageBitmap(bitmap1);
                                        mACache.put(mUserModel.getUserMobile() + "USER_PHOTO", bitmap1);
                                    }

                                    @Override
                                    public void onBitmapFailed(Drawable drawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable drawable) {

                                    }
                                });
                            }
                            String mobile = userInfoModel.getMobile();
                            // Splits the mobile into groups of 3, 4 and the rest, e.g.
                            // "12345678901" becomes "123 4567 8901" before binding.
                            userInfoModel.setMobile(StringUtils.concat(mobile.substring(0, 3), " ", mobile.substring(3, 7), " ", mobile.substring(7)));
                            if (StringUtils.isNotEmpty(userInfoModel.getTrueName())) {
                                String pid = userInfoModel.getPid();
                                // Keeps the first and last four characters with fifteen asterisks
                                // between; an 18-character id becomes 23 characters. This is done
                                // only when a true name is present.
                                userInfoModel.setPid(pid.substring(0, 4) + "***************" + pid.substring(pid.length() - 4, pid.length()));
                            }
                            mBinding.setUserInfo(userInfoModel);
                        } else if (userInfoModel.getCode().equalsIgnoreCase("TOKEN_ERROR")) {
                            // An invalid token clears the global login token and sends the user to
                            // the login screen, closing this one.
                            AppConfig.LOGIN_TOKEN = "";
                            CustomToastUtils.showToast(SecurityCenterActivity.this, "账户异常请重新登录");
                            Intent intent = new Intent(SecurityCenterActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the gesture row label and the profile each time the screen returns to the
        // front.
        initLockPattern();
        initProfile();
        // Starts analytics page tracking, which onPause ends.
        MobclickAgent.onPageStart("安全中心");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("安全中心");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
