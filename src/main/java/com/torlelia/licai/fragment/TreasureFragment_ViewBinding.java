/*
 * Wires a TreasureFragment to the views under a given root view. The constructor looks up each id,
 * all of which must exist, writes the typed views into the fragment's fields, and gives every
 * clickable view a listener that forwards to the fragment's one onClick method. Views that only
 * carry a listener are remembered here so unbind can detach them later. unbind reverses all of
 * this once: it clears the fragment's view fields and every listener, and a second call throws.
 */
package com.torlelia.licai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlelia.licai.R;

public class TreasureFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and clicks; unbind sets it to null, and that null is what
   * marks the bindings as cleared.
   */
  private TreasureFragment target;

  /**
   * Each clickable view is kept here, including those the fragment also holds, so unbind can
   * remove its listener without a new lookup.
   */
  private View accountRegisterView;
  private View accountLoginView;

  private View assetsDetailView;
  private View investmentHistoryView;
  private View toAccountCalendarView;
  private View accountCurrentView;
  private View accountDetailView;
  private View accountVipView;
  private View accountBankView;
  private View accountCouponView;
  private View accountSafeView;


  /**
   * Runs on the main thread after the layout holding every id below has been inflated;
   * findRequiredView fails for any absent id, and its description string only shapes that error
   * message.
   */
  @UiThread
  public TreasureFragment_ViewBinding(final TreasureFragment target, View source) {
    this.target = target;

    View view;
    // The register and login buttons are both fields and click targets, so one lookup serves the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.account_register, "field 'mAccountRegister' and method 'onClick'");
      target.mAccountRegister = Utils.castView(view, R.id.account_register, "field 'mAccountRegister'", Button.class);
      accountRegisterView = view;
      // Butterknife's debouncing listener drops clicks that arrive, on any debounced view, before
      // a queued main-thread step re-enables clicking, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              // Every listener calls the same onClick, so the fragment must tell the source apart
              // by the clicked view, for example by its id.
              target.onClick(clickedView);
          }
      });
    view = Utils.findRequiredView(source, R.id.account_login, "field 'mAccountLogin' and method 'onClick'");
      target.mAccountLogin = Utils.castView(view, R.id.account_login, "field 'mAccountLogin'", Button.class);
      accountLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      // Views bound without a listener are not stored in this object; clearing the fragment's
      // field in unbind is enough for them.
      target.mTreasureScrollView = Utils.findRequiredViewAsType(source, R.id.treasure_scrollView, "field 'mTreasureScrollView'", ScrollView.class);

      target.viewPager = Utils.findRequiredViewAsType(source, R.id.account_view_pager, "field 'viewPager'",
              ViewPager.class);
      target.viewPagerRel = Utils.findRequiredViewAsType(source, R.id.view_page_rel, "field 'viewPagerRel'",
              RelativeLayout.class);

      // From here on the views only get listeners and the fragment holds no field for them, so
      // this object's reference is the only one unbind can use.
      view = Utils.findRequiredView(source, R.id.assets_detail, "method 'onClick'");
      assetsDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      view = Utils.findRequiredView(source, R.id.investment_history, "method 'onClick'");
      investmentHistoryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      view = Utils.findRequiredView(source, R.id.to_account_calendar, "method 'onClick'");
      toAccountCalendarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      view = Utils.findRequiredView(source, R.id.account_current, "method 'onClick'");
      accountCurrentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      view = Utils.findRequiredView(source, R.id.account_detail, "method 'onClick'");
      accountDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      view = Utils.findRequiredView(source, R.id.account_vip, "method 'onClick'");
      accountVipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      view = Utils.findRequiredView(source, R.id.account_bank, "method 'onClick'");
      accountBankView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      view = Utils.findRequiredView(source, R.id.account_coupon, "method 'onClick'");
      accountCouponView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      view = Utils.findRequiredView(source, R.id.account_safe, "method 'onClick'");
      accountSafeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreasureFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else so a repeated call hits the exception above instead of touching
    // released views.
    this.target = null;

    // Nulling the fragment's fields stops it from keeping the old view hierarchy alive after the
    // views are gone.
    target.mAccountRegister = null;
    target.mAccountLogin = null;
    target.mTreasureScrollView = null;

    target.viewPager = null;
    target.viewPagerRel = null;

    // Each listener captures the fragment, so removing it means the views no longer reference the
    // fragment.
    accountRegisterView.setOnClickListener(null);
    accountRegisterView = null;
    accountLoginView.setOnClickListener(null);
    accountLoginView = null;
    assetsDetailView.setOnClickListener(null);
    assetsDetailView = null;
    investmentHistoryView.setOnClickListener(null);
    investmentHistoryView = null;
    toAccountCalendarView.setOnClickListener(null);
    toAccountCalendarView = null;
    accountCurrentView.setOnClickListener(null);
    accountCurrentView = null;
    accountDetailView.setOnClickListener(null);
    accountDetailView = null;
    accountVipView.setOnClickListener(null);
    accountVipView = null;
    accountBankView.setOnClickListener(null);
    accountBankView = null;
    accountCouponView.setOnClickListener(null);
    accountCouponView = null;
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
  }
}
