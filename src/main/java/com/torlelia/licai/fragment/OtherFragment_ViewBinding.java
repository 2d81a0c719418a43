/*
 * Connects OtherFragment's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id in the source view, casts it and stores it in the
 * fragment's field. For the eight list rows it installs a DebouncingOnClickListener that calls
 * onClick(View), and for the account row one that calls onClick(). Each clickable view is also
 * kept in a field here so that unbind can clear its listener; unbind then nulls the fragment's
 * view fields and can succeed only once.
 */
package com.torlelia.licai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlelia.licai.R;
import com.torlelia.licai.customview.CustomTitle;

public class OtherFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private OtherFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener even after the
   * fragment's own field is nulled.
   */
  private View viewItemActivityCenter;

  private View viewItemAppUpdate;

  private View viewItemCleanCache;

  private View viewItemBankCardLimit;

  private View viewItemRiskGrade;

  private View viewInvestmentCalculator;

  private View viewItemAssetsInstruction;

  private View viewItemAboutUs;

  private View viewAccountExit;

  @UiThread
  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    // Reused for every clickable view, as each is found, cast, stored and given a listener in
    // turn.
    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // and the quoted text names the field in that error.
    target.mAboutusVersionName = Utils.findRequiredViewAsType(source, R.id.aboutus_versionName, "field 'mAboutusVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_activity_center, "field 'mItemActivityCenter' and method 'onClick'");
    target.mItemActivityCenter = Utils.castView(view, R.id.item_activity_center, "field 'mItemActivityCenter'", RelativeLayout.class);
    viewItemActivityCenter = view;
    // The debouncing listener ignores a second click that arrives while the first is still
    // pending, so a double tap does not open the same page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_app_update, "field 'mItemAppUpdate' and method 'onClick'");
    target.mItemAppUpdate = Utils.castView(view, R.id.item_app_update, "field 'mItemAppUpdate'", RelativeLayout.class);
    viewItemAppUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_clean_cache, "field 'mItemCleanCache' and method 'onClick'");
    target.mItemCleanCache = Utils.castView(view, R.id.item_clean_cache, "field 'mItemCleanCache'", RelativeLayout.class);
    viewItemCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bank_card_limit, "field 'mItemBankCardLimit' and method 'onClick'");
    target.mItemBankCardLimit = Utils.castView(view, R.id.item_bank_card_limit, "field 'mItemBankCardLimit'", RelativeLayout.class);
    viewItemBankCardLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_risk_grade, "field 'mItemRiskGrade' and method 'onClick'");
    target.mItemRiskGrade = Utils.castView(view, R.id.item_risk_grade, "field 'mItemRiskGrade'", RelativeLayout.class);
    viewItemRiskGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.investment_calculator, "field 'mInvestmentCalculator' and method 'onClick'");
    target.mInvestmentCalculator = Utils.castView(view, R.id.investment_calculator, "field 'mInvestmentCalculator'", RelativeLayout.class);
    viewInvestmentCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_assets_instruction, "field 'mItemAssetsInstruction' and method 'onClick'");
    target.mItemAssetsInstruction = Utils.castView(view, R.id.item_assets_instruction, "field 'mItemAssetsInstruction'", RelativeLayout.class);
    viewItemAssetsInstruction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about_us, "field 'mItemAboutUs' and method 'onClick'");
    target.mItemAboutUs = Utils.castView(view, R.id.item_about_us, "field 'mItemAboutUs'", RelativeLayout.class);
    viewItemAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title is looked up but given no listener, as it only serves as the anchor for popups.
    target.mOtherTitle = Utils.findRequiredViewAsType(source, R.id.other_title, "field 'mOtherTitle'", CustomTitle.class);
    view = Utils.findRequiredView(source, R.id.account_exit, "field 'mAccountExit' and method 'onClick'");
    target.mAccountExit = Utils.castView(view, R.id.account_exit, "field 'mAccountExit'", LinearLayout.class);
    viewAccountExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This row goes to the no-argument onClick, which decides between logout and login.
        target.onClick();
      }
    });
    target.mExit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'mExit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherFragment target = this.target;
    // A second unbind throws instead of failing later on views that have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the views once its layout is
    // gone.
    target.mAboutusVersionName = null;
    target.mItemActivityCenter = null;
    target.mItemAppUpdate = null;
    target.mItemCleanCache = null;
    target.mItemBankCardLimit = null;
    target.mItemRiskGrade = null;
    target.mInvestmentCalculator = null;
    target.mItemAssetsInstruction = null;
    target.mItemAboutUs = null;
    target.mOtherTitle = null;
    target.mAccountExit = null;
    target.mExit = null;

    // Clearing each listener removes the last link from the views back to the fragment through the
    // anonymous listeners.
    viewItemActivityCenter.setOnClickListener(null);
    viewItemActivityCenter = null;
    viewItemAppUpdate.setOnClickListener(null);
    viewItemAppUpdate = null;
    viewItemCleanCache.setOnClickListener(null);
    viewItemCleanCache = null;
    viewItemBankCardLimit.setOnClickListener(null);
    viewItemBankCardLimit = null;
    viewItemRiskGrade.setOnClickListener(null);
    viewItemRiskGrade = null;
    viewInvestmentCalculator.setOnClickListener(null);
    viewInvestmentCalculator = null;
    viewItemAssetsInstruction.setOnClickListener(null);
    viewItemAssetsInstruction = null;
    viewItemAboutUs.setOnClickListener(null);
    viewItemAboutUs = null;
    viewAccountExit.setOnClickListener(null);
    viewAccountExit = null;
  }
}
