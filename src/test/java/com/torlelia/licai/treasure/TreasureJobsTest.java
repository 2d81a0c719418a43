/*
 * Tests the account tab, the security centre and the gesture lock end to end against the local API
 * server under Robolectric. Most tests log in through the login screen and open the main screen.
 * They then click views and check the next started intent, the texts shown and the values kept in
 * ACache. Server replies arrive on other threads, so waitFor, assertCard and cards pump the main
 * looper in 50 ms steps for up to ten seconds until the expected state appears. Each activity
 * built through open is recorded and torn down after the test. setUp resets the static AppConfig
 * flags and the first-launch preference before each test.
 */
package com.torlelia.licai.treasure;

import static org.junit.Assert.assertArrayEquals;
import com.torlelia.licai.ServerCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.star.lockpattern.widget.LockPatternView;
import com.torlelia.licai.R;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.CreateGestureActivity;
import com.torlelia.licai.activity.GestureLoginActivity;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.activity.LoginActivity;
import com.torlelia.licai.activity.RegisterActivity;
import com.torlelia.licai.activity.SecurityCenterActivity;
import com.torlelia.licai.activity.WelcomeActivity;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.fragment.TreasureFragment;
import com.torlelia.licai.model.UserInfoModel;
import com.torlelia.licai.util.ACache;
import com.torlelia.licai.util.EncryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Issue 9: the account tab, the security centre and the gesture lock, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class TreasureJobsTest {
    /**
     * Account the tests log in with without registering it first, so the server already knows it.
     * The cache keys for its photo and gesture are prefixed with this number.
     */
    private static final String HOLDER = "13800000000";
    /**
     * Common prefix of most page URLs that the tiles and card buttons hand to the web view screen.
     */
    private static final String WEB = "https://m.wealth.example/mobile/";
    private ACache cache;
    /**
     * Kept so tests can pause and resume the security centre later, which they use to get the
     * profile and gesture state read again.
     */
    private ActivityController<SecurityCenterActivity> securityScreen;
    /**
     * Set by openSecurityCentre so a test can destroy the main screen before starting the app
     * again.
     */
    private ActivityController<IndexActivity> indexScreen;
    /**
     * Every controller built through open, in order, for closeScreens to tear down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Starts the shared server once for the class, before any test sends a login request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.local();
    }

    /**
     * AppConfig fields are static, so each test sets the ones it depends on instead of relying on
     * what an earlier test left.
     */
    @Before
    public void setUp() {
        cache = ACache.get(RuntimeEnvironment.getApplication());
        AppConfig.LOGIN_TOKEN = "";
        AppConfig.IS_INDEX_OPEN = false;
        // commit() writes synchronously, so the welcome screen built next already reads
        // firstLaunch as false.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstLaunch", 0).edit().putBoolean("firstLaunch", false).commit();
        // the app starts at its welcome screen; only what the test does afterwards is looked at
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    // ---- account tab ----

    @Test
    public void loggedOutAccountTabOpensLoginAndRegister() {
        IndexActivity index = open(Robolectric.buildActivity(IndexActivity.class));
        View tab = accountTab(index);
        assertTrue(tab.findViewById(R.id.account_login).isShown());
        click(tab.findViewById(R.id.account_login));
        // next asserts the login screen was started and removes that intent, so the check after
        // the second click sees only the register intent.
        next(index, LoginActivity.class);
        click(tab.findViewById(R.id.account_register));
        next(index, RegisterActivity.class);
    }

    @Test
    public void loggedInAccountTabShowsTheThreeCardsWithTheUsersFigures() {
        // login waits until the token is cached, so the main screen built next loads the logged-in
        // figures.
        login(HOLDER, "123456");
        IndexActivity index = open(Robolectric.buildActivity(IndexActivity.class));
        View tab = accountTab(index);
        View[] cards = cards(tab);
        assertCard(cards[0], "总资产", "35 350.50", "V2");
        assertCard(cards[1], "普通账户", "28 000.00", "提现(可提0.00元)");
        assertCard(cards[2], "存管账户", "35 350.50", "提现(可提2 350.50元)");
        // The expected date is today plus 50 days, so the server's answer must be relative to the
        // current date.
        assertTrue(hasText(tab, "下笔标的到账" + LocalDate.now().plusDays(50)));
        ImageView vip = (ImageView) tab.findViewById(R.id.treasure_vip_grade);
        // getCreatedFromResId gives the drawable resource the image was loaded from, which must
        // match the V2 grade.
        assertEquals(R.drawable.vip_grade_v2, shadowOf(vip.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eyeIconMasksAndShowsTheAmountsOnEveryCardAndIsKept() {
        login(HOLDER, "123456");
        IndexActivity index = open(Robolectric.buildActivity(IndexActivity.class));
        View tab = accountTab(index);
        View[] cards = cards(tab);
        // One click on the first card's eye must mask all three cards. The setting is stored as
        // accountShow in the cache, and true means masked.
        click(cards[0].findViewById(R.id.account_show));
        // cards(tab) is called again because the pager may have rebuilt its card views after the
        // click.
        for (View card : cards(tab)) {
            assertTrue(hasText(card, "*.**"));
            assertFalse(hasText(card, "35 350.50") || hasText(card, "28 000.00"));
        }
        assertTrue(cache.getAsBoolean("accountShow"));
        // The second click is on the middle card's eye, so any card's eye toggles the same
        // setting.
        click(cards(tab)[1].findViewById(R.id.account_show));
        cards = cards(tab);
        assertCard(cards[0], "总资产", "35 350.50", "V2");
        assertCard(cards[1], "普通账户", "28 000.00", "提现(可提0.00元)");
        assertCard(cards[2], "存管账户", "35 350.50", "提现(可提2 350.50元)");
        assertFalse(cache.getAsBoolean("accountShow"));
    }

    @Test
    public void recreatedMainScreenShowsTheCardsOnItsAccountTab() {
        login(HOLDER, "123456");
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class);
        // Waits for the cards so the screen has its data and shows the account tab before it is
        // recreated.
        cards(accountTab(open(controller)));
        // as on a rotation: the screen is made again from its saved state, on the account tab
        controller.recreate();
        View tab = null;
        // No tab click is made here. The test needs the tab that the recreated screen restored by
        // itself, and it keeps the last visible TreasureFragment it finds.
        for (android.support.v4.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // the account tab on top: the last one shown
            if (f instanceof TreasureFragment && f.isVisible()) tab = f.getView();
        }
        // The figures are requested again after the recreate, so assertCard waits for them.
        assertCard(cards(tab)[1], "普通账户", "28 000.00");
    }

    @Test
    public void depositoryCardShowsItsButtonsOnceTheOpenedAccountIsKnown() {
        login(HOLDER, "123456");
        AppConfig.IS_DEPOSITORY_OPEN = false; // as at the app's start: not yet known
        IndexActivity index;
        View tab;
        try {
            // Sets the local server's failing field to the name of the depository-open check.
            // While it is set, the third card is expected to show its withdraw text only.
            local().failing = "is_depos_fun_open";
            index = open(Robolectric.buildActivity(IndexActivity.class));
            tab = accountTab(index);
            assertCard(cards(tab)[2], "提现(可提");
        } finally {
            // Cleared in finally so a failed assertion does not leave the server failing that
            // request.
            local().failing = null;
        }
        // shown again after its refresh time, the tab asks again; the page made before the answer follows it
        cache.put("TREASUREREFRESH", false);
        click(index.findViewById(R.id.block_home_btn));
        click(index.findViewById(R.id.block_account_btn));
        // Uses the tab view captured before the refresh, and waits until the third card shows its
        // recharge button.
        cardText(tab, 2, "充值");
    }

    @Test
    public void cardButtonsOpenTheWalletPagesAndBuyOpensTheFinancingTab() {
        login(HOLDER, "123456");
        IndexActivity index = open(Robolectric.buildActivity(IndexActivity.class));
        View tab = accountTab(index);
        View[] cards = cards(tab);
        // assertCard matches substrings, so the withdraw text is checked without its amount.
        assertCard(cards[1], "充值/余额", "提现(可提");
        assertCard(cards[2], "充值", "提现(可提");
        click(textView(cards[1], "充值/余额"));
        web(index, WEB + "myaccount/rechargeAndWithdraw.html");
        // Each button is found again through cardText after the previous click, because the pager
        // may have replaced the card views.
        click(cardText(tab, 1, "提现(可提"));
        // This page is checked as a full URL because it is not under WEB.
        web(index, "https://m.wealth.example/h5/sui_cun_bao_withdraw_form.htm");
        click(cardText(tab, 2, "充值"));
        web(index, WEB + "depository/account/recharge.html");
        click(cardText(tab, 2, "提现(可提"));
        web(index, WEB + "depository/account/withdrawal.html");
        click(cardText(tab, 0, "去投资"));
        // The first card's buy button switches tabs inside the main screen and starts no activity,
        // so the checked bottom button is asserted instead.
        assertTrue(((RadioButton) index.findViewById(R.id.block_financing_btn)).isChecked());
    }

    @Test
    public void openAccountFetchesTheUrlFromTheServerOrShowsItsMessage() throws Exception {
        // A newly registered account is used because its depository account is not yet open,
        // unlike HOLDER's, whose third card shows a recharge button.
        register("13500000001", "open01");
        login("13500000001", "open01");
        IndexActivity index = open(Robolectric.buildActivity(IndexActivity.class));
        View depository = cards(accountTab(index))[2];
        click(textView(depository, "亲，赶快开通存管账户吧>"));
        // The URL comes from a server reply, so the test waits until a start is recorded.
        // peekNextStartedActivity leaves the intent for next to take.
        waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);
        String url = next(index, CommWebviewActivity.class).getStringExtra("extra_url");
        assertTrue(url.contains("/depository/open_account?token="));
        // The page at that URL is read straight from the local server. After that, the second tap
        // is expected to show the server's message as a toast instead of opening a page.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(readAll(page), "UTF-8").contains("存管账户已开通"));
        }
        click(textView(depository, "亲，赶快开通存管账户吧>"));
        // getLatestToast is null until a toast is shown, so it is checked before its view is read.
        waitFor(() -> ShadowToast.getLatestToast() != null && hasText(ShadowToast.getLatestToast().getView(), "已开通存管账户"));
    }

    @Test
    public void tilesOpenTheirPagesWithTheToken() {
        login(HOLDER, "123456");
        IndexActivity index = open(Robolectric.buildActivity(IndexActivity.class));
        View tab = accountTab(index);
        // ids and pages are parallel arrays. Clicking the tile at each index must open the web
        // view at WEB plus the page at the same index, with need_token set.
        int[] ids = {R.id.account_vip, R.id.account_detail, R.id.account_current, R.id.account_coupon,
                R.id.investment_history, R.id.account_bank, R.id.assets_detail, R.id.to_account_calendar};
        String[] pages = {"member/my_member_level.html", "my_financing/fund_detail.html",
                "depository/my_financing/award_account.html", "my_financing/coupon.html",
                "depository/my_financing/financing/invest_record.html", "depository/my_financing/bank_card.html",
                "depository/my_financing/collect_detail.html", "depository/my_financing/account_calendar.html"};
        for (int i = 0; i < ids.length; i++) {
            click(tab.findViewById(ids[i]));
            web(index, WEB + pages[i]);
        }
        // The security row opens a native screen rather than a web page, so it is checked
        // separately.
        click(tab.findViewById(R.id.account_safe));
        next(index, SecurityCenterActivity.class);
    }

    // ---- security centre ----

    @Test
    public void securityCentreShowsTheProfileAndOpensTheAgreementAndDepositoryPages() {
        SecurityCenterActivity security = openSecurityCentre();
        // The profile comes from the server, so the test waits for the spaced mobile number before
        // it reads the masked ID and the name.
        waitFor(() -> hasText(security.getWindow().getDecorView(), "138 0000 0000"));
        View root = security.getWindow().getDecorView();
        assertTrue(hasText(root, "1101***************1234"));
        assertTrue(hasText(root, "张三"));
        click(security.findViewById(R.id.risk_agreement));
        // These two agreement pages are checked without web, so need_token is not asserted for
        // them.
        assertEquals("https://m.wealth.example/h5/risk_into.html", next(security, CommWebviewActivity.class).getStringExtra("extra_url"));
        click(security.findViewById(R.id.regist_agreement));
        assertEquals(WEB + "agreement/regist.html", next(security, CommWebviewActivity.class).getStringExtra("extra_url"));
        click(security.findViewById(R.id.modify_pay_psd));
        web(security, WEB + "depository/account/identity.html");
        click(security.findViewById(R.id.modify_depository_mobile));
        web(security, WEB + "depository/account/modify_dep_mobile.html");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureBecomesTheRoundAvatarIsCachedAndUploaded() throws Exception {
        // Writes a 300x200 solid-colour PNG to the public pictures folder so the picker's grid has
        // an image at position 0.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SecurityCenterActivity security = openSecurityCentre();
        ImageView avatar = (ImageView) security.findViewById(R.id.user_photo);
        click(avatar);
        Intent pick = shadowOf(security).getNextStartedActivityForResult().intent;
        ImageGridActivity grid = open(Robolectric.buildActivity(ImageGridActivity.class, pick));
        // The grid is found by position: the first child of the first child of the content frame.
        GridView images = (GridView) ((ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ViewGroup frame = (ViewGroup) images.getParent();
        // performItemClick with a fresh item view at position 0 picks the photo the way a tap
        // would, and the picker then sets its result intent.
        images.performItemClick(images.getAdapter().getView(0, null, frame), 0, 0);
        Intent result = shadowOf(grid).getResultIntent();
        // Hands the picker's result back to the security centre as a result for its pick request.
        shadowOf(security).receiveResult(pick, Activity.RESULT_OK, result);
        // the picked photo shows first, as it is; a profile load asked for before it is drawn could land before it
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0) == 0xff3366cc);
        // After this pause and resume, the profile is loaded again while the upload goes on.
        securityScreen.pause().resume();
        // The path of the file the picker chose. Its bytes must equal what the server later serves
        // as the head picture.
        String path = ((ArrayList<ImageItem>) result.getSerializableExtra("extra_result_items")).get(0).path;
        assertNotNull(cache.getAsBitmap(HOLDER + "USER_PHOTO"));
        // The upload finishes in the background, so the test polls the profile until its head
        // picture URL is non-empty.
        waitFor(() -> !ServerCalls.<UserInfoModel>call(s -> api().getUserInfo(s)).getHeadPic().isEmpty());
        try (InputStream served = new URL(ServerCalls.<UserInfoModel>call(s -> api().getUserInfo(s)).getHeadPic()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), readAll(served));
        }
        // the next profile load shows the server copy, cut round by the app
        securityScreen.pause().resume();
        // The server copy is recognised by a transparent top-left pixel. The photo shown first is
        // opaque there, while the round cut leaves that corner with zero alpha. >>> 24 keeps only
        // the alpha byte, so a pixel of 0xff3366cc gives 0xff, not 0.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0) >>> 24 == 0);
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // The round avatar is square, and its centre keeps the original colour.
        assertEquals(shown.getWidth(), shown.getHeight());
        assertEquals(0xff3366cc, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    // ---- gesture lock ----

    @Test
    public void switchTurnsTheGestureOnAndOffAndTheRowSetsANewPattern() {
        SecurityCenterActivity security = openSecurityCentre();
        CompoundButton lock = (CompoundButton) security.findViewById(R.id.switchbutton);
        View change = security.findViewById(R.id.modify_change_gesture);
        // Checked means the gesture lock is off. Unchecking shows the row and stores true under
        // GESTURE_OPEN, and checking again hides the row and stores false.
        assertTrue(lock.isChecked());
        assertEquals(View.GONE, change.getVisibility());
        lock.setChecked(false);
        assertEquals(View.VISIBLE, change.getVisibility());
        assertTrue(cache.getAsBoolean(HOLDER + "GESTURE_OPEN"));
        assertTrue(hasText(change, "设置手势密码"));

        click(change);
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class,
                next(security, CreateGestureActivity.class)).setup().visible().get();
        // The same four cells are drawn twice because creation asks for the pattern a second time.
        // After a match, the screen finishes and the pattern is cached as binary.
        draw(create, 0, 1, 2, 5);
        draw(create, 0, 1, 2, 5);
        assertTrue(create.isFinishing());
        assertNotNull(cache.getAsBinary(HOLDER + "GESTURE_PASSWORD"));

        lock.setChecked(true);
        assertEquals(View.GONE, change.getVisibility());
        assertFalse(cache.getAsBoolean(HOLDER + "GESTURE_OPEN"));
    }

    @Test
    public void creatingAPatternRefusesShortAndMismatchedDrawings() {
        login(HOLDER, "123456");
        CreateGestureActivity create = open(Robolectric.buildActivity(CreateGestureActivity.class));
        // Three cells are below the four-point minimum, so the screen shows its error and keeps
        // waiting.
        draw(create, 0, 1, 2);
        assertTrue(hasText(create.getWindow().getDecorView(), "至少连接4个点"));
        draw(create, 0, 3, 6, 7);
        // Two four-cell drawings that differ only in their last cell are refused as a mismatch,
        // and nothing is stored.
        draw(create, 0, 3, 6, 8);
        assertTrue(hasText(create.getWindow().getDecorView(), "与上次绘制不一致"));
        assertFalse(create.isFinishing());
        assertEquals(null, cache.getAsBinary(HOLDER + "GESTURE_PASSWORD"));
    }

    @Test
    public void withAGestureStoredTheRowChecksItBeforeANewOneIsSet() {
        SecurityCenterActivity security = openSecurityCentre();
        ((CompoundButton) security.findViewById(R.id.switchbutton)).setChecked(false);
        click(security.findViewById(R.id.modify_change_gesture));
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class,
                next(security, CreateGestureActivity.class)).setup().visible().get();
        draw(create, 2, 4, 6, 7);
        draw(create, 2, 4, 6, 7);
        // After the pause and resume, the row reads the stored gesture and offers to change it
        // instead of setting one.
        securityScreen.pause().resume();
        assertTrue(hasText(security.findViewById(R.id.modify_change_gesture), "修改手势密码"));

        click(security.findViewById(R.id.modify_change_gesture));
        Intent intent = next(security, GestureLoginActivity.class);
        // The extra is read with a default of true, so the assertion also fails if the extra is
        // missing.
        assertFalse(intent.getBooleanExtra("isWelcomeActiity", true));
        GestureLoginActivity check = open(Robolectric.buildActivity(GestureLoginActivity.class, intent));
        // A wrong pattern leaves the check screen open. The right pattern finishes it and starts
        // pattern creation.
        draw(check, 0, 1, 2, 5);
        assertTrue(hasText(check.getWindow().getDecorView(), "手势密码错误"));
        assertFalse(check.isFinishing());
        draw(check, 2, 4, 6, 7);
        assertTrue(check.isFinishing());
        next(check, CreateGestureActivity.class);
    }

    @Test
    public void gestureAtStartOpensTheMainScreenOrAfterForgotAndLoginSetsANewOne() {
        SecurityCenterActivity security = openSecurityCentre();
        ((CompoundButton) security.findViewById(R.id.switchbutton)).setChecked(false);
        click(security.findViewById(R.id.modify_change_gesture));
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class,
                next(security, CreateGestureActivity.class)).setup().visible().get();
        draw(create, 0, 4, 8, 5);
        draw(create, 0, 4, 8, 5);
        // Closes the main screen and keeps the old pattern bytes to compare with the one set after
        // the later login.
        indexScreen.pause().stop().destroy();
        byte[] old = cache.getAsBinary(HOLDER + "GESTURE_PASSWORD");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With a gesture stored, the welcome screen starts the gesture check screen.
        Intent intent = next(welcome, GestureLoginActivity.class);
        GestureLoginActivity check = open(Robolectric.buildActivity(GestureLoginActivity.class, intent));
        draw(check, 0, 4, 8, 5);
        next(check, IndexActivity.class);

        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        check = open(Robolectric.buildActivity(GestureLoginActivity.class, next(welcome, GestureLoginActivity.class)));
        // Forgot leads to login, and after login a new pattern is created, whose stored bytes must
        // differ from the old ones.
        click(check.findViewById(R.id.forgetGestureBtn));
        LoginActivity login = open(Robolectric.buildActivity(LoginActivity.class, next(check, LoginActivity.class)));
        typeAndLogin(login, HOLDER, "123456");
        // Login waits on a server reply, so the test waits until the next screen is recorded.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        create = open(Robolectric.buildActivity(CreateGestureActivity.class, next(login, CreateGestureActivity.class)));
        draw(create, 6, 7, 8, 5, 2);
        draw(create, 6, 7, 8, 5, 2);
        assertFalse(java.util.Arrays.equals(old, cache.getAsBinary(HOLDER + "GESTURE_PASSWORD")));
        next(create, IndexActivity.class);
    }

    // ---- helpers ----

    /** Screens left open would still take the events of the next test. */
    @After
    public void closeScreens() {
        // Controllers that a test already destroyed, such as the main screen in the start-up test,
        // are skipped.
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        // visible() attaches the window, so isShown and clicks behave as they would on screen.
        return controller.setup().visible().get();
    }

    private SecurityCenterActivity openSecurityCentre() {
        // Reaches the security centre the way a user would, through the account tab's safety row.
        // cards(tab) waits for the tab's data before the click.
        login(HOLDER, "123456");
        indexScreen = Robolectric.buildActivity(IndexActivity.class);
        IndexActivity index = open(indexScreen);
        View tab = accountTab(index);
        cards(tab);
        click(tab.findViewById(R.id.account_safe));
        // Stored in securityScreen so tests can pause and resume it later.
        securityScreen = Robolectric.buildActivity(SecurityCenterActivity.class, next(index, SecurityCenterActivity.class));
        return open(securityScreen);
    }

    private void login(String mobile, String password) {
        LoginActivity login = open(Robolectric.buildActivity(LoginActivity.class));
        typeAndLogin(login, mobile, password);
        // Login counts as done once a non-empty token is in the cache. The login screen is left
        // for closeScreens to close.
        waitFor(() -> com.torlelia.licai.util.StringUtils.isNotEmpty(cache.getAsString("USER_TOKEN")));
    }

    private static void typeAndLogin(LoginActivity login, String mobile, String password) {
        ((TextView) login.findViewById(R.id.login_user_name)).setText(mobile);
        ((TextView) login.findViewById(R.id.login_user_pwd)).setText(password);
        click(login.findViewById(R.id.login_sub_btn));
    }

    private void register(String mobile, String password) {
        // Registers through the API client directly: the image captcha, an SMS code sent for
        // REGIST, then the code the local server recorded for that number.
        String captcha = ServerCalls.call(s -> api().getImageVerifyCode(s));
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().sendVerifyCode(mobile, captcha, "REGIST", s)));
        String sms = local().lastSmsCode(mobile);
        // The password is passed through EncryptUtils.encrypt before it is sent.
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().register(mobile, EncryptUtils.encrypt(password), "", sms, s)));
    }

    private static ApiServer local() {
        // The checked exception from local() is wrapped as an AssertionError, so lambdas and
        // methods without a throws clause can call it.
        try {
            return ApiServer.local();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static ApiClient api() {
        return ApiClient.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Opens the account tab of the main screen and returns its view. */
    private static View accountTab(IndexActivity index) {
        // The click switches to the tab. The first TreasureFragment in the manager is returned,
        // and if there is none the test fails.
        click(index.findViewById(R.id.block_account_btn));
        for (android.support.v4.app.Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof TreasureFragment) return f.getView();
        }
        throw new AssertionError("no account tab");
    }

    /** The three account cards, once each has its figures from the server. */
    private static View[] cards(View tab) {
        ViewPager pager = (ViewPager) tab.findViewById(R.id.account_view_pager);
        // With page 1 current, a ViewPager's default offscreen limit keeps pages 0 to 2 as
        // children, so all three cards can be found at once.
        pager.setCurrentItem(1, false);
        View[] cards = new View[3];
        String[] names = {"总资产", "普通账户", "存管账户"};
        // Each pass refills the array, because the pager can replace its children. It finds each
        // card by its label among the pager's children and requires a V somewhere in the card's
        // text. A missing card, or one without a V, means the pass returns false and waitFor pumps
        // again.
        waitFor(() -> {
            for (int i = 0; i < 3; i++) {
                cards[i] = null;
                for (int c = 0; c < pager.getChildCount(); c++) {
                    View card = pager.getChildAt(c);
                    if (hasText(card, names[i])) cards[i] = card;
                }
                if (cards[i] == null || !hasText(cards[i], "V")) return false;
            }
            return true;
        });
        return cards;
    }

    /** Waits for each text, as a card's figures come from several requests. */
    private static void assertCard(View card, String... texts) {
        // One ten-second deadline is shared by all the texts, not one per text.
        long end = System.currentTimeMillis() + 10000;
        for (String text : texts) {
            while (!hasText(card, text) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // The message includes the card's whole text, so a failure shows what the card held.
            assertTrue(text + " on " + allText(card), hasText(card, text));
        }
    }

    private static void draw(Activity activity, int... cells) {
        LockPatternView view = (LockPatternView) activity.findViewById(R.id.lockPatternView);
        // Cell n is touched at the centre of column n%3 and row n/3, using a third of the view's
        // width as the cell size. For example, cell 5 in a 300 px view gives size 100, x =
        // 100*(2+0.5) = 250 and y = 100*(1+0.5) = 150.
        float size = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first cell gets DOWN and the rest get MOVE, all with the same timestamps. The UP
            // event that follows, on the last cell, ends the stroke.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, size * (cells[i] % 3 + 0.5f), size * (cells[i] / 3 + 0.5f), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, size * (cells[cells.length - 1] % 3 + 0.5f),
                size * (cells[cells.length - 1] / 3 + 0.5f), 0));
        // Idling lets the screen act on the finished pattern before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // Idling before the click runs pending work, and idling after runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so repeated calls check starts in
        // order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void web(Activity activity, String url) {
        Intent intent = next(activity, CommWebviewActivity.class);
        assertEquals(url, intent.getStringExtra("extra_url"));
        // need_token is read with a default of false, so a page opened without the extra fails
        // here.
        assertTrue(intent.getBooleanExtra("need_token", false));
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition that is
            // already true never fails.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The shown text of a card that starts with the prefix, waiting for it: the pager may rebuild its cards. */
    private static TextView cardText(View tab, int card, String prefix) {
        TextView[] found = new TextView[1];
        // found is an array so the lambda can set it. Each try fetches the cards again.
        waitFor(() -> (found[0] = textView(cards(tab)[card], prefix)) != null);
        return found[0];
    }

    private static TextView textView(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), prefix);
                // A match among the children is returned only if it is shown. A match at the view
                // itself is returned even when it is hidden.
                if (found != null && found.isShown()) return found;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        return allText(view).contains(text);
    }

    private static String allText(View view) {
        // Gives a TextView's text plus a newline, or else the texts of all children joined
        // together. Hidden views are included, so hasText also finds text that is not on screen.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies in 8192-byte chunks and stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
