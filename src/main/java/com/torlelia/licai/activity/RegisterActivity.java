/*
 * Runs a two-step phone registration screen. Step one takes a phone number, shown with spaces, and
 * a picture code drawn on the device from a code string the server sends, then asks for an SMS
 * code. When an EventMessage reports that the code was sent, step two (mRegistRel) is shown.
 * Submitting checks the input, calls ApiClient.register, and on success caches the user model and
 * logs in to store a token. The registerSecend flag is shared by the event handler and the title's
 * back arrow, which returns to step one before it closes the screen.
 */
package com.torlelia.licai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomDialogUtils;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.util.CaptchaGenerator;
import com.torlelia.licai.util.EncryptUtils;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.StringUtils;
import com.torlelia.licai.util.VerifyCodeUtils;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.register_title)
    CustomTitle mRegisterTitle;
    /**
     * 用户名，手机号
     */
    @BindView(R.id.register_user_name)
    EditText mRegisterUserName;
    @BindView(R.id.register_image_code)
    EditText mRegisterImageCode;
    @BindView(R.id.regist_imageview_code)
    ImageView mRegistImageviewCode;
    @BindView(R.id.regist_password_hide)
    ImageView registPasswordHide;
    /**
     * 邀请码
     */
    @BindView(R.id.register_invite_code)
    EditText mRegisterInviteCode;
    /**
     * checkBox
     */
    @BindView(R.id.register_protocol_checkbox)
    CheckBox mRegisterProtocolCheckbox;
    /**
     * 协议
     */
    @BindView(R.id.register_protocol)
    TextView mRegisterProtocol;
    @BindView(R.id.register_send_ver_code_btn)
    Button mRegisterSendVerCodeBtn;
    @BindView(R.id.regist_ver_rel)
    RelativeLayout mRegistVerRel;
    @BindView(R.id.register_ver_code_edtext)
    EditText mRegisterSendVerCodeEdtext;
    @BindView(R.id.re_send_ver_code_btn)
    Button mReSendVerCodeBtn;
    /**
     * 密码
     */
    @BindView(R.id.register_pwd)
    EditText mRegisterPwd;
    /**
     * 注册按钮
     */
    @BindView(R.id.register_btn)
    Button mRegisterBtn;
    /**
     * 注册点击发送验证码后显示的布局
     */
    @BindView(R.id.regist_rel)
    RelativeLayout mRegistRel;

    /**
     * 是否处于注册第二步的标识
     */
    private boolean registerSecend;
    /**
     * 图片验证码
     */
    private String imageCode;

    /**
     * A true value shows the password as plain text. It starts false, so the password starts
     * masked, and it is flipped only by the eye icon in onClick.
     */
    private boolean passwordHide;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mMyActivityManager.pushOneActivity(this);
        /* 注册EventBus */
        if (!EventBus.getDefault().isRegistered(this))
        {
            // EventBus rejects registering the same subscriber twice, hence the check; onDestroy
            // unregisters behind the matching check.
            EventBus.getDefault().register(this);
        }
        /* 初始化布局 */
        initView();
        // initView and initTitle both need the fields that ButterKnife.bind has just filled, so
        // bind must stay above them.
        initTitle();
        /* 得到传入过来的参数 */
        getForInt();
    }

    /**
     * A true argument sets the visible-password input type and the "show" icon, and false masks
     * the text. Both branches move the caret to the end of the text after the input type changes.
     */
    private void initPasswordHide(boolean hide)
    {
        if (hide)
        {
            registPasswordHide.setImageResource(R.drawable.password_show);
            mRegisterPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mRegisterPwd.setSelection(mRegisterPwd.getText().toString().length());
        } else
        {
            registPasswordHide.setImageResource(R.drawable.password_hide);
            mRegisterPwd.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mRegisterPwd.setSelection(mRegisterPwd.getText().toString().length());
        }
    }

    /**
     * EventBus的方法，用于处理接收过来的事件
     */
    public void onEventMainThread(EventMessage eventMessage)
    {
        // Matches exact message texts and ignores any other. "User exists" opens the login or
        // recover dialog, "code sent" switches to step two, and "login succeeded" closes this
        // screen.
        String message = eventMessage.getMessage();
        if (message.equals("用户已存在"))
        {
            initLoginAct();
        } else if (message.equals("发送验证码成功"))
        {
            // Marking step two lets the title's back arrow return to step one instead of
            // finishing.
            registerSecend = true;
            mRegistVerRel.setVisibility(View.GONE);
            mRegistRel.setVisibility(View.VISIBLE);
        } else if (message.equals("登录成功"))
            finish();
    }

    /**
     * 初始化布局
     */
    private void initView()
    {
        /* 设置验证码 */
        setImageCode();
        phoneNumAddSpace(mRegisterUserName);
        // Applies the starting state: passwordHide is false here, so the field is masked.
        initPasswordHide(passwordHide);
        /* 对checkBox设置一个监听事件来监听点击事件 */
        mRegisterProtocolCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The send-code button follows the agreement checkbox. Until the box is first toggled,
            // the button's enabled state comes from the layout.
            if (mRegisterProtocolCheckbox.isChecked())
            {
                mRegisterSendVerCodeBtn.setEnabled(true);
            } else
            {
                mRegisterSendVerCodeBtn.setEnabled(false);
            }
        });
    }

    /**
     * 输入手机号自动加空格，按3，4，4分隔
     */
    public void phoneNumAddSpace(final EditText mEditText)
    {
        // Formats the number as 3-4-4 digits, e.g. 12345 becomes "123 45" and 12345678901 becomes
        // "123 4567 8901". beforeTextChanged counts the existing spaces, onTextChanged copies the
        // new text and decides whether to reformat, and afterTextChanged rebuilds the spacing and
        // puts the caret back.
        mEditText.addTextChangedListener(new TextWatcher()
        {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;
            private char[] tempChar;
            // buffer is emptied before every change and then refilled with the new text, so it
            // only ever holds the latest text.
            private StringBuffer buffer = new StringBuffer();
            // konggeNumberB is the space count before the edit. It is compared with the count
            // after reformatting to decide whether the caret moves.
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after)
            {
                beforeTextLength = s.length();
                if (buffer.length() > 0)
                {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++)
                {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips the reformat when the length did not change, when the text has 3
                // characters or fewer, or when this is the nested pass started by the watcher's
                // own setText (isChanged already true). That last case resets the flag so the next
                // edit by the user is handled.
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged)
                {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (isChanged)
                {
                    // The caret position before reformatting; it moves right by each space that
                    // was added.
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // The first pass removes every space. index advances only when nothing was
                    // deleted, so spaces next to each other are all removed.
                    while (index < buffer.length())
                    {
                        if (buffer.charAt(index) == ' ')
                            buffer.deleteCharAt(index);
                        else
                            index++;
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // The second pass inserts at 3 and then at 8. After the first insert, index 8
                    // is the slot after the seventh digit, which gives the 3-4-4 groups.
                    while (index < buffer.length())
                    {
                        if (index == 3 || index == 8)
                        {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Example: typing a 4th digit after "123" gives "123 4". The count goes from 0
                    // spaces to 1, so the caret moves from 4 to 5, past the new space. When the
                    // count drops, as on deleting, the caret is not moved back.
                    if (konggeNumberC > konggeNumberB)
                    {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped to the bounds of the new text so that setSelection gets a valid
                    // index.
                    if (location > str.length())
                    {
                        location = str.length();
                    } else if (location < 0)
                    {
                        location = 0;
                    }

                    // setText runs this watcher again. isChanged is still true, so that nested
                    // onTextChanged clears it and returns, and the nested afterTextChanged does
                    // nothing.
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }

    /**
     * 设置标题
     */
    private void initTitle()
    {
        mRegisterTitle.setTitle("注册");
        mRegisterTitle.setLeftImage(R.drawable.back_icon);
        mRegisterTitle.setLeftLinearLayout(view -> {
            // On step two, the back arrow only goes back to step one and clears the flag. The next
            // press then finishes the screen.
            if (registerSecend)
            {
                registerSecend = false;
                mRegistVerRel.setVisibility(View.VISIBLE);
                mRegistRel.setVisibility(View.GONE);
            } else
                finish();
        });
    }

    /**
     * 得到传递过来过来的值
     */
    private void getForInt()
    {
        Intent intent = getIntent();
        // Runs after initView, so the spacing watcher is already attached and a passed 11-digit
        // number is shown with spaces. When the extra is absent, the field is set to null text.
        mRegisterUserName.setText(intent.getStringExtra("USER_MOBILE"));
    }

    /**
     * 发送验证码
     */
    private void regisSendVerCode()
    {
        // The spaces added by the formatting watcher are stripped before every check and before
        // sending. Only a minimum of 11 digits is checked here.
        if (TextUtils.isEmpty(mRegisterUserName.getText().toString().replace(" ", "")))
        {
            CustomToastUtils.showToast(this, "手机号不能为空");
        } else
        {
            if (mRegisterUserName.getText().toString().replace(" ", "").length() < 11)
            {
                CustomToastUtils.showToast(this, "手机号码不正确！");
            } else
            {
                // Sends the picture code as typed and the REGIST purpose. Step two appears only
                // when the "code sent" EventMessage arrives, not when this call returns.
                VerifyCodeUtils.sendVerifyCode(this, mRegisterUserName.getText()
                                .toString().replace(" ", ""), mRegisterImageCode.getText().toString(), "REGIST",
                        mReSendVerCodeBtn);/* 发送验证码 */
            }
        }

    }

    /**
     * 对于用户的输入进行验证
     *
     * @return 是否验证通过
     */
    private boolean verification()
    {
        // Checks run in this order: phone empty, phone shorter than 11 digits, password empty,
        // special characters, password shorter than 6, SMS code empty. Only the first failure is
        // shown as a toast, and flag stays false.
        boolean flag = false;
        if (TextUtils.isEmpty(mRegisterUserName.getText().toString().replace(" ", "")))
        {
            CustomToastUtils.showToastResource(getApplication(), R.string.empty_user_phone);
        } else if (mRegisterUserName.getText().toString().replace(" ", "").length() < 11)
        {
            CustomToastUtils.showToastResource(getApplication(), R.string.error_user_phone);
        } else if (TextUtils.isEmpty(mRegisterPwd.getText().toString()))
        {/* 如果用户的密码为空，提示用户输入密码 */
            CustomToastUtils.showToastResource(getApplication(), R.string.empty_user_pwd);
        } else
        {
            // 密码含有特殊字符
            Pattern p = Pattern
                    .compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
            Matcher m = p.matcher(mRegisterPwd.getText().toString());
            // find() rejects the password if any listed ASCII or full-width punctuation mark
            // appears anywhere in it, e.g. "abc#123" fails and "abc123" passes.
            if (m.find())
            {
                CustomToastUtils.showToastResource(getApplication(), R.string.user_pwd_regex);
            } else if (mRegisterPwd.getText().toString().length() < 6)
            {/* 如果用户输入的密码长度小于6，给出提示 */
                CustomToastUtils.showToastResource(getApplication(), R.string.length_user_pwd);
            } else if (TextUtils.isEmpty(mRegisterSendVerCodeEdtext.getText().toString()))
            {
                CustomToastUtils.showToastResource(getApplication(), R.string.empty_ver_code);
            } else
            {
                flag = true;
            }

        }
        return flag;
    }

    /**
     * 提交注册信息
     */
    private void subInfoRegister()
    {
        // Nothing is sent unless verification passes, and a null ApiClient skips the request
        // without any message.
        if (verification())
        {
            ApiClient apiClient = ApiClient.getInstance(this);
            if (apiClient != null)
            {
                Subscriber<String> subscriber = new Subscriber<String>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable throwable)
                    {
                        // Any transport error gives only a general network toast, and the form
                        // keeps what was typed.
                        CustomToastUtils.showToast(RegisterActivity.this, "您的网络出现问题，请稍后重试");
                    }

                    @Override
                    public void onNext(String result)
                    {
                        // The server answers with a status word, compared ignoring case. Any word
                        // not listed here causes no action.
                        if (result.equalsIgnoreCase("USER_EXIST"))
                        {
                            CustomToastUtils.showToast(RegisterActivity.this, "用户已存在");
                            // An existing account opens the login screen with the number passed as
                            // digits only.
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            intent.putExtra("USER_MOBILE", mRegisterUserName.getText().toString().replace(" ", ""));
                            startActivity(intent);
                        } else if (result.equalsIgnoreCase("SUCCESS"))
                        {
                            CustomToastUtils.showToast(RegisterActivity.this, "注册成功");
                            // The digits-only number and the encrypted password go into
                            // mUserModel. It is cached under USER_MODEL for 7*24*60*60 = 604800,
                            // the number of seconds in a week.
                            mUserModel.setUserMobile(mRegisterUserName.getText().toString().replace(" ", ""));
                            mUserModel.setUserPassword(EncryptUtils.encrypt(mRegisterPwd.getText().toString()));
                            mACache.put("USER_MODEL", mUserModel, 7 * 24 * 60 * 60);
                            // The same model is then used to log in without the user typing
                            // anything more.
                            initUserToken(mUserModel);
                        } else if (result.equalsIgnoreCase("VERIFY_CODE_ERROR"))
                        {
                            // A wrong code clears only the SMS code field; a bad phone format
                            // clears the number instead.
                            mRegisterSendVerCodeEdtext.setText("");
                            CustomToastUtils.showToast(RegisterActivity.this, "验证码错误");
                        } else if (result.equalsIgnoreCase("MOBILE_ERROR"))
                        {
                            mRegisterUserName.setText("");
                            CustomToastUtils.showToast(RegisterActivity.this, "手机号格式错误");
                        } else if (result.equalsIgnoreCase("PARAM_ERROR"))
                        {
                            CustomToastUtils.showToast(RegisterActivity.this, "参数错误");
                        }
                    }
                };
                // The password is encrypted before it is sent. The invite code is sent as typed,
                // and it may be empty.
                apiClient.register(mRegisterUserName.getText().toString().replace(" ", ""), EncryptUtils
                                .encrypt(mRegisterPwd.getText().toString()), mRegisterInviteCode.getText().toString(),
                        mRegisterSendVerCodeEdtext.getText().toString(), subscriber);
            }

        }
    }

    /**
     * 用户登录获取Token
     */
    private void initUserToken(UserModel model)
    {
        // Logs in with the model just cached. On the reply SUCCESS, AppConfig.LOGIN_TOKEN is
        // stored and finishTokenActivity is called.
        ApiClient apiClient = ApiClient.getInstance(this);
        if (apiClient != null)
        {
            Subscriber<String> subscriber = new Subscriber<String>()
            {
                @Override
                public void onCompleted()
                {

                }

                @Override
                public void onError(Throwable throwable)
                {
                    // The account is made and cached: the user logs in on the login screen.
                    CustomToastUtils.showToast(RegisterActivity.this, "登录失败，请重新登录");
                    finish();
                }

                @Override
                public void onNext(String result)
                {
                    // The match here is exact and case-sensitive. Any other reply leaves the
                    // screen open with no message.
                    if (result.equals("SUCCESS"))
                    {
                        // The token's lifetime, 45*60 = 2700, uses the same unit as the 604800
                        // given for USER_MODEL.
                        mACache.put("USER_TOKEN", AppConfig.LOGIN_TOKEN, 45 * 60);
                        finishTokenActivity();
                    }
                }
            };
            apiClient.login(model, subscriber);
            // Only this login subscriber is added to mSubscriberList; the register and captcha
            // subscribers are not.
            mSubscriberList.add(subscriber);
        }

    }

    private void initLoginAct()
    {
        // Both buttons pass the digits-only number on: one opens password recovery and the other
        // opens login. Each closes the dialog after starting its activity.
        CustomDialogUtils.Builder builder = new CustomDialogUtils.Builder(RegisterActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage("您的手机号已注册，请直接登录或找回密码");
        builder.setPositiveButton("找回密码", (dialog, which) -> {
            Intent intent = new Intent(RegisterActivity.this, ForgetPwdActivity.class);
            intent.putExtra("USER_MOBILE", mRegisterUserName.getText().toString().replace(" ", ""));
            startActivity(intent);
            dialog.dismiss();
        });
        builder.setNegativeButton("登录", (dialog, which) -> {
            Intent loginAct = new Intent(RegisterActivity.this, LoginActivity.class);
            loginAct.putExtra("USER_MOBILE", mRegisterUserName.getText().toString().replace(" ", ""));
            startActivity(loginAct);
            dialog.dismiss();
        });
        builder.create(false).show();
    }

    /**
     * 设置验证码
     */
    public void setImageCode()
    {
        // Fetches a new code string and draws it on the device with CaptchaGenerator. imageCode
        // keeps the text so that onClick can compare it with what the user typed. Errors are
        // ignored, so the old image and code stay. It is called from initView and when the image
        // is tapped.
        ApiClient apiClient = ApiClient.getInstance(this);
        if (apiClient != null)
        {
            Subscriber<String> subscriber = new Subscriber<String>()
            {
                @Override
                public void onCompleted()
                {

                }

                @Override
                public void onError(Throwable throwable)
                {

                }

                @Override
                public void onNext(String s)
                {
                    imageCode = s;
                    Bitmap bitmap = CaptchaGenerator
                            .getInstance().createCaptchaBitmap(imageCode);
                    mRegistImageviewCode.setImageBitmap(bitmap);
                }
            };
            apiClient.getImageVerifyCode(subscriber);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Same check as in onCreate, so unregister runs only for a subscriber that is registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The page start and end, and resume and pause, are reported to MobclickAgent in pairs
        // under the same page name.
        MobclickAgent.onPageStart("注册页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("注册页面");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.regist_imageview_code, R.id.regist_password_hide, R.id.register_protocol_checkbox, R.id
            .register_protocol, R.id.register_send_ver_code_btn, R.id.re_send_ver_code_btn, R.id.register_btn})
    @Override
    public void onClick(View v)
    {
        // The checkbox id is bound here but falls to default. Its state is handled by the
        // checked-change listener set in initView.
        switch (v.getId())
        {
            case R.id.register_protocol:
                Intent aggrement = new Intent(RegisterActivity.this, CommWebviewActivity.class);
                aggrement.putExtra("extra_url", "https://m.company.example/mobile/agreement/regist.html");
                // need_token is false, so the agreement page opens without a login token.
                aggrement.putExtra("need_token", false);
                startActivity(aggrement);
                break;
            case R.id.register_send_ver_code_btn:
                // The picture code must not be empty, and it must match imageCode (ignoring case)
                // while imageCode is set, before an SMS code is requested. The resend button skips
                // this check.
                if (StringUtils.isEmpty(mRegisterImageCode.getText().toString()))
                {
                    CustomToastUtils.showToast(this, "请输入图片验证码");
                } else if (imageCode != null && !imageCode.equalsIgnoreCase(mRegisterImageCode.getText().toString()))
                {
                    CustomToastUtils.showToast(this, "图片验证码错误");
                } else
                {
                    regisSendVerCode();
                }
                break;
            case R.id.re_send_ver_code_btn:
                regisSendVerCode();
                break;
            case R.id.register_btn:
                // 提交注册并登录
                subInfoRegister();
                break;
            case R.id.regist_imageview_code:
                setImageCode();
                break;
            case R.id.regist_password_hide:
                // Flips the flag and applies it at once, so each tap switches between masked and
                // plain text.
                passwordHide = !passwordHide;
                initPasswordHide(passwordHide);
                break;
            default:
                break;
        }
    }
}
