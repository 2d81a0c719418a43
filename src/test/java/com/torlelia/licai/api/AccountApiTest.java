/*
 * Tests the account calls of the ApiClient singleton against the local server: registration with
 * an image captcha and SMS code, login, password change, logout and forgotten-password reset. Each
 * request goes through ServerCalls.call, which hands the lambda a callback s and returns the value
 * delivered to it for assertion. The server is started once for the class, so its accounts persist
 * between tests, and each test uses its own mobile number. Login leaves a token in
 * AppConfig.LOGIN_TOKEN that the later calls in the same test rely on.
 */
package com.torlelia.licai.api;

import static org.junit.Assert.assertEquals;
import com.torlelia.licai.ServerCalls;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.model.UserInfoModel;
import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.util.EncryptUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import server.ApiServer;

/**
 * The account jobs through ApiClient against the local server (stubs/server), which ApiServer.local() starts and
 * sets as the base URL before the first ApiClient is built.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    /**
     * Kept so tests can read the SMS code the server issued, via lastSmsCode.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.local();
    }

    @Test
    public void registersWithCaptchaAndSmsCodeThenLogsIn() throws Exception {
        // A wrong captcha is rejected before any SMS code is sent.
        assertEquals("VERIFY_CODE_ERROR", ServerCalls.<String>call(s -> api().sendVerifyCode("13900000001", "????", "REGIST", s)));
        register("13900000001", "first1");
        // The mobile was just registered, so a second registration returns USER_EXIST.
        assertEquals("USER_EXIST", ServerCalls.<String>call(s -> api().register("13900000001", EncryptUtils.encrypt("x"), "", "000000", s)));

        assertEquals("SUCCESS", login("13900000001", "first1"));
        // A successful login has a side effect: it stores a non-empty token.
        assertFalse(AppConfig.LOGIN_TOKEN.isEmpty());
        assertEquals("密码错误", login("13900000001", "wrong1"));
        // For an unknown mobile, only part of the message is matched.
        assertTrue(login("13900009999", "first1").contains("不存在"));
    }

    @Test
    public void changesThePasswordAndLogsOutEndingTheSession() throws Exception {
        register("13900000002", "first2");
        assertEquals("SUCCESS", login("13900000002", "first2"));
        // changePassword takes the new password first and the old one second; here the old one is
        // wrong, so the change is refused.
        assertEquals("修改密码失败:原密码不匹配", ServerCalls.<String>call(s ->
                api().changePassword(EncryptUtils.encrypt("second2"), EncryptUtils.encrypt("wrong2"), s)));
        assertEquals("SUCCESS", ServerCalls.<String>call(s ->
                api().changePassword(EncryptUtils.encrypt("second2"), EncryptUtils.encrypt("first2"), s)));
        assertEquals("密码错误", login("13900000002", "first2"));
        assertEquals("SUCCESS", login("13900000002", "second2"));

        // The same stored token works before logout and returns TOKEN_ERROR afterwards, which
        // shows that logout ended it on the server.
        assertEquals("SUCCESS", ServerCalls.<UserInfoModel>call(s -> api().getUserInfo(s)).getCode());
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().logout(s)));
        assertEquals("TOKEN_ERROR", ServerCalls.<UserInfoModel>call(s -> api().getUserInfo(s)).getCode());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        register("13900000003", "first3");
        // no ID number on file: no uuid, so the app goes straight to the SMS step
        assertEquals("", ServerCalls.<UserInfoModel>call(s -> api().getUserInfoById(s, "13900000003")).getUuid());
        assertEquals("USER_NOT_EXIST", ServerCalls.<UserInfoModel>call(s -> api().getUserInfoById(s, "13900009998")).getCode());

        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().sendVerifyCode("13900000003", "", "RESET_LOGINPWD", s)));
        // A wrong code is rejected before the real one is used, so the success below depends on
        // the code.
        assertEquals("VERIFY_CODE_ERROR", ServerCalls.<String>call(s -> api().resetPassword("13900000003", "000000x", "second3", s)));
        // Read after sendVerifyCode, so it is the code sent for this reset.
        String code = server.lastSmsCode("13900000003");
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().resetPassword("13900000003", code, "second3", s)));
        assertEquals("SUCCESS", login("13900000003", "second3"));
        assertEquals("密码错误", login("13900000003", "first3"));

        // a user with an ID number on file (data.json) gets a uuid and must give that number first
        String uuid = ServerCalls.<UserInfoModel>call(s -> api().getUserInfoById(s, "13800000000")).getUuid();
        assertNotEquals("", uuid);
        // With the uuid, only the ID number on file passes; a different number returns false.
        assertTrue(ServerCalls.<Boolean>call(s -> api().verifyResetLoginPwd(uuid, "110101199001011234", s)));
        assertFalse(ServerCalls.<Boolean>call(s -> api().verifyResetLoginPwd(uuid, "110101199001010000", s)));
    }

    /**
     * Registration needs a fresh captcha for the SMS request and the SMS code the server just
     * generated; the password is sent encrypted, as in login.
     */
    private void register(String mobile, String password) throws Exception {
        String captcha = ServerCalls.call(s -> api().getImageVerifyCode(s));
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().sendVerifyCode(mobile, captcha, "REGIST", s)));
        String sms = server.lastSmsCode(mobile);
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().register(mobile, EncryptUtils.encrypt(password), "", sms, s)));
    }

    private String login(String mobile, String password) throws Exception {
        UserModel model = new UserModel();
        model.setUserMobile(mobile);
        model.setUserPassword(EncryptUtils.encrypt(password));
        // Returns the result string, either SUCCESS or the server's error message, which the tests
        // compare directly.
        return ServerCalls.call(s -> api().login(model, s));
    }

    /**
     * Looked up on every call through the application context instead of being stored in a field.
     */
    private static ApiClient api() {
        return ApiClient.getInstance(RuntimeEnvironment.getApplication());
    }

}
