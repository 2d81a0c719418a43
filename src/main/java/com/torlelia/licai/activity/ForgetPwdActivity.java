/*
 * Runs a forgotten-password flow on one screen whose first input field is reused, in turn, for the
 * phone number, the ID number and the SMS verification code. The step field drives the title, the
 * formatter and length limit on that field, the binding's layout state, and what the confirm
 * button does; the title's back action walks the steps backwards. The phone step looks the user up
 * on the server. A non-empty uuid leads to ID verification, otherwise the flow goes straight to
 * the password step, and both paths send a code. The reset outcome arrives as an EventBus message,
 * which caches the user model, logs out and opens the login screen.
 */
package com.torlelia.licai.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.binding.ForgetPwdLayoutBinding;
import com.torlelia.licai.customview.CustomDialogUtils;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.model.UserInfoModel;
import com.torlelia.licai.util.EncryptUtils;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.PasswordResetUtils;
import com.torlelia.licai.util.StringUtils;
import com.torlelia.licai.util.VerifyCodeUtils;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import rx.Subscriber;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.forget_first_edit)
    EditText mForgetFirstEdit;
    /**
     * Step values are passed to the binding through setStep. Any other value makes the confirm
     * button simply finish.
     */
    private static final int STEP_MOBILE = 1;
    private static final int STEP_PID = 2;// 身份证号
    private static final int STEP_PWD = 3;
    private int step;
    /**
     * The last accepted phone and ID entries, with spaces stripped, so that initStep can put them
     * back when the user navigates back.
     */
    private String mobile;
    private String pid;
    @BindView(R.id.forget_login_psd_title)
    CustomTitle mForgetLoginPsdTitle;
    @BindView(R.id.forget_new_psd)
    EditText mForgetNewPsd;
    @BindView(R.id.forget_confirm_new_psd)
    EditText mForgetConfirmNewPsd;
    @BindView(R.id.forget_send_ver_code_btn)
    Button mForgetSendVerCodeBtn;
    @BindView(R.id.modify_login_psd_confirm)
    TextView mModifyLoginPsdConfirm;
    private Context mContext;
    private ForgetPwdLayoutBinding mBinding;

    /**
     * Keeps automatic sends after a step change to a single send. The send button clears it first,
     * so a manual press always sends again.
     */
    private boolean isSend = false;
    /**
     * User id returned by the phone lookup, which verifyPid sends along with the ID number.
     */
    private String uuid;
    /**
     * Kept in fields so that each formatter can remove the other one and the password step can
     * remove both.
     */
    private TextWatcher phoneNumAddSpace;
    private TextWatcher pidNumAddSpace;

    /**
     * Set by the phone lookup. It decides whether back from the password step returns to the ID
     * step or to the phone step.
     */
    private boolean isHasPid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.forget_pwd_layout);
        ButterKnife.bind(this);
        mContext = this;
        mMyActivityManager.pushOneActivity(this);
        // Registration must happen before any reset result is posted; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Empty strings let initStep restore an empty field before anything has been accepted.
        mobile = "";
        pid = "";

        // initTitle installs the phone formatter before initData sets a prefilled number, so an
        // 11-digit extra is shown already spaced.
        initTitle();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.getStringExtra("USER_MOBILE") != null) {
            mForgetFirstEdit.setText(intent.getStringExtra("USER_MOBILE"));
        }
    }

    /**
     * Messages are matched by exact text in separate ifs, so each one is checked independently.
     */
    public void onEventMainThread(EventMessage event) {
        String message = event.getMessage();
        if (message.equals("登录成功")) {
            finish();
        }
        if (message.equals("用户不存在")) {
            initRegistAct();
        }
        if (message.equals("密码重置成功")) {
            // 密码重置成功，跳转至登录
            SharedPreferences mSharedPreferences = getSharedPreferences("passWordError", MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            // Stores 4 under the user's mobile number in the passWordError preferences.
            editor.putInt(mUserModel.getUserMobile(), 4);
            editor.commit();
            // 604800 seconds is 7 × 24 × 3600, so the cached model lasts a week.
            mACache.put("USER_MODEL", mUserModel, 604800);// 缓存用户模型
            ExitLogin();// 退出登录
            launchActivity(LoginActivity.class);
            finish();
        }
    }

    /**
     * 输入格式时在其后面添加空格
     */
    public void phoneNumAddSpace(final EditText mEditText) {
        // Removes the ID formatter before installing this one, so the ID grouping does not also
        // act on the phone text.
        mEditText.removeTextChangedListener(pidNumAddSpace);
        phoneNumAddSpace = new TextWatcher() {
            // Per-watcher state: the text lengths before and after the edit, a guard flag, and the
            // cursor position to restore.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;// 记录光标的位置

            private StringBuffer buffer = new StringBuffer();

            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the old length and counts its spaces (konggeNumberB), and clears buffer
                // so onTextChanged can fill it with the new text.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;

                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips reformatting when the length did not change or is 3 characters or fewer.
                // It also skips the nested call caused by setText below: isChanged is still true
                // there, so it is reset and the nested afterTextChanged does nothing.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Removes every space so the grouping is rebuilt from digits alone.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    int konggeNumberC = 0;
                    // Because the buffer grows as spaces go in, positions 3 and 8 refer to the
                    // spaced text. For 11 digits, the space at 3 makes a 3-digit group, the space
                    // at 8 makes a 4-digit group, and the result has the 3-4-4 shape of 13
                    // characters.
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == 3 || i == 8) {
                            buffer.insert(i, ' ');
                            konggeNumberC++;
                        }
                    }

                    // Moves the cursor right by the number of spaces added, so it stays after the
                    // digit just typed.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor to the new text so that setSelection gets an index it can
                    // use.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // Setting the text fires this watcher again; the isChanged guard above turns
                    // that pass into a no-op.
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }

            private char[] tempChar;

        };

        mEditText.addTextChangedListener(phoneNumAddSpace);

        // 13 is 11 digits plus 2 spaces.
        int maxLength = 13;
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mEditText.setFilters(filters);
    }

    /**
     * Same algorithm as the phone formatter, with a 5-character threshold and spaces at positions
     * 4, 9 and 14.
     */
    public void PidNumAddSpace(final EditText mEditText) {
        mEditText.removeTextChangedListener(phoneNumAddSpace);
        pidNumAddSpace = new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;

            private StringBuffer buffer = new StringBuffer();

            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;

                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                if (onTextLength == beforeTextLength || onTextLength <= 5 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    int konggeNumberC = 0;
                    for (int i = 0; i < buffer.length(); i++) {
                        // For 18 characters this gives groups of 4, 4, 4 and 6, for 21 characters
                        // in all.
                        if (i == 4 || i == 9 || i == 14) {
                            buffer.insert(i, ' ');
                            konggeNumberC++;
                        }
                    }

                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }

            private char[] tempChar;

        };

        mEditText.addTextChangedListener(pidNumAddSpace);

        // 21 is 18 characters plus 3 spaces.
        int maxLength = 21;
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mEditText.setFilters(filters);
    }

    private void initTitle() {

        step = STEP_MOBILE;
        mForgetLoginPsdTitle.setTitle("输入手机号");
        mForgetLoginPsdTitle.setLeftImage(R.drawable.back_icon);
        // Back goes one step earlier. From the password step it returns to the ID step only when
        // the lookup returned a uuid.
        mForgetLoginPsdTitle.setLeftLinearLayout((View view) -> {

            if (step == STEP_MOBILE) {
                finish();
            } else if (step == STEP_PID) {
                initStep(STEP_MOBILE);
            } else if (step == STEP_PWD) {
                if (isHasPid) {
                    // 有身份证，返回到身份证输入页面
                    initStep(STEP_PID);
                } else {
                    // 无身份证，返回到手机号输入
                    initStep(STEP_MOBILE);
                }
            }

        });


        phoneNumAddSpace(mForgetFirstEdit);
        mBinding.setStep(step);
    }

    /**
     * Sets up the shared field for the new step and pushes the step to the binding so the layout
     * shows the matching widgets.
     */
    private void initStep(int num) {

        step = num;
        if (step == STEP_MOBILE) {
            mForgetLoginPsdTitle.setTitle("输入手机号");
            // The formatter is installed before the saved value is set, so the restored value is
            // spaced as well.
            phoneNumAddSpace(mForgetFirstEdit);// 输入手机号时增加空格
            mForgetFirstEdit.setText(mobile);
        } else if (step == STEP_PID) {
            mForgetLoginPsdTitle.setTitle("输入身份证号");
            PidNumAddSpace(mForgetFirstEdit);// 输入身份证时增加空格
            mForgetFirstEdit.setText(pid);
        } else if (step == STEP_PWD) {
            // Both formatters are removed before the field is cleared and limited to 6 characters,
            // so the verification code is typed without spacing.
            mForgetFirstEdit.removeTextChangedListener(pidNumAddSpace);// 移除事件监听
            mForgetFirstEdit.removeTextChangedListener(phoneNumAddSpace);
            int maxLength = 6;
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            mForgetFirstEdit.setFilters(filters);
            mForgetFirstEdit.setText("");
            mForgetLoginPsdTitle.setTitle("找回登录密码");
        }
        mBinding.setStep(step);
    }

    @OnClick({R.id.forget_send_ver_code_btn, R.id.modify_login_psd_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_send_ver_code_btn:
                // Clearing the guard makes a button press always send a new code.
                isSend = false;
                sendVerificationCode();

                break;
            case R.id.modify_login_psd_confirm:

                // Confirm moves the flow forward according to the current step.
                if (step == STEP_MOBILE) {
                    getUserPid();
                } else if (step == STEP_PID) {
                    verifyPid();
                } else if (step == STEP_PWD) {
                    CustomToastUtils.showLongToast(this, "发送修改密码请求");
                    subForgetPwd();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sends the stripped ID number together with the uuid. A true result opens the password step
     * and sends the code, a false one asks for the ID again, and a failure shows a network
     * message.
     */
    private void verifyPid() {
        ApiClient apiClient = ApiClient.getInstance(this);
        if (apiClient != null) {
            Subscriber subscriber = new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    CustomToastUtils.showToast(mContext, "您的网络出现问题，请稍后重试");
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        // 验证通过
                        initStep(STEP_PWD);
                        sendVerificationCode();
                    } else {
                        CustomToastUtils.showToast(mContext, "身份证号错误，请重新输入");
                    }
                }
            };
            pid = mForgetFirstEdit.getText().toString().replace(" ", "");
            apiClient.verifyResetLoginPwd(uuid, pid, subscriber);
        }
    }

    public void getUserPid() {

        // Requires at least 11 characters once spaces are removed; the 13-character filter on the
        // spaced field also caps it at 11 digits.
        if (!TextUtils.isEmpty(mForgetFirstEdit.getText().toString().replace(" ", ""))
                && mForgetFirstEdit.getText().toString().replace(" ", "").length() >= 11) {
            ApiClient apiClient = ApiClient.getInstance(this);
            if (apiClient != null) {
                apiClient.getUserInfoById(new Subscriber<UserInfoModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        if ("SUCCESS".equals(userInfoModel.getCode())) {

                            // 请求成功
                            mobile = mForgetFirstEdit.getText().toString().replace(" ", "");
                            mUserModel.setUserMobile(mobile);
                            uuid = userInfoModel.getUuid();
                            // A non-empty uuid sends the user to ID verification; without one, the
                            // code is sent at once for the password step.
                            if (StringUtils.isNotEmpty(uuid)) {
                                // 有uuid，移步到身份证号输入页面
                                isHasPid = true;
                                initStep(STEP_PID);
                            } else {
                                isHasPid = false;
                                // 直接移步到设置新密码的页面
                                initStep(STEP_PWD);
                                sendVerificationCode();
                            }

                        } else if ("USER_NOT_EXIST".equals(userInfoModel.getCode())) {
                            // The mobile is stored before the dialog so that its register button
                            // can pass it to RegisterActivity.
                            mUserModel.setUserMobile(mForgetFirstEdit.getText().toString().replace(" ", ""));
                            initRegistAct();
                        } else if ("USER_IS_BLOCKED".equals(userInfoModel.getCode())) {
                            CustomToastUtils.showLongToast(mContext, "用户被冻结");
                        }
                    }
                }, mForgetFirstEdit.getText().toString().replace(" ", ""));
            }
        } else {
            CustomToastUtils.showToast(this, "请输入正确的手机号");
        }

    }

    private void sendVerificationCode() {
        if (!isSend) {
            // Requests a code for the mobile held in mUserModel with the RESET_LOGINPWD purpose,
            // passing in the send button.
            VerifyCodeUtils.sendVerifyCode(this, mUserModel.getUserMobile(), "", "RESET_LOGINPWD",
                    mForgetSendVerCodeBtn);
            isSend = true;
        }
    }

    /**
     * Offers registration to an unknown user: the button labelled cancel dismisses the dialog, and
     * the one labelled enter opens RegisterActivity with the mobile.
     */
    private void initRegistAct() {

        CustomDialogUtils.Builder builder = new CustomDialogUtils.Builder(this);
        builder.setMessage(R.string.user_not_exist);
        builder.setPositiveButton(R.string.dialog_cancel, (DialogInterface dialog, int which) -> {
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.dialog_enter, (DialogInterface dialog, int which) -> {
            Intent intent = new Intent(getApplication(), RegisterActivity.class);
            intent.putExtra("USER_MOBILE", mUserModel.getUserMobile());
            startActivity(intent);
        });
        builder.create(false).show();
    }

    private void subForgetPwd() {
        String userMobile = mUserModel.getUserMobile();
        String newPwd = mForgetNewPsd.getText().toString();
        // In the password step the shared first field holds the verification code.
        String verifyCode = mForgetFirstEdit.getText().toString();
        String confirmPwd = mForgetConfirmNewPsd.getText().toString();

        // Checks run in order: new password present, new password at least 6 characters, code
        // present, confirmation present, and confirmation equal. The first failure shows a toast
        // and stops the reset.
        if (TextUtils.isEmpty(newPwd)) {
            CustomToastUtils.showLongToast(getApplication(), "密码不能为空");
            return;
        } else if (newPwd.length() < 6) {
            CustomToastUtils.showLongToast(getApplication(), "密码不能小于六位");
            return;
        } else if (TextUtils.isEmpty(verifyCode)) {
            CustomToastUtils.showLongToast(getApplication(), "验证码不能为空");
            return;
        } else if (TextUtils.isEmpty(confirmPwd)) {
            CustomToastUtils.showLongToast(getApplication(), "密码不能为空");
            return;
        } else if (!newPwd.equals(confirmPwd)) {
            CustomToastUtils.showLongToast(getApplication(), "两次输入不一致");
            return;
        }
        // The outcome is not returned here; onEventMainThread handles the success message.
        PasswordResetUtils.resetPassword(this, userMobile, newPwd, verifyCode);

        mUserModel.setUserMobile(userMobile);
        // The model, cached once the reset succeeds, keeps the new password only in encrypted form.
        mUserModel.setUserPassword(EncryptUtils.encrypt(newPwd));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // The page start and end calls are paired under the same page name in onResume and
        // onPause.
        MobclickAgent.onPageStart("忘记密码"); // 统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd("忘记密码");
        MobclickAgent.onPause(this);
    }
}
