/*
 * Runs the phone-and-password login screen: onCreate loads the views, fills the mobile field from
 * the cached USER_MODEL or from an intent extra, and registers on EventBus. A watcher on the
 * mobile field groups digits as 3-4-4, so every read of that field strips spaces first. Submitting
 * validates the input and checks how many wrong-password tries this mobile has left, kept in the
 * passWordError preferences, before calling ApiClient.login. Its reply either opens
 * showLoginDialog or, on SUCCESS, resets the counter, caches the token and user model, posts an
 * event and closes the screen.
 */
package com.torlelia.licai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomDialogUtils;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.util.EncryptUtils;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import rx.Subscriber;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private CustomTitle title;
    private EditText userName;
    private EditText userPwd;
    private ImageView loginPasswordHide;
    private TextView forgetPwd;
    /**
     * True means the password is shown as plain text; it starts false so the field begins masked,
     * and onClick flips it.
     */
    private boolean passwordHide;
    private Button loginSubtn ;
    /**
     * Read from the GESTURECREATE extra; when true, a successful login opens CreateGestureActivity
     * instead of calling finishTokenActivity.
     */
    private boolean CreateGesture ;
    /**
     * Holds the wrong-password tries each mobile has left, keyed by the mobile without spaces; a
     * missing key reads as 4.
     */
    private SharedPreferences passWordError;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mMyActivityManager.pushOneActivity(this);
        passWordError = getSharedPreferences("passWordError", Context.MODE_PRIVATE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before setUesrMoble and getRegisterIntent, which both write into
        // userName; the intent extra is applied last, so it overrides the cached mobile.
        initView();
        initTitle();
        setUesrMoble();
        getRegisterIntent();

    }

    private void setUesrMoble() {
        // When a USER_MODEL is cached it becomes mUserModel, so the later login request reuses
        // that object.
        UserModel user = (UserModel) mACache.getAsObject("USER_MODEL");
        if (user != null){
            mUserModel = user;
            userName.setText(user.getUserMobile());
        }
    }

    private void initView() {
        title = (CustomTitle) findViewById(R.id.login_title);
        forgetPwd = (TextView) findViewById(R.id.login_forget_pwd);
        loginSubtn = (Button) findViewById(R.id.login_sub_btn);
        userName = (EditText) findViewById(R.id.login_user_name);
        userPwd = (EditText) findViewById(R.id.login_user_pwd);
        loginPasswordHide = (ImageView) findViewById(R.id.login_password_hide);
        phoneNumAddSpace(userName);
        // passwordHide is still false here, so the password field starts masked with the hide
        // icon.
        initPasswordHide(passwordHide);
        loginSubtn.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        loginPasswordHide.setOnClickListener(this);
        forgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initPasswordHide(boolean passwordHide) {
        if (passwordHide) {
            loginPasswordHide.setImageResource(R.drawable.password_show);
            userPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // typed text.
            userPwd.setSelection(userPwd.getText().toString().length());
        } else {
            loginPasswordHide.setImageResource(R.drawable.password_hide);
            userPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            userPwd.setSelection(userPwd.getText().toString().length());
        }
    }

    private void initTitle() {
        title.setTitle("登录");
        title.setLeftImage(R.drawable.back_icon);
        title.setLeftLinearLayout(view -> onBackPressed());
        title.setRightText("注册", null);
        title.setRightLinearLayout(view -> {
            Intent regsiterIntent = new Intent(this,RegisterActivity.class);
            // The spaces added by the phone formatter are removed before the mobile is passed on.
            regsiterIntent.putExtra("USER_MOBILE",userName.getText().toString().replace(" ", ""));
            startActivity(regsiterIntent);
        });
    }

    /**
     * 从Intent中读取手机号码
     */
    private void getRegisterIntent() {
        Intent intent = getIntent();
        CreateGesture = intent.getBooleanExtra("GESTURECREATE", false);
        // Only a non-empty extra replaces the mobile that setUesrMoble filled in.
        if (StringUtils.isNotEmpty(intent.getStringExtra("USER_MOBILE"))){
            userName.setText(intent.getStringExtra("USER_MOBILE"));
        }
    }

    /**
     * 手机号加空格
     */
    public void phoneNumAddSpace(EditText editText) {
        final EditText mEditText = editText;
        // The three callbacks share state: beforeTextChanged records the old length and space
        // count, onTextChanged captures the new text into buffer, and afterTextChanged rebuilds it
        // with spaces and writes it back.
        final TextWatcher textWatcher = new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The buffer is cleared for this edit, and the spaces in the old text are counted
                // so afterTextChanged can compare them with the spaces it inserts.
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Reformatting is skipped when the length did not change, when the text is 3
                // characters or fewer, or when this call comes from the watcher's own setText,
                // where isChanged is still true. Resetting the flag there stops the nested setText
                // from reformatting again.
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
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
                    // All spaces are stripped first; index only advances when nothing was removed,
                    // so consecutive spaces are all caught.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Indexes are checked on the growing buffer, so the space at 3 shifts the
                        // later digits and the space at 8 lands after the next four digits:
                        // 13800138000 becomes 138 00138000, then 138 0013 8000.
                        if ((index == 3) || (index == 8)) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // If spaces were added, the cursor moves right by the net gain. For example,
                    // 1380 has no space but becomes 138 0 with one, so location grows by 1; a net
                    // loss leaves it unchanged.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // The cursor is clamped into 0..length before Selection.setSelection is
                    // called.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText runs the watcher again; the isChanged check in onTextChanged ends
                    // that nested pass.
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        };
        mEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_password_hide:
                passwordHide = !passwordHide;
                initPasswordHide(passwordHide);
                break;
            case R.id.login_forget_pwd://忘记密码
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("USER_MOBILE", userName.getText().toString().replace(" ", ""));
                startActivity(intent);
                break;
            case R.id.login_sub_btn:
                if (verification()) {
                    // A count at 0 or below means no tries are left, so no request is sent and
                    // showLoginDialog takes its lockout branch.
                    if (passWordError.getInt(userName.getText().toString().replace(" ", ""), 4) <= 0) {
                        showLoginDialog("密码错误");
                    } else {
                        initToken();
                    }
                }
                break;
        }
    }

    private void initToken() {
        ApiClient apiClient = ApiClient.getInstance(LoginActivity.this);
        if (apiClient != null) {
            Subscriber<String> subscriber = new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // onError only shows a network toast; the result codes arrive through onNext.
                    CustomToastUtils.showToast(LoginActivity.this, "您的网络出现问题，请稍后重试");
                }

                @Override
                public void onNext(String code) {
                    // Any non-empty code other than SUCCESS goes to showLoginDialog; an empty or
                    // null code does nothing.
                    if (StringUtils.isNotEmpty(code) && !"SUCCESS".equals(code)){
                        showLoginDialog(code);
                        Log.e("code",code);
                    }else if ("SUCCESS".equals(code)){
                        Log.e("code",code);
                        mUserModel.setUserPassword(EncryptUtils.encrypt(userPwd.getText().toString()));
                        mUserModel.setUserMobile(userName.getText().toString().replace(" ",""));
                        SharedPreferences.Editor editor = passWordError.edit();
                        // A successful login restores the full count of 4 tries for this mobile.
                        editor.putInt(userName.getText().toString().replace(" ", ""), 4);
                        editor.commit();
                        // ACache times are in seconds: the token lives 2700 s (45 minutes) and the
                        // user model 604800 s (7 days).
                        mACache.put("USER_TOKEN", AppConfig.LOGIN_TOKEN, 2700);
                        mACache.put("USER_MODEL", mUserModel, 604800);
                        // The posted text differs from the one onEventMainThread checks, so this
                        // post does not make this screen finish through that handler.
                        EventBus.getDefault().post(new EventMessage("手动登录成功"));
                        if (CreateGesture){
                            launchActivity(CreateGestureActivity.class);
                            finish();
                        }else{
                            finish();
                            finishTokenActivity();
                        }
                    }
                }
            };
            // The request sends mUserModel carrying the spaceless mobile and the encrypted
            // password; onNext writes the same values again on success.
            mUserModel.setUserMobile(userName.getText().toString().replace(" ",""));
            mUserModel.setUserPassword(EncryptUtils.encrypt(userPwd.getText().toString()));
            apiClient.login(mUserModel, subscriber);
            // The subscriber is kept in the inherited mSubscriberList.
            mSubscriberList.add(subscriber);
        }
    }

    /**
     * 登录成功
     */
    public void onEventMainThread(EventMessage eventMessage) {
        // EventBus calls this on the main thread for each posted EventMessage; only the exact text
        // 登录成功 closes this screen.
        if (eventMessage.getMessage().equals("登录成功")) {
            finish();
        }
    }

    private void showLoginDialog(String mMessage) {
        CustomDialogUtils.Builder builder = new CustomDialogUtils.Builder(this);
        builder.setTitle("温馨提示");
        final String message = mMessage;
        // The button labelled 取消 only dismisses the dialog; the negative button set in each branch
        // below carries the follow-up action.
        builder.setPositiveButton("取消",(dialog, which) -> {
            dialog.dismiss();
        });
        // Any message containing 不存在 is treated as an unknown user, and the dialog offers
        // registration with the current mobile.
        if (message.contains("不存在")){
            builder.setMessage("用户不存在");
            builder.setNegativeButton("去注册",(dialog, which) -> {
                Intent intent = new Intent(this,RegisterActivity.class);
                intent.putExtra("USER_MOBILE", userName.getText().toString().replace(" ",""));
                startActivity(intent);
                dialog.dismiss();
            });
        } else if (message.equals("密码错误")) {
            // Each wrong password lowers the stored count, which defaults to 4. At 4 or 3 a retry
            // toast is shown; at 2 the dialog warns and the count becomes 1; at 1 a last-chance
            // toast is shown and the count becomes 0. At 0 or below nothing is stored and the
            // dialog points to password recovery. The toast branches return before any dialog is
            // built.
            int i = passWordError.getInt(userName.getText().toString().replace(" ",""), 4);
            if (i == 2){
                builder.setMessage("还有" + i + "次输入密码的机会，可以使用找回密码");
                SharedPreferences.Editor editor = passWordError.edit();
                editor.putInt(userName.getText().toString().replace(" ",""), --i);
                editor.commit();
                userPwd.setText("");
            }else if (i > 2){
                SharedPreferences.Editor editor = passWordError.edit();
                editor.putInt(userName.getText().toString().replace(" ",""), --i);
                editor.commit();
                userPwd.setText("");
                CustomToastUtils.showToast(LoginActivity.this, "密码错误，请再次输入");
                return;
            }else if (i > 0){
                SharedPreferences.Editor editor = passWordError.edit();
                editor.putInt(userName.getText().toString().replace(" ",""), --i);
                editor.commit();
                userPwd.setText("");
                CustomToastUtils.showToast(LoginActivity.this, "只剩一次输入密码的机会了！");
                return;
            }else {
                builder.setMessage("您的账号密码错误5次，请使用找回密码");
            }
            builder.setNegativeButton("忘记密码",(dialog, which) -> {
                Intent intent = new Intent(this,ForgetPwdActivity.class);
                intent.putExtra("USER_MOBILE",userName.getText().toString().replace(" ", ""));
                startActivity(intent);
                dialog.dismiss();
            });
        } else if (message.equals("PARAM_ERROR")){
            builder.setMessage("参数错误");
            builder.setNegativeButton("重试",(dialog, which) -> {
                // Retry opens a new LoginActivity on top of this one.
                startActivity(new Intent(LoginActivity.this,LoginActivity.class));
                dialog.dismiss();
            });
        }else {
            // Any other code is shown as it stands, with a button that opens the help page.
            builder.setMessage(message);
            builder.setNegativeButton("帮助反馈",(dialog, which) -> {
                Intent helpIntent = new Intent(this, CommWebviewActivity.class);
                helpIntent.putExtra("extra_url", "https://m.lender.example/mobile/faq/faq_list.html");
                startActivity(helpIntent);
                dialog.dismiss();
            });
        }
        builder.create(false).show();
    }

    private boolean verification() {
        boolean verifyState = false;
        // The mobile is checked after its spaces are stripped and needs at least 11 characters;
        // the password is checked as typed and needs at least 6.
        if (!TextUtils.isEmpty(userName.getText().toString().replace(" ", "")) &&
                userName.getText().toString().replace(" ", "").length() >= 11) {

            if (TextUtils.isEmpty(userPwd.getText().toString())) {
                CustomToastUtils.showToast(getApplication(), "密码不能为空");
            } else {
                if (userPwd.getText().toString().length() < 6) {
                    CustomToastUtils.showToast(getApplication(), "密码不能少于六位");
                } else {
                    verifyState = true;
                }
            }
        } else {
            CustomToastUtils.showToast(LoginActivity.this, "请输入正确的手机号");
        }
        return verifyState;
    }

    @Override
    public void onBackPressed() {
        // While IndexActivity is not open, Back leads to it instead of simply closing.
        if (!AppConfig.IS_INDEX_OPEN){
            launchActivity(IndexActivity.class);
            finish();
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreate, so the destroyed activity gets no more
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed to the analytics calls matches the one ended in onPause.
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }
}
