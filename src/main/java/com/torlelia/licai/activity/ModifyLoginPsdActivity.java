/*
 * Lets a logged-in user change the login password. Tapping confirm runs initUrl, which checks the
 * three fields in order and, only if all pass, calls ApiClient.changePassword with both passwords
 * encrypted. The string reply picks a toast; on SUCCESS the screen closes and the cached
 * USER_MODEL gets the new encrypted password. The other link opens ForgetPwdActivity with an empty
 * mobile.
 */
package com.torlelia.licai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.util.EncryptUtils;
import com.torlelia.licai.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

public class ModifyLoginPsdActivity extends BaseActivity implements View.OnClickListener {
    private CustomTitle mtitle ;
    private EditText old_psd ;
    private EditText new_psd ;
    private EditText confirm_new_psd ;
    private TextView modify_login_psd_confirm ;
    private TextView modify_forget_login_psd_confirm ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_login_psd_activity);
        mMyActivityManager.pushOneActivity(this);
        initView();
        inittitle();
        initOnclick();
    }

    private void initView() {
        mtitle = (CustomTitle) findViewById(R.id.modify_login_psd_title);
        old_psd = (EditText) findViewById(R.id.old_psd);
        new_psd = (EditText) findViewById(R.id.new_psd);
        confirm_new_psd = (EditText) findViewById(R.id.confirm_new_psd);
        modify_login_psd_confirm = (TextView) findViewById(R.id.modify_login_psd_confirm);
        modify_forget_login_psd_confirm = (TextView) findViewById(R.id.modify_forget_login_pwd_text);
    }

    private void initOnclick() {
        modify_login_psd_confirm.setOnClickListener(this);
        modify_forget_login_psd_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.modify_login_psd_confirm:
                initUrl();
                break;
            case R.id.modify_forget_login_pwd_text:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                // An empty mobile extra is passed here, whereas the login screen sends the typed
                // number.
                intent.putExtra("USER_MOBILE", "");
                startActivity(intent);
                break;
        }
    }

    private void inittitle() {
        mtitle.setTitle(R.string.modifyloginpsd);
        mtitle.setLeftButton(null, R.drawable.back_icon, null);
        mtitle.setLeftLinearLayout(view -> finish());
    }

    private void initUrl() {
        String old_psd_str = old_psd.getText().toString();
        String new_psd_str = new_psd.getText().toString();
        String confirm_psd_str = confirm_new_psd.getText().toString();
        // The checks run in order (empty old, empty new, then length and confirmation), and the
        // first one that fails shows its toast and stops.
        if (StringUtils.isEmpty(old_psd_str)){
            CustomToastUtils.showToast(this, "旧密码不能为空");
        }else if (StringUtils.isEmpty(new_psd_str)){
            CustomToastUtils.showToast(this, "新密码不能为空");
        } else if (!old_psd_str.isEmpty() && new_psd_str.length() > 5 && !confirm_psd_str.isEmpty()){
            // Submitting also needs the new password to differ from the old one; the else branch
            // below picks which mismatch to report.
            if (new_psd_str.equals(confirm_psd_str) && !old_psd_str.equals(new_psd_str)){
                ApiClient apiClient = ApiClient.getInstance(ModifyLoginPsdActivity.this);
                if (apiClient != null) {
                    Subscriber<String> subscriber = new Subscriber<String>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToastUtils.showToast(ModifyLoginPsdActivity.this, "您的网络出现问题，请稍后重试");
                        }

                        @Override
                        public void onNext(String json) {
                            // Only four exact replies are handled; any other string shows nothing.
                            if (json.equals("SUCCESS")){
                                CustomToastUtils.showToastResource(ModifyLoginPsdActivity.this, R.string.modificationSuccess);
                                finishTokenActivity();
                                // finish does not stop this method, so the cache update after it
                                // still runs.
                                finish();
                                // Reloads the cached model and updates its encrypted password, so
                                // the next automatic login uses the new one.
                                mUserModel = (UserModel) mACache.getAsObject("USER_MODEL");
                                mUserModel.setUserPassword(EncryptUtils.encrypt(new_psd_str));
                                mACache.put("USER_MODEL", mUserModel);
                            }else if (json.equals("TOKEN_ERROR")){
                                // TOKEN_ERROR clears the global login token and only shows a
                                // toast, so the screen stays open.
                                AppConfig.LOGIN_TOKEN = "";
                                CustomToastUtils.showToastResource(ModifyLoginPsdActivity.this, R.string.userIdentityOverdue);
                            }else if (json.equals("修改密码失败:原密码不匹配")){
                                CustomToastUtils.showToastResource(ModifyLoginPsdActivity.this, R.string.oldPsdError);
                            }else if(json.equals("PARAM_ERROR")){
                                CustomToastUtils.showToastResource(ModifyLoginPsdActivity.this, R.string.parameterError);
                            }
                        }
                    };
                    // The new password goes first and the old one second, both encrypted with the
                    // same EncryptUtils call used at login.
                    apiClient.changePassword(EncryptUtils.encrypt(new_psd_str),EncryptUtils.encrypt(old_psd_str),subscriber);
                }
            }else{
                if (!new_psd_str.equals(confirm_psd_str)){
                    CustomToastUtils.showToastResource(this,R.string.psdInconformity);
                }else {
                    CustomToastUtils.showToastResource(this,R.string.pwdInconformity);
                }
            }
        }else{
            // This is reached when the new password is under 6 characters or the confirmation is
            // empty. A filled confirmation means the length check failed; otherwise the user is
            // asked to enter the new password again.
            if (StringUtils.isNotEmpty(confirm_psd_str)){
                CustomToastUtils.showToast(this, "新密码长度不能小于6位");
            }else{
                CustomToastUtils.showToast(this, "请再次输入新密码");
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name passed to the analytics calls matches the one ended in onPause.
        MobclickAgent.onPageStart("重置密码");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("重置密码");
        MobclickAgent.onPause(this);
    }
}
