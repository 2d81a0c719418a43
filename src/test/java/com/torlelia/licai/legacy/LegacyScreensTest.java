/*
 * Robolectric tests for the gesture-password screen, the on-demand product screen and two
 * layout-only screens, run against a local server whose address is put in a system property.
 * Gestures are drawn on the screen's grid with synthetic touches. Set mode needs two equal
 * drawings of four or more cells and stores "Yes" under SaveGesture; unlock mode allows five tries
 * and logs the user out after the fifth wrong one. The product test logs in through the real login
 * screen, then reads the screen's figures and links. The helpers are kept here, apart from the
 * home tests.
 */
package com.torlelia.licai.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.DrawGestureActivity;
import com.torlelia.licai.activity.HomeProductDetail;
import com.torlelia.licai.activity.HuiHUoBaoActivity;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.activity.LoginActivity;
import com.torlelia.licai.activity.MyQuanActivity;
import com.torlelia.licai.activity.ProductDetailActivity;
import com.torlelia.licai.app.MyActivityManager;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.fragment.HomeFragment;
import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.util.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    private ACache cache;

    @BeforeClass
    public static void startServer() throws IOException {
        String base = ApiServer.local().baseUrl();
        // Drops the last character of the base URL, so a trailing '/' is not passed on.
        System.setProperty("licai.legacy.host", base.substring(0, base.length() - 1));
    }

    @Before
    public void setUp() {
        // Sets the same status 2 that the home tests set before each test.
        MyActivityManager.getInstance().setAppStatus(2);
        cache = ACache.get(RuntimeEnvironment.getApplication());
    }

    /**
     * JUnit makes a new instance per test, so this list starts empty each time without being
     * cleared.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left open would still take the events of the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T show(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().visible().get();
    }

    @Test
    public void setModeSavesAGestureDrawnTwiceTheSame() {
        DrawGestureActivity screen = setGesture("0125");
        // Two equal drawings end set mode with result code 2 and a true "date" extra.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("date", false));
        assertEquals("Yes", gesturePrefs());
    }

    @Test
    public void setModeStartsAfreshOnEachOpeningAndRejectsShortOrDifferentDrawings() {
        DrawGestureActivity first = open(null);
        // Three cells are too few, and the drawing is refused.
        draw(first, "012");
        assertEquals("绘制密码不能少于四格", tips(first));
        draw(first, "0125");
        assertEquals("请再次输入手势密码", tips(first));
        // Back after the first drawing closes the screen; the half-set gesture must not carry
        // over.
        first.onBackPressed();
        assertTrue(first.isFinishing());

        DrawGestureActivity screen = open(null);
        draw(screen, "0125");
        // Reopened, one drawing asks for the repeat again, so the earlier drawing was forgotten.
        assertEquals("请再次输入手势密码", tips(screen));
        draw(screen, "3678");
        // A different repeat is refused but the screen stays open, and the first drawing still
        // counts for the next repeat.
        assertEquals("两次输入不一致", tips(screen));
        assertFalse(screen.isFinishing());
        draw(screen, "0125");
        assertTrue(screen.isFinishing());
        assertEquals("Yes", gesturePrefs());
    }

    @Test
    public void unlockModeLogsTheUserOutAfterFiveWrongTries() {
        setGesture("0125");
        logIn();
        DrawGestureActivity screen = open("Yes");
        // Each wrong try shows the tries left, from 4 down to 1.
        for (int left = 4; left >= 1; left--) {
            draw(screen, "3678");
            assertEquals("密码输入错误,你还有" + left + "次机会", tips(screen));
        }
        // The fifth wrong try starts the login screen and clears the token in AppConfig, the
        // cached token, the cached password and the saved gesture flag.
        draw(screen, "3678");
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("", AppConfig.LOGIN_TOKEN);
        assertEquals("", cache.getAsString("USER_TOKEN"));
        assertEquals("", ((UserModel) cache.getAsObject("USER_MODEL")).getUserPassword());
        assertEquals("No", gesturePrefs());
    }

    @Test
    public void unlockModeOpensTheMainScreenWhenTheLastTryIsRight() {
        setGesture("0125");
        logIn();
        DrawGestureActivity screen = open("Yes");
        // Four wrong tries leave one, and the right drawing on it opens the main screen with the
        // token kept.
        for (int i = 0; i < 4; i++) {
            draw(screen, "3678");
        }
        draw(screen, "0125");
        assertEquals(IndexActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tok", AppConfig.LOGIN_TOKEN);
    }

    @Test
    public void huiHuoBaoShowsTheServersFiguresAndOpensItsPages() {
        LoginActivity login = show(Robolectric.buildActivity(LoginActivity.class));
        ((TextView) login.findViewById(R.id.login_user_name)).setText("13800000000");
        ((TextView) login.findViewById(R.id.login_user_pwd)).setText("123456");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login_sub_btn).performClick();
        waitFor(() -> !AppConfig.LOGIN_TOKEN.isEmpty());
        // Cleared so the wait below sees the product list filled by this screen.
        HomeFragment.financing_targets.clear();

        ActivityController<HuiHUoBaoActivity> controller = Robolectric.buildActivity(HuiHUoBaoActivity.class, new Intent());
        opened.add(controller);
        // Created but not yet started or resumed.
        HuiHUoBaoActivity screen = controller.create().get();
        // a tap on buy before the product list has come back opens nothing
        screen.findViewById(R.id.huihuobao_buybtn).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Finishes the lifecycle that setup() would run, so the screen loads.
        controller.start().postCreate(null).resume().visible();
        TextView total = (TextView) screen.findViewById(R.id.huihuobao_totalMoney);
        waitFor(() -> total.getText().length() > 0 && HomeFragment.financing_targets.containsKey("p-ondemand"));
        // 5000 in the on-demand product for 120 days at 4.5%
        assertEquals("5 000.00", total.getText().toString());
        // Day profit is 5000 × 4.5% / 365 = 0.616, shown as 0.62; the total is 5000 × 4.5% × 120 /
        // 365 = 73.97.
        assertEquals("0.62", ((TextView) screen.findViewById(R.id.huihuobao_dayProfit)).getText().toString());
        assertEquals("73.97", ((TextView) screen.findViewById(R.id.huihuobao_totalProfit)).getText().toString());

        screen.findViewById(R.id.huihuobao_item_zijinchakan).performClick();
        String records = next(screen, CommWebviewActivity.class).getStringExtra("extra_url");
        // Both pages get the device and the current login token in their query.
        assertTrue(records, records.contains("/h5/sui_cun_bao_balance_list.htm?device=android&app_token=" + AppConfig.LOGIN_TOKEN));
        screen.findViewById(R.id.huihuobao_tixianbtn).performClick();
        String withdraw = next(screen, CommWebviewActivity.class).getStringExtra("extra_url");
        assertTrue(withdraw, withdraw.contains("/h5/sui_cun_bao_withdraw.jsp?device=android&app_token=" + AppConfig.LOGIN_TOKEN));

        screen.findViewById(R.id.huihuobao_buybtn).performClick();
        // Buy now opens the detail of the product found in the list.
        Intent buy = next(screen, HomeProductDetail.class);
        assertEquals("p-ondemand", buy.getStringExtra("id"));
        HomeProductDetail detail = show(Robolectric.buildActivity(HomeProductDetail.class, buy));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasText(detail.getWindow().getDecorView(), "活期宝"));
    }

    @Test
    public void myQuanAndProductDetailShowTheirLayouts() {
        MyQuanActivity quan = show(Robolectric.buildActivity(MyQuanActivity.class, new Intent()));
        // The myquan_hongbao tab is the one checked on opening.
        assertTrue(((RadioButton) quan.findViewById(R.id.myquan_hongbao)).isChecked());
        assertEquals("体验金", ((RadioButton) quan.findViewById(R.id.myquan_tiyanjin)).getText().toString());
        assertEquals("加息券", ((RadioButton) quan.findViewById(R.id.myquan_jiaxiquan)).getText().toString());
        assertNotNull(quan.findViewById(R.id.myquan_viewpager));

        ProductDetailActivity detail = show(Robolectric.buildActivity(ProductDetailActivity.class, new Intent()));
        ViewGroup content = (ViewGroup) detail.findViewById(android.R.id.content);
        // Only the layout is checked: the content's first child is a FrameLayout.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    private DrawGestureActivity open(String unlock) {
        // Without "Unlock" the screen is in set mode; with "Yes" it unlocks.
        Intent intent = new Intent();
        if (unlock != null) {
            intent.putExtra("Unlock", unlock);
        }
        return show(Robolectric.buildActivity(DrawGestureActivity.class, intent));
    }

    private DrawGestureActivity setGesture(String cells) {
        // The set-mode prompt shows before any drawing; two equal drawings must finish the screen.
        DrawGestureActivity screen = open(null);
        assertEquals("请输入手势密码", tips(screen));
        draw(screen, cells);
        draw(screen, cells);
        assertTrue(screen.isFinishing());
        return screen;
    }

    private void logIn() {
        // Writes a logged-in state straight to the cache and AppConfig, with no server call; the
        // logout test then checks that it is wiped.
        UserModel user = new UserModel();
        user.setUserMobile("13300000001");
        user.setUserPassword("secret");
        cache.put("USER_MODEL", user);
        cache.put("USER_TOKEN", "tok");
        AppConfig.LOGIN_TOKEN = "tok";
    }

    /** Draws the cells (0-8, row by row) on the screen's gesture view with one touch. */
    private static void draw(Activity screen, String cells) {
        View grid = screen.findViewById(R.id.act_gesture_locus_pwd_view);
        // A third of the shorter side, so the grid is taken as square; 0 means the view has not
        // been laid out.
        float size = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        assertTrue(size > 0);
        long down = SystemClock.uptimeMillis();
        // cells.length() + 1 events: DOWN on the first cell, MOVE on each next one, and UP
        // repeating the last. For "0125": DOWN at 0, MOVE to 1, 2 and 5, UP at 5. Cell 5 is column
        // 2, row 1, touched at (2.5, 1.5) × size.
        for (int i = 0; i <= cells.length(); i++) {
            int cell = cells.charAt(Math.min(i, cells.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i, action, size * (cell % 3 + 0.5f), size * (cell / 3 + 0.5f), 0);
            grid.dispatchTouchEvent(event);
            event.recycle();
        }
        // Lets the screen act on the finished drawing before the tips are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tips(Activity screen) {
        return ((TextView) screen.findViewById(R.id.act_set_gesture_tips)).getText().toString();
    }

    private static String gesturePrefs() {
        // Empty when nothing has been saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("USERSTATE", 0).getString("SaveGesture", "");
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Takes the next start queued on this activity; fails if there is none or it is of another
        // class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean hasText(View view, String text) {
        // Unlike the home tests' version, hidden views are searched too.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 10 s of wall time, advancing the main looper 50 ms per round.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
