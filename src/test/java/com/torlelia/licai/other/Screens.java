package com.torlelia.licai.other;

import static org.junit.Assert.assertEquals;
import com.torlelia.licai.ServerCalls;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerImpl;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.app.MyActivityManager;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.util.ACache;
import com.torlelia.licai.util.EncryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** What the issue 10 tests share: the local server, a fresh process state, and ways to drive the screens. */
abstract class Screens {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.local();
    }

    /** A fresh process: nobody logged in, started normally, the newbie reminder already shown, an SD card. */
    @Before
    public void freshProcess() throws Exception {
        AppConfig.LOGIN_TOKEN = "";
        AppConfig.IS_REMINDER_REQUESTED = true;
        MyActivityManager.getInstance().setAppStatus(2);
        Field wantUpdate = IndexActivity.class.getDeclaredField("userWantUpdate");
        wantUpdate.setAccessible(true);
        wantUpdate.set(null, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left open would still take the events of the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static ApiClient api() {
        return ApiClient.getInstance(app());
    }

    static UserModel user(String mobile) {
        UserModel model = new UserModel();
        model.setUserMobile(mobile);
        model.setUserPassword(EncryptUtils.encrypt("pass10"));
        return model;
    }

    /** Registers the mobile through the app's API client and logs in; returns the session token. */
    static String signUp(String mobile) {
        String captcha = ServerCalls.call(s -> api().getImageVerifyCode(s));
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().sendVerifyCode(mobile, captcha, "REGIST", s)));
        String sms = server.lastSmsCode(mobile);
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().register(mobile, EncryptUtils.encrypt("pass10"), "", sms, s)));
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().login(user(mobile), s)));
        return AppConfig.LOGIN_TOKEN;
    }

    /** The main screen; with a mobile, as the user whose password is saved, once a session is cached. */
    static IndexActivity index(String mobile) {
        if (mobile != null) {
            ACache.get(app()).put("USER_MODEL", user(mobile));
        }
        IndexActivity index = open(Robolectric.buildActivity(IndexActivity.class));
        if (mobile != null) {
            waitFor(() -> ACache.get(app()).getAsString("USER_TOKEN") != null);
        }
        return index;
    }

    static void otherTab(IndexActivity index) {
        index.findViewById(R.id.block_other_btn).performClick();
        idle();
    }

    static CommWebviewActivity page(String url, boolean needToken) {
        Intent intent = new Intent(app(), CommWebviewActivity.class).putExtra("extra_url", url).putExtra("need_token", needToken);
        return page(intent);
    }

    static CommWebviewActivity page(Intent intent) {
        return open(Robolectric.buildActivity(CommWebviewActivity.class, intent));
    }

    static WebView web(Activity page) {
        return (WebView) page.findViewById(R.id.act_projectdetailwebview_web);
    }

    static String loaded(Activity page) {
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A view of a shown popup window. */
    static View popup(int id) {
        WindowManagerImpl wm = (WindowManagerImpl) app().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (the app's toasts have their own view). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), R.id.custom_toast_tv_content);
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view, then runs the main looper: ButterKnife takes no further tap until it has run. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Publishes an app version on the server and waits out the app's 5 s response cache. */
    static void publish(int versionCode, boolean force) {
        server.publishAppVersion(versionCode, force);
        long end = System.currentTimeMillis() + 5200;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the app gets its server answers, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            LockSupport.parkNanos(5_000_000);
        }
    }

}
