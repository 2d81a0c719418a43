/*
 * Base class of the home, financing and project tests: JUnit hooks, a local server, and helpers
 * that drive Robolectric screens. Before each test the static login and investor flags in
 * AppConfig are reset, and screens opened through open() are destroyed after it. Network replies
 * arrive on other threads, so tests poll with waitFor() or settle(), each of which advances the
 * main looper in 50 ms steps. Started activities are collected from the application's shadow into
 * a list that started() and startedOnce() claim from, so clearStarted() should run before the
 * action whose start is checked.
 */
package com.torlelia.licai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import com.torlelia.licai.ServerCalls;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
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

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** What the home, financing and project tests share: the server, a logged-out start, waiting and touching. */
abstract class Screens {
    /** Seeded in data.json: risk assessed (保守型, limit 10000), 20000 held in p-fixed-90 and p-fixed-180. */
    static final String ASSESSED = "13600000000";
    /**
     * Already in the encrypted form that login() sends; registerAndLogin() makes its own with
     * EncryptUtils.
     */
    static final String ASSESSED_PWD = "DwGta3c4LJm2ptyPF1f4zg==\n";
    /**
     * Set once per test class; tests set its failing field to make a page fail.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.local();
    }

    @Before
    public void loggedOut() {
        AppConfig.LOGIN_TOKEN = "";
        AppConfig.IS_RISK_ASSESSED = false;
        AppConfig.IS_NEW_INVESTOR = true;
        AppConfig.HAS_DEPOSITORY_ACCOUNT = false;
        MyActivityManager.getInstance().setAppStatus(2);
    }

    /**
     * Static, so it is shared by every subclass; each entry is destroyed and the list emptied
     * after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left open would still take the events of the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup() runs create through resume, and visible() attaches the window, which the tests
        // need for laid-out heights and clicks.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        opened.add(controller);
        return controller;
    }

    static IndexActivity index() {
        return open(IndexActivity.class, new Intent()).get();
    }

    static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s of wall time; each round runs 50 ms of main-looper time, so delayed
        // posts fire. A condition already true returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets requests already made come back. */
    static void settle() {
        // Always takes the full 2 s; the 10 ms sleeps give background threads time to post their
        // replies.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(10);
        }
    }

    /**
     * Intents taken from the application but not yet claimed by started().
     */
    private static final List<Intent> startedIntents = new ArrayList<>();

    static void clearStarted() {
        // The empty loop just pops and drops each queued intent.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        startedIntents.clear();
    }

    private static void takeStarted() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            startedIntents.add(intent);
        }
    }

    /** The next activity of the class started by anyone, waiting for it. */
    static Intent started(Class<?> cls) {
        // Each poll moves new intents into the list. Among several of the class the last one wins,
        // as later matches overwrite found. remove(null) is false, so with none found the poll
        // goes on, and intents of other classes stay for later calls.
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            takeStarted();
            for (Intent intent : startedIntents) {
                if (intent.getComponent().getClassName().equals(cls.getName())) {
                    found.set(intent);
                }
            }
            return startedIntents.remove(found.get());
        });
        return found.get();
    }

    /** Like started(), and fails when a second activity of the class was started with it. */
    static Intent startedOnce(Class<?> cls) {
        // After the first is claimed, settle() waits for late starts; any other intent of the
        // class then pending, even one from before the action, fails the test.
        Intent intent = started(cls);
        settle();
        takeStarted();
        for (Intent other : startedIntents) {
            assertFalse(cls.getSimpleName() + " started twice", other.getComponent().getClassName().equals(cls.getName()));
        }
        return intent;
    }

    static String startedUrl(Class<?> cls) {
        return started(cls).getStringExtra("extra_url");
    }

    static PopupWindow popup() {
        // Must exist and be showing; popupShowing() is the check that does not fail.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    static boolean popupShowing() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    static boolean hasText(View view, String text) {
        // GONE or INVISIBLE views and their children never match, so hidden rows or blocks do not
        // count.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A finger drag down from the top (down) or up at the end of the content (!down). It starts below the
     * home banner (180dp): the banner turns by itself, and a touch on it while it slides is the banner's.
     */
    static void pull(PullToRefreshScrollView view, boolean down) {
        // Up: the inner view is scrolled to its child's height, the end of the content. Down: drag
        // from y 250 to 750, 500 px; up: from 300 to -200. Each has one move halfway, at 500 or
        // 50, with 10 ms between events.
        view.getRefreshableView().scrollTo(0, down ? 0 : view.getRefreshableView().getChildAt(0).getHeight());
        float y = down ? 250 : 300;
        float to = down ? 750 : -200;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (y + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
    }

    static ApiClient api() {
        return ApiClient.getInstance(RuntimeEnvironment.getApplication());
    }

    static void login(String mobile, String encryptedPwd) {
        UserModel model = new UserModel();
        model.setUserMobile(mobile);
        model.setUserPassword(encryptedPwd);
        // The token cached below is read from AppConfig after this call.
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().login(model, s)));
        // kept where the login screen keeps it
        ACache.get(RuntimeEnvironment.getApplication()).put("USER_TOKEN", AppConfig.LOGIN_TOKEN, 2700);
    }

    /** Registers a new user through the captcha and SMS steps and logs in. */
    static void registerAndLogin(String mobile) {
        String captcha = ServerCalls.<String>call(s -> api().getImageVerifyCode(s));
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().sendVerifyCode(mobile, captcha, "REGIST", s)));
        // The password is "pass" plus the digits after the seventh: 13600000001 gives pass0001,
        // then encrypted.
        String pwd = EncryptUtils.encrypt("pass" + mobile.substring(7));
        // The SMS code is read back from what the server recorded for the number.
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().register(mobile, pwd, "", server.lastSmsCode(mobile), s)));
        login(mobile, pwd);
    }

}
