/*
 * Fills RegisterActivity's view fields from views looked up under a root view, and routes clicks
 * on the seven clickable views to its onClick. The one-argument constructor uses the window's
 * decor view as that root. Each clickable view is also kept in a field of its own so that unbind
 * can remove its listener. unbind also nulls every bound field, and a second call throws.
 */
package com.torlelia.licai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlelia.licai.R;
import com.torlelia.licai.customview.CustomTitle;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings are already
   * released.
   */
  private RegisterActivity target;

  /**
   * This and the six fields below keep the clickable views so that unbind can detach the listeners
   * set on them.
   */
  private View viewRegistImageviewCode;

  private View viewRegistPasswordHide;

  private View viewRegisterProtocolCheckbox;

  private View viewRegisterProtocol;

  private View viewRegisterSendVerCodeBtn;

  private View viewReSendVerCodeBtn;

  private View viewRegisterBtn;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window, so the content view must be set first, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // quoted text names the field in that failure's message.
    target.mRegisterTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'mRegisterTitle'", CustomTitle.class);
    target.mRegisterUserName = Utils.findRequiredViewAsType(source, R.id.register_user_name, "field 'mRegisterUserName'", EditText.class);
    target.mRegisterImageCode = Utils.findRequiredViewAsType(source, R.id.register_image_code, "field 'mRegisterImageCode'", EditText.class);
    // Each clickable view is looked up once, cast to the field's type, stored for unbind, and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.regist_imageview_code, "field 'mRegistImageviewCode' and method 'onClick'");
    target.mRegistImageviewCode = Utils.castView(view, R.id.regist_imageview_code, "field 'mRegistImageviewCode'", ImageView.class);
    viewRegistImageviewCode = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. For example, a double tap on the
    // register button leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_password_hide, "field 'registPasswordHide' and method 'onClick'");
    target.registPasswordHide = Utils.castView(view, R.id.regist_password_hide, "field 'registPasswordHide'", ImageView.class);
    viewRegistPasswordHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRegisterInviteCode = Utils.findRequiredViewAsType(source, R.id.register_invite_code, "field 'mRegisterInviteCode'", EditText.class);
    // The checkbox also gets this listener. Its click reaches onClick's default case, and the
    // checked-change listener set in initView still runs.
    view = Utils.findRequiredView(source, R.id.register_protocol_checkbox, "field 'mRegisterProtocolCheckbox' and method 'onClick'");
    target.mRegisterProtocolCheckbox = Utils.castView(view, R.id.register_protocol_checkbox, "field 'mRegisterProtocolCheckbox'", CheckBox.class);
    viewRegisterProtocolCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_protocol, "field 'mRegisterProtocol' and method 'onClick'");
    target.mRegisterProtocol = Utils.castView(view, R.id.register_protocol, "field 'mRegisterProtocol'", TextView.class);
    viewRegisterProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_send_ver_code_btn, "field 'mRegisterSendVerCodeBtn' and method 'onClick'");
    target.mRegisterSendVerCodeBtn = Utils.castView(view, R.id.register_send_ver_code_btn, "field 'mRegisterSendVerCodeBtn'", Button.class);
    viewRegisterSendVerCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are only looked up and assigned, with no listener.
    target.mRegistVerRel = Utils.findRequiredViewAsType(source, R.id.regist_ver_rel, "field 'mRegistVerRel'", RelativeLayout.class);
    target.mRegisterSendVerCodeEdtext = Utils.findRequiredViewAsType(source, R.id.register_ver_code_edtext, "field 'mRegisterSendVerCodeEdtext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.re_send_ver_code_btn, "field 'mReSendVerCodeBtn' and method 'onClick'");
    target.mReSendVerCodeBtn = Utils.castView(view, R.id.re_send_ver_code_btn, "field 'mReSendVerCodeBtn'", Button.class);
    viewReSendVerCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRegisterPwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'mRegisterPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRegistRel = Utils.findRequiredViewAsType(source, R.id.regist_rel, "field 'mRegistRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.mRegisterTitle = null;
    target.mRegisterUserName = null;
    target.mRegisterImageCode = null;
    target.mRegistImageviewCode = null;
    target.registPasswordHide = null;
    target.mRegisterInviteCode = null;
    target.mRegisterProtocolCheckbox = null;
    target.mRegisterProtocol = null;
    target.mRegisterSendVerCodeBtn = null;
    target.mRegistVerRel = null;
    target.mRegisterSendVerCodeEdtext = null;
    target.mReSendVerCodeBtn = null;
    target.mRegisterPwd = null;
    target.mRegisterBtn = null;
    target.mRegistRel = null;

    // Removing the listeners stops these views from keeping a reference back to the activity
    // through the listener objects.
    viewRegistImageviewCode.setOnClickListener(null);
    viewRegistImageviewCode = null;
    viewRegistPasswordHide.setOnClickListener(null);
    viewRegistPasswordHide = null;
    viewRegisterProtocolCheckbox.setOnClickListener(null);
    viewRegisterProtocolCheckbox = null;
    viewRegisterProtocol.setOnClickListener(null);
    viewRegisterProtocol = null;
    viewRegisterSendVerCodeBtn.setOnClickListener(null);
    viewRegisterSendVerCodeBtn = null;
    viewReSendVerCodeBtn.setOnClickListener(null);
    viewReSendVerCodeBtn = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
  }
}
