/*
 * Binds ForgetPwdActivity's views for ButterKnife. The constructor looks up each view by id and
 * assigns it to the matching field of the activity, and it gives the send-code and confirm views
 * debounced click listeners that both call target.onClick. unbind reverses this exactly once. It
 * nulls the fields and detaches the two listeners through the views it kept for that purpose.
 */
package com.torlelia.licai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlelia.licai.R;
import com.torlelia.licai.customview.CustomTitle;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept here because unbind nulls the activity's fields but still needs the view to remove its
   * listener.
   */
  private View viewForgetSendVerCodeBtn;

  private View viewModifyLoginPsdConfirm;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.mForgetFirstEdit = Utils.findRequiredViewAsType(source, R.id.forget_first_edit, "field 'mForgetFirstEdit'", EditText.class);
    target.mForgetLoginPsdTitle = Utils.findRequiredViewAsType(source, R.id.forget_login_psd_title, "field 'mForgetLoginPsdTitle'", CustomTitle.class);
    target.mForgetNewPsd = Utils.findRequiredViewAsType(source, R.id.forget_new_psd, "field 'mForgetNewPsd'", EditText.class);
    target.mForgetConfirmNewPsd = Utils.findRequiredViewAsType(source, R.id.forget_confirm_new_psd, "field 'mForgetConfirmNewPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_send_ver_code_btn, "field 'mForgetSendVerCodeBtn' and method 'onClick'");
    target.mForgetSendVerCodeBtn = Utils.castView(view, R.id.forget_send_ver_code_btn, "field 'mForgetSendVerCodeBtn'", Button.class);
    viewForgetSendVerCodeBtn = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables, so a double tap sends
    // a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share onClick, so the activity tells them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_login_psd_confirm, "field 'mModifyLoginPsdConfirm' and method 'onClick'");
    target.mModifyLoginPsdConfirm = Utils.castView(view, R.id.modify_login_psd_confirm, "field 'mModifyLoginPsdConfirm'", TextView.class);
    viewModifyLoginPsdConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetFirstEdit = null;
    target.mForgetLoginPsdTitle = null;
    target.mForgetNewPsd = null;
    target.mForgetConfirmNewPsd = null;
    target.mForgetSendVerCodeBtn = null;
    target.mModifyLoginPsdConfirm = null;

    viewForgetSendVerCodeBtn.setOnClickListener(null);
    viewForgetSendVerCodeBtn = null;
    viewModifyLoginPsdConfirm.setOnClickListener(null);
    viewModifyLoginPsdConfirm = null;
  }
}
