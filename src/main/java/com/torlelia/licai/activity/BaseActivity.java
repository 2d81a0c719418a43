/*
 * Base for the app's screens. onCreate sends the app back to the welcome screen while the shared
 * app status is still -1, then loads the cached user (or an empty one) and gives each screen a
 * fresh subscriber list. Login, register and password screens are also recorded in a static list,
 * which finishTokenActivity closes as a group. onDestroy removes the screen from that list and
 * unsubscribes every subscriber not yet unsubscribed, so subclasses must add their request
 * subscribers to mSubscriberList after super.onCreate. ExitLogin resets the login flags and clears
 * the cached password and token.
 */
package com.torlelia.licai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.app.MyActivityManager;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.util.ACache;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 抽象的Activity类  其它页面都需要继承此类
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * 登录、注册、找回/修改密码页面，finishTokenActivity关闭的页面
     */
    private static final List<Activity> TOKEN_ACTIVITIES = new ArrayList<>();

    protected MyActivityManager mMyActivityManager;

    protected ACache mACache;

    /**
     * 缓存的用户，没有缓存时为新建的空用户
     */
    protected UserModel mUserModel;

    /**
     * 持有的未取消的网络请求观察者队列
     */
    protected List<Subscriber> mSubscriberList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MyActivityManager is a process-wide singleton, so every screen shares the same status.
        if (mMyActivityManager == null) {
            mMyActivityManager = MyActivityManager.getInstance();
        }
        // -1: the process was started without the welcome screen.
        if (mMyActivityManager.getAppStatus() == -1) {
            // Runs before super.onCreate and only starts WelcomeActivity; this screen is not
            // finished and its onCreate goes on.
            protectApp();
        }
        super.onCreate(savedInstanceState);
        mACache = ACache.get(this);
        // Uses the same "USER_MODEL" key that ExitLogin rewrites; it is null when nothing has been
        // cached yet.
        mUserModel = (UserModel) mACache.getAsObject("USER_MODEL");
        if (mUserModel == null) {
            mUserModel = new UserModel();
        }
        // Must be created here because onDestroy iterates it without a null check.
        mSubscriberList = new ArrayList<>();
        if (this instanceof LoginActivity || this instanceof RegisterActivity
                || this instanceof ForgetPwdActivity || this instanceof ModifyLoginPsdActivity) {
            // The static list holds these screens until onDestroy removes them.
            TOKEN_ACTIVITIES.add(this);
        }
    }

    protected void protectApp() {
        startActivity(new Intent(this, WelcomeActivity.class));
    }

    protected void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 关闭登录、注册、密码相关的页面
     */
    protected void finishTokenActivity() {
        // Loops over a snapshot so that changes to the static list during the loop cannot break
        // the iteration.
        for (Activity activity : new ArrayList<>(TOKEN_ACTIVITIES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出登录：清除登录状态和缓存的密码，并通知服务器
     */
    protected void ExitLogin() {
        // Returns the global flags to their logged-out values; a logged-out user counts as a new
        // investor again.
        AppConfig.IS_RISK_ASSESSED = false;
        AppConfig.IS_DEPOSITORY_OPEN = false;
        AppConfig.HAS_DEPOSITORY_ACCOUNT = false;
        AppConfig.IS_NEW_INVESTOR = true;

        // Only the password is blanked. The mobile stays cached, so the gesture keys built from it
        // still resolve on the next launch.
        UserModel userModel = (UserModel) mACache.getAsObject("USER_MODEL");
        if (userModel != null) {
            userModel.setUserPassword("");
            mACache.put("USER_MODEL", userModel);
        }
        mACache.put("USER_TOKEN", "");
        ApiClient restClient = ApiClient.getInstance(this);
        if (restClient != null) {
            // The request is built here with the token that is being logged out.
            restClient.logout(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(String s) {
                }
            });
        }
        AppConfig.LOGIN_TOKEN = "";
    }

    /**
     * Returns true when the package manager knows the package name, and false when the lookup
     * throws NameNotFoundException.
     */
    public boolean isHasApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * try-with-resources closes the stream. Any exception while opening or decoding gives null.
     */
    protected Bitmap getBitmapFromUri(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TOKEN_ACTIVITIES.remove(this);
        // Unsubscribes every request still live so that none delivers results to the destroyed
        // screen.
        for (Subscriber subscriber : mSubscriberList) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
            }
        }
    }
}
