/*
 * Drives the account screens under Robolectric against one local ApiServer: login, registration,
 * password reset and change, logout and the automatic login at start. Every test starts with no
 * token. Screens are built by start and recorded so they can be torn down afterwards, and next
 * follows the intents a screen fired, since Robolectric starts none itself. Server answers arrive
 * on the main looper, so checks wait with waitFor, which advances that looper until a condition
 * holds. The server lives for the whole class, so each test registers a mobile of its own.
 */
package com.torlelia.licai.account;

import static org.junit.Assert.assertEquals;
import com.torlelia.licai.ServerCalls;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.ForgetPwdActivity;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.activity.LoginActivity;
import com.torlelia.licai.activity.ModifyLoginPsdActivity;
import com.torlelia.licai.activity.RegisterActivity;
import com.torlelia.licai.activity.SecurityCenterActivity;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.app.MyActivityManager;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.model.UserAssetsModel;
import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.util.ACache;
import com.torlelia.licai.util.EncryptUtils;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.StringUtils;
import com.ypy.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The account jobs through their screens against the local server (issue 7; mobiles 1370000xxxx). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Static and started once, so users registered by one test still exist in the next.
     */
    private static ApiServer server;
    /**
     * Every controller built by start is added here so closeScreens can tear them all down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.local();
    }

    @Before
    public void loggedOut() {
        // Resets the app status and clears the in-memory token, whatever the previous test left.
        MyActivityManager.getInstance().setAppStatus(2);
        AppConfig.LOGIN_TOKEN = "";
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            try {
                // Teardown errors, for example from screens that already finished, are swallowed
                // so they cannot hide the test's own result.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Test
    public void logsInFromTheAccountTab() throws Exception {
        // Registers through ApiClient so that only the login path goes through screens.
        register("13700000001", "secret1");
        IndexActivity index = start(IndexActivity.class, null);
        tap(index, R.id.block_account_btn);
        // While logged out the account tab shows its login button, and that button opens
        // LoginActivity.
        assertTrue(index.findViewById(R.id.account_login).isShown());
        tap(index, R.id.account_login);
        LoginActivity login = next(index, LoginActivity.class);
        type(login, R.id.login_user_name, "13700000001");
        type(login, R.id.login_user_pwd, "secret1");
        tap(login, R.id.login_sub_btn);

        // The login reply arrives asynchronously. The cached user model is the sign that it was
        // handled.
        waitFor(() -> cache().getAsObject("USER_MODEL") != null);
        assertTrue(login.isFinishing());
        UserModel user = (UserModel) cache().getAsObject("USER_MODEL");
        assertEquals("13700000001", user.getUserMobile());
        // The cache keeps the encrypted password, so it is compared with EncryptUtils output for
        // the same text.
        assertEquals(EncryptUtils.encrypt("secret1"), user.getUserPassword());
        assertFalse(AppConfig.LOGIN_TOKEN.isEmpty());
        // A successful login leaves the same token in memory and in the cache.
        assertEquals(AppConfig.LOGIN_TOKEN, cache().getAsString("USER_TOKEN"));
        // The tab hides its login button only after it learns of the login, which can come after
        // the cache write, so this waits as well.
        waitFor(() -> !index.findViewById(R.id.account_login).isShown());
    }

    @Test
    public void loginChecksItsFieldsAndOffersRegistrationForAnUnknownMobile() {
        LoginActivity login = start(LoginActivity.class, null);
        // submit returns the text of the toast or dialog that answered the tap. Each bad field, a
        // seven-digit mobile, an empty password or a five-character password, gets its own
        // expected message.
        assertEquals("请输入正确的手机号", submit(login, "1370000", "secret2"));
        assertEquals("密码不能为空", submit(login, "13700000002", ""));
        assertEquals("密码不能少于六位", submit(login, "13700000002", "12345"));
        // The hide control switches the password field to visible-password text.
        tap(login, R.id.login_password_hide);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) login.findViewById(R.id.login_user_pwd)).getInputType());

        // A well-formed login for a mobile never registered is answered by a dialog. Its negative
        // button opens registration with the mobile passed on as USER_MOBILE.
        assertEquals("用户不存在", submit(login, "13700000002", "secret2"));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negativeButton).performClick();
        assertEquals("13700000002", next(login, RegisterActivity.class).getIntent().getStringExtra("USER_MOBILE"));
    }

    @Test
    public void wrongPasswordsCountDownToTheLock() throws Exception {
        register("13700000003", "secret3");
        LoginActivity login = start(LoginActivity.class, null);
        // Wrong passwords are counted across taps on the same screen. The first two get the same
        // message; the third and fourth name the tries that are left.
        assertEquals("密码错误，请再次输入", submit(login, "13700000003", "wrong33"));
        assertEquals("密码错误，请再次输入", submit(login, "13700000003", "wrong33"));
        assertEquals("还有2次输入密码的机会，可以使用找回密码", submit(login, "13700000003", "wrong33"));
        assertEquals("只剩一次输入密码的机会了！", submit(login, "13700000003", "wrong33"));
        // the fifth try is refused on the phone, even with the right password
        assertEquals("您的账号密码错误5次，请使用找回密码", submit(login, "13700000003", "secret3"));
        assertEquals("", AppConfig.LOGIN_TOKEN);
        // The dialog that follows the fifth try leads to password reset, again carrying the
        // mobile.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negativeButton).performClick();
        assertEquals("13700000003", next(login, ForgetPwdActivity.class).getIntent().getStringExtra("USER_MOBILE"));
    }

    @Test
    public void registersWithTheImageAndSmsCodesAndIsLoggedIn() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class, null);
        // The captcha image loads asynchronously. captcha reads the text the screen keeps, which
        // is null until it arrives.
        waitFor(() -> captcha(reg) != null);
        assertNotNull(((android.widget.ImageView) reg.findViewById(R.id.regist_imageview_code)).getDrawable());
        type(reg, R.id.register_user_name, "13700000004");
        // A wrong image code is refused with a toast at the send-code step.
        type(reg, R.id.register_image_code, "????");
        tap(reg, R.id.register_send_ver_code_btn);
        assertTrue(toasted("图片验证码错误"));

        // The code is typed in lower case, so this step also expects the check to accept either
        // letter case.
        type(reg, R.id.register_image_code, captcha(reg).toLowerCase());
        // The agreement checkbox starts ticked, so it does not block registration.
        assertTrue(((CheckBox) reg.findViewById(R.id.register_protocol_checkbox)).isChecked());
        tap(reg, R.id.register_send_ver_code_btn);
        // The SMS-code area appears once the send succeeds. server.lastSmsCode then reads the code
        // the local server issued for that mobile.
        waitFor(() -> reg.findViewById(R.id.regist_rel).isShown());
        type(reg, R.id.register_ver_code_edtext, server.lastSmsCode("13700000004"));
        type(reg, R.id.register_pwd, "secret4");
        tap(reg, R.id.register_btn);

        // Registration finishes the screen and logs in, leaving the user model and the token
        // cached.
        waitFor(reg::isFinishing);
        assertTrue(toasted("注册成功"));
        assertEquals("13700000004", ((UserModel) cache().getAsObject("USER_MODEL")).getUserMobile());
        assertFalse(AppConfig.LOGIN_TOKEN.isEmpty());
        assertEquals(AppConfig.LOGIN_TOKEN, cache().getAsString("USER_TOKEN"));
    }

    @Test
    public void registeringAKnownMobileOffersLoginOrReset() throws Exception {
        register("13700000005", "secret5");
        // The mobile is passed as USER_MOBILE, the same extra the login screen hands over.
        RegisterActivity reg = start(RegisterActivity.class, new Intent().putExtra("USER_MOBILE", "13700000005"));
        tap(reg, R.id.regist_password_hide);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) reg.findViewById(R.id.register_pwd)).getInputType());
        waitFor(() -> captcha(reg) != null);
        type(reg, R.id.register_image_code, captcha(reg));
        tap(reg, R.id.register_send_ver_code_btn);
        // A mobile that is already registered is caught at the send-code step with a dialog. Its
        // negative button leads to login.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您的手机号已注册，请直接登录或找回密码", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negativeButton).performClick();
        LoginActivity login = next(reg, LoginActivity.class);
        // The login screen shows the mobile it was handed, grouped 3-4-4 with spaces.
        assertEquals("137 0000 0005", ((EditText) login.findViewById(R.id.login_user_name)).getText().toString());
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithTheNewOne() throws Exception {
        register("13700000006", "old666");
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("USER_MOBILE", "13700000006"));
        tap(login, R.id.login_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        // Opened from login with a known mobile, the first confirm sends an SMS code and moves to
        // the reset step.
        tap(forget, R.id.modify_login_psd_confirm);
        waitFor(() -> toasted(forget.getString(R.string.send_vercode_success)));
        assertTrue(hasText(forget.getWindow().getDecorView(), "找回登录密码"));
        // At the reset step, the first field takes the SMS code.
        type(forget, R.id.forget_first_edit, server.lastSmsCode("13700000006"));
        type(forget, R.id.forget_new_psd, "new666");
        type(forget, R.id.forget_confirm_new_psd, "new666");
        tap(forget, R.id.modify_login_psd_confirm);

        waitFor(forget::isFinishing);
        // A finished reset opens login with the mobile filled in.
        LoginActivity again = next(forget, LoginActivity.class);
        assertEquals("137 0000 0006", ((EditText) again.findViewById(R.id.login_user_name)).getText().toString());
        type(again, R.id.login_user_pwd, "new666");
        tap(again, R.id.login_sub_btn);
        waitFor(() -> !AppConfig.LOGIN_TOKEN.isEmpty());
        // The old password is tried directly against the server and must now be refused.
        assertEquals("密码错误", login("13700000006", "old666"));
    }

    @Test
    public void forgottenPasswordChecksTheIdNumberAndOffersRegistrationForAnUnknownMobile() {
        // For this mobile the screen asks for an ID number before the reset step. A wrong number
        // is refused with a toast, and the matching one opens the step.
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, new Intent().putExtra("USER_MOBILE", "13800000000"));
        View decor = forget.getWindow().getDecorView();
        tap(forget, R.id.modify_login_psd_confirm);
        waitFor(() -> hasText(decor, "输入身份证号"));
        type(forget, R.id.forget_first_edit, "110101199001010000");
        tap(forget, R.id.modify_login_psd_confirm);
        waitFor(() -> toasted("身份证号错误，请重新输入"));
        type(forget, R.id.forget_first_edit, "110101199001011234");
        tap(forget, R.id.modify_login_psd_confirm);
        waitFor(() -> hasText(decor, "找回登录密码"));

        // Started without an extra, the first field takes the mobile. An unknown mobile gets a
        // dialog whose negative button opens registration.
        ForgetPwdActivity unknown = start(ForgetPwdActivity.class, null);
        type(unknown, R.id.forget_first_edit, "13700000007");
        tap(unknown, R.id.modify_login_psd_confirm);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(unknown.getString(R.string.user_not_exist), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_negativeButton).performClick();
        assertEquals("13700000007", next(unknown, RegisterActivity.class).getIntent().getStringExtra("USER_MOBILE"));
    }

    @Test
    public void changesTheLoginPasswordAndTheNextStartLogsInWithIt() throws Exception {
        // Makes the session that LoginActivity would leave, without going through that screen.
        loggedInAs("13700000008", "old888");
        SecurityCenterActivity security = start(SecurityCenterActivity.class, null);
        tap(security, R.id.modify_login_psd);
        ModifyLoginPsdActivity modify = next(security, ModifyLoginPsdActivity.class);
        // The old password is wrong on the first try, so a toast must appear and the screen stay
        // open. The second try uses the right one.
        type(modify, R.id.old_psd, "wrong88");
        type(modify, R.id.new_psd, "new888");
        type(modify, R.id.confirm_new_psd, "new888");
        tap(modify, R.id.modify_login_psd_confirm);
        waitFor(() -> toasted(modify.getString(R.string.oldPsdError)));
        type(modify, R.id.old_psd, "old888");
        tap(modify, R.id.modify_login_psd_confirm);
        waitFor(modify::isFinishing);
        assertTrue(toasted(modify.getString(R.string.modificationSuccess)));

        // With the token cleared in memory and in the cache, only USER_MODEL remains.
        // IndexActivity must log in from it, which works only if it now holds the new password.
        AppConfig.LOGIN_TOKEN = "";
        cache().put("USER_TOKEN", "");
        start(IndexActivity.class, null);
        waitFor(() -> StringUtils.isNotEmpty(cache().getAsString("USER_TOKEN")));
    }

    @Test
    public void logsOutFromTheOtherTab() throws Exception {
        // The index screen is already running when the session is created underneath it.
        IndexActivity index = start(IndexActivity.class, null);
        String token = loggedInAs("13700000009", "secret9");
        // The server must accept the token before logout, so the later refusal is shown to come
        // from the logout itself.
        assertTrue(ServerCalls.<Boolean>call(s -> api().checkToken(s)));
        tap(index, R.id.block_other_btn);
        assertEquals("退出登录", ((TextView) index.findViewById(R.id.exit)).getText().toString());
        tap(index, R.id.account_exit);
        // The logout confirmation is a popup window; its btn_album button confirms.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_album).performClick();

        // Logout finishes the screen and clears the token in memory and in the cache. It keeps the
        // user model but blanks its password.
        assertTrue(index.isFinishing());
        assertEquals("", AppConfig.LOGIN_TOKEN);
        assertEquals("", cache().getAsString("USER_TOKEN"));
        assertEquals("", ((UserModel) cache().getAsObject("USER_MODEL")).getUserPassword());
        waitFor(() -> toasted("成功退出！"));
        // The old token is set back just long enough to ask the server, which must refuse it. It
        // is then cleared so the rest of the test runs logged out.
        AppConfig.LOGIN_TOKEN = token;
        assertFalse(ServerCalls.<Boolean>call(s -> api().checkToken(s)));
        AppConfig.LOGIN_TOKEN = "";

        // Logout starts a new IndexActivity, which shows the logged-out state on both tabs.
        IndexActivity fresh = next(index, IndexActivity.class);
        tap(fresh, R.id.block_account_btn);
        assertTrue(fresh.findViewById(R.id.account_login).isShown());
        tap(fresh, R.id.block_other_btn);
        assertEquals("登录", ((TextView) fresh.findViewById(R.id.exit)).getText().toString());
    }

    @Test
    public void logsInAgainAtStartAndShowsTheUsersAssets() throws Exception {
        UserModel demo = new UserModel();
        demo.setUserMobile("13800000000");
        demo.setUserPassword("DwYzv0h7QKq2stfTR6o8hh==\n"); // as the data file holds it
        cache().put("USER_MODEL", demo);
        // Logins counts success events over the whole start of the screen.
        Logins logins = new Logins();
        EventBus.getDefault().register(logins);
        IndexActivity index = start(IndexActivity.class, null);
        waitFor(() -> StringUtils.isNotEmpty(cache().getAsString("USER_TOKEN")));
        tap(index, R.id.block_account_btn);
        // The assets are fetched directly, so the expected total comes from the same server the
        // screen asked.
        UserAssetsModel assets = ServerCalls.call(s -> api().getFundAssets(s));
        TextView total = (TextView) index.findViewById(R.id.treasure_total_asset);
        waitFor(() -> StringUtils.formatMoney(assets.getTotalAsset()).equals(total.getText().toString()));
        assertFalse(index.findViewById(R.id.account_login).isShown());
        // Unregistered so later tests on the shared default bus do not reach it.
        EventBus.getDefault().unregister(logins);
        // one login: onResume waits for the one onCreate started
        assertEquals(1, logins.count);
    }

    @Test
    public void failedLoginAndRegisterRequestsAreReported() throws Exception {
        try {
            // failing names a request path that the local server makes fail. The finally block
            // resets it so the failure cannot leak into other tests on the shared server.
            server.failing = "user/login";
            LoginActivity login = start(LoginActivity.class, null);
            assertEquals("您的网络出现问题，请稍后重试", submit(login, "13700000010", "secret10"));

            RegisterActivity reg = start(RegisterActivity.class, null);
            waitFor(() -> captcha(reg) != null);
            type(reg, R.id.register_user_name, "13700000010");
            type(reg, R.id.register_image_code, captcha(reg));
            tap(reg, R.id.register_send_ver_code_btn);
            waitFor(() -> reg.findViewById(R.id.regist_rel).isShown());
            type(reg, R.id.register_ver_code_edtext, server.lastSmsCode("13700000010"));
            type(reg, R.id.register_pwd, "secret10");
            // The register request is set to fail only after the captcha and SMS steps have
            // succeeded.
            server.failing = "user/register";
            // The toast count is taken before the tap, so the wait only ends on a new toast.
            int toasts = ShadowToast.shownToastCount();
            tap(reg, R.id.register_btn);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("您的网络出现问题，请稍后重试", latestToast());
            assertFalse(reg.isFinishing());

            // registered, but the login that follows fails
            server.failing = "user/login";
            // Registration now succeeds but the login after it fails. The screen still finishes
            // and shows the success toast, and the login failure is the latest toast.
            tap(reg, R.id.register_btn);
            waitFor(reg::isFinishing);
            assertTrue(toasted("注册成功"));
            assertEquals("登录失败，请重新登录", latestToast());
        } finally {
            server.failing = null;
        }
    }

    /** Counts the logins the server accepted. */
    public static class Logins {
        /**
         * Read by the test after the screen has settled.
         */
        int count;

        /**
         * EventBus calls this on the main thread for each posted EventMessage. Only the success
         * message is counted.
         */
        public void onEventMainThread(EventMessage message) {
            if (message.getMessage().equals("登录成功")) {
                count++;
            }
        }
    }

    // ---- helpers ----

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass points a given intent at cls, and a null intent lets Robolectric build a
        // default one. visible attaches the window so isShown checks work.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent == null ? null
                : intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().visible();
        started.add(c);
        return c.get();
    }

    /** Starts the screen that the given one asked for last (Robolectric starts none by itself). */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent;
        do {
            // Skips intents for other screens until one targets cls. The test fails when the queue
            // runs out first.
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + cls.getSimpleName() + " started", intent);
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        return start(cls, intent);
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per frame). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // The looper is idled after every tap so the click's queued work runs before the next
        // step.
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the mobile and password, taps login, and gives the toast or dialog text that answers. */
    private static String submit(LoginActivity login, String mobile, String password) {
        // The toast count and the current dialog are recorded before tapping, so the answer is
        // recognised as a new toast or a different latest dialog.
        int toasts = ShadowToast.shownToastCount();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(login, R.id.login_user_name, mobile);
        type(login, R.id.login_user_pwd, password);
        tap(login, R.id.login_sub_btn);
        waitFor(() -> ShadowToast.shownToastCount() > toasts || ShadowDialog.getLatestDialog() != dialog);
        // When a new dialog and a new toast both appear, the dialog's text is returned.
        return ShadowDialog.getLatestDialog() != dialog ? dialogText() : latestToast();
    }

    private static String latestToast() {
        // The app's toasts use a custom view, so the text is read from its text view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_tv_content)).getText().toString();
    }

    private static boolean toasted(String text) {
        // Matches any custom toast shown so far in the test, not only the latest, so earlier
        // toasts with the same text also count.
        return ShadowToast.showedCustomToast(text, R.id.custom_toast_tv_content);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_message)).getText().toString();
    }

    /** The captcha text the register screen drew, or null before it arrives. */
    private static String captcha(RegisterActivity reg) {
        try {
            // Reads the screen's private imageCode field. A renamed field fails the test instead
            // of returning null.
            Field f = RegisterActivity.class.getDeclaredField("imageCode");
            f.setAccessible(true);
            return (String) f.get(reg);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search for a shown TextView with exactly this text. Buttons are TextViews,
        // so they match too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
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

    private static ACache cache() {
        // A new ACache on each call, but over the same folder, so it sees what the screens wrote.
        return ACache.get(RuntimeEnvironment.getApplication());
    }

    private static ApiClient api() {
        return ApiClient.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Advances the main looper 50 ms at a time, which also runs delayed tasks. It stops with
        // "timed out" after ten seconds of real time.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Registers through ApiClient; the register screen has its own test. */
    private void register(String mobile, String password) throws Exception {
        String captcha = ServerCalls.call(s -> api().getImageVerifyCode(s));
        // The image code's text is sent with the "REGIST" purpose, and the SMS code the server
        // then issued is used to register with the encrypted password.
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().sendVerifyCode(mobile, captcha, "REGIST", s)));
        String sms = server.lastSmsCode(mobile);
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().register(mobile, EncryptUtils.encrypt(password), "", sms, s)));
    }

    /**
     * Logs in directly with the password encrypted as the screens send it, and returns the
     * server's answer string; "SUCCESS" when it is accepted.
     */
    private String login(String mobile, String password) throws Exception {
        UserModel model = new UserModel();
        model.setUserMobile(mobile);
        model.setUserPassword(EncryptUtils.encrypt(password));
        return ServerCalls.call(s -> api().login(model, s));
    }

    /** A registered user logged in as LoginActivity leaves it: token and user cached; gives the token. */
    private String loggedInAs(String mobile, String password) throws Exception {
        register(mobile, password);
        assertEquals("SUCCESS", login(mobile, password));
        UserModel user = new UserModel();
        user.setUserMobile(mobile);
        user.setUserPassword(EncryptUtils.encrypt(password));
        cache().put("USER_MODEL", user);
        // The direct login left its token in AppConfig.LOGIN_TOKEN. It is cached under USER_TOKEN,
        // next to USER_MODEL.
        cache().put("USER_TOKEN", AppConfig.LOGIN_TOKEN);
        return AppConfig.LOGIN_TOKEN;
    }

}
