/*
 * Binder for RiskEvaluatingWindow in the ButterKnife style. The constructor looks up seven views
 * in the source view by id and assigns them into the window's fields, cast to the expected types.
 * unbind clears those fields again.
 */
package com.torlelia.licai.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelia.licai.R;

public class RiskEvaluatingWindow_ViewBinding implements Unbinder {
  private RiskEvaluatingWindow target;

  @UiThread
  public RiskEvaluatingWindow_ViewBinding(RiskEvaluatingWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout change fails at construction.
    target.riskReminderPopuCancel = Utils.findRequiredViewAsType(source, R.id.risk_reminder_popu_cancel, "field 'riskReminderPopuCancel'", ImageView.class);
    target.conservation = Utils.findRequiredViewAsType(source, R.id.conservation, "field 'conservation'", RelativeLayout.class);
    target.steady = Utils.findRequiredViewAsType(source, R.id.steady, "field 'steady'", RelativeLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", RelativeLayout.class);
    target.enterprise = Utils.findRequiredViewAsType(source, R.id.enterprise, "field 'enterprise'", RelativeLayout.class);
    target.radical = Utils.findRequiredViewAsType(source, R.id.radical, "field 'radical'", RelativeLayout.class);
    target.riskReminderEvaluating = Utils.findRequiredViewAsType(source, R.id.risk_reminder_evaluating, "field 'riskReminderEvaluating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskEvaluatingWindow target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // window's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riskReminderPopuCancel = null;
    target.conservation = null;
    target.steady = null;
    target.balance = null;
    target.enterprise = null;
    target.radical = null;
    target.riskReminderEvaluating = null;
  }
}
