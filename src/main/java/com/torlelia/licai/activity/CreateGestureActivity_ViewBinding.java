/*
 * Connects CreateGestureActivity's fields and clicks to its layout. The constructor looks up each
 * required view by id and casts it onto a field of the target. It wires the reset button to
 * resetLockPattern and the back icon to onClick. It keeps those two views so that unbind can
 * remove their listeners and null every field; unbind may run only once.
 */
package com.torlelia.licai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlelia.licai.R;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;

public class CreateGestureActivity_ViewBinding implements Unbinder {
  private CreateGestureActivity target;

  private View resetBtnView;

  private View createGestureBackView;

  @UiThread
  public CreateGestureActivity_ViewBinding(CreateGestureActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // for the required lookups to find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGestureActivity_ViewBinding(final CreateGestureActivity target, View source) {
    this.target = target;

    View view;
    target.lockPatternIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatternIndicator'", LockPatternIndicator.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    view = Utils.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'resetLockPattern'");
    target.resetBtn = Utils.castView(view, R.id.resetBtn, "field 'resetBtn'", Button.class);
    resetBtnView = view;
    // The debouncing listener ignores a tap that comes right after one it has already handled, so
    // one quick double tap resets the pattern only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetLockPattern();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_gesture_back, "field 'mCreateGestureBack' and method 'onClick'");
    target.mCreateGestureBack = Utils.castView(view, R.id.create_gesture_back, "field 'mCreateGestureBack'", ImageView.class);
    createGestureBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGestureActivity target = this.target;
    // Because target is cleared just below, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPatternIndicator = null;
    target.messageTv = null;
    target.lockPatternView = null;
    target.resetBtn = null;
    target.mCreateGestureBack = null;

    // The anonymous listeners hold the activity, so removing them and dropping the stored views
    // releases every reference this binding keeps to it.
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    createGestureBackView.setOnClickListener(null);
    createGestureBackView = null;
  }
}
