/*
 * Binds a bid group model to a list row: target name, annualized rate with a percent sign, a
 * depository icon, total principal, total profit, and a profit figure with its label. When the
 * model's show flag is true, the three amounts are masked with "*.**". Otherwise they are
 * formatted from the model, and the profit shown is tomorrow's or today's depending on whether the
 * earliest pay time counts as today. setBidGroup and whole-object change callbacks set bit 0x1,
 * and invalidateAll sets 0x2. executeBindings clears these bits under the lock, derives every
 * value and writes all views in one step.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.model.BidGroupModel;
import com.torlelia.licai.util.StringUtils;

import java.math.BigDecimal;

public class ItemBidGroupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * 0x1 marks a new or changed bid group and 0x2 a full rebind; the constructor's invalidateAll
     * replaces the all-ones start value with 0x2. Higher bits are set only in the local copy
     * inside executeBindings to select branches.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView targetNameText;
    @NonNull
    private final TextView rateText;
    @NonNull
    private final ImageView depositoryIcon;
    @NonNull
    private final TextView principalText;
    @NonNull
    private final TextView totalProfitText;
    @NonNull
    private final TextView profitText;
    @NonNull
    private final TextView profitLabelText;
    @Nullable
    private BidGroupModel bidGroup;

    public ItemBidGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used by updateRegistration(0, ...) for the bid group.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rateText = (TextView) bindings[2];
        this.rateText.setTag(null);
        this.depositoryIcon = (ImageView) bindings[3];
        this.depositoryIcon.setTag(null);
        this.principalText = (TextView) bindings[4];
        this.principalText.setTag(null);
        this.totalProfitText = (TextView) bindings[5];
        this.totalProfitText.setTag(null);
        this.profitText = (TextView) bindings[6];
        this.profitText.setTag(null);
        this.profitLabelText = (TextView) bindings[7];
        this.profitLabelText.setTag(null);
        this.targetNameText = (TextView) bindings[1];
        this.targetNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 37 is accepted; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (37 == variableId) {
            setBidGroup((BidGroupModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBidGroup(@Nullable BidGroupModel bidGroup) {
        // Moves the change listener to the new bid group, so its whole-object notifications reach
        // onChangeBidGroup as slot 0.
        updateRegistration(0, bidGroup);
        this.bidGroup = bidGroup;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Nullable
    public BidGroupModel getBidGroup() {
        return bidGroup;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBidGroup((BidGroupModel) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole object
    private boolean onChangeBidGroup(BidGroupModel BidGroup, int fieldId) {
        // Only fieldId 0 marks the row dirty; single-property notifications are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes made during this pass schedule
        // another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isToday = false;
        BidGroupModel bidGroup = this.bidGroup;
        boolean show = false;
        int depositoryVisibility = 0;
        Boolean bidGroupGetShow = null;
        Boolean bidGroupGetDepository = null;
        BigDecimal bidGroupGetAnnualizedRates = null;
        String rateString = null;
        String bidGroupGetTargetName = null;
        String profitLabel = null;
        String bidGroupGetEarlierPayTime = null;
        boolean notShown;

        // 0x2 marks a full rebind, 0x1 a change of the bid group
        if ((dirtyFlags & 0x3L) != 0) {
            if (bidGroup != null) {
                bidGroupGetShow = bidGroup.getShow();
                bidGroupGetDepository = bidGroup.getDepository();
                bidGroupGetAnnualizedRates = bidGroup.getAnnualizedRates();
                bidGroupGetTargetName = bidGroup.getTargetName();
                bidGroupGetEarlierPayTime = bidGroup.getEarlierPayTime();
            }
            // safeUnbox turns a null Boolean into false, so a missing show or depository value
            // leaves the amounts unmasked and the icon hidden.
            show = DynamicUtil.safeUnbox(bidGroupGetShow);
            boolean depository = DynamicUtil.safeUnbox(bidGroupGetDepository);
            String formattedRates = StringUtils.formatMoney(bidGroupGetAnnualizedRates);
            isToday = StringUtils.isToday(bidGroupGetEarlierPayTime);
            if ((dirtyFlags & 0x3L) != 0) {
                // show picks 0x80 or 0x40. Only 0x40, the unmasked case, lets the isToday step
                // below set 0x200 or 0x100, which choose which profit getter is read.
                if (show) {
                    dirtyFlags = 0x80L | dirtyFlags;
                } else {
                    dirtyFlags = 0x40L | dirtyFlags;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (depository) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (isToday) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isToday) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            notShown = !show;
            if (depository) {
                depositoryVisibility = View.VISIBLE;
            } else {
                depositoryVisibility = View.GONE;
            }
            rateString = StringUtils.concat(formattedRates, "%");
            // Example: a pay time that StringUtils.isToday accepts gives the
            // expected-tomorrow-profit label, and anything else gives the today's-profit label.
            // The label is set even when the amounts are masked.
            if (isToday) {
                profitLabel = "预计明日收益";
            } else {
                profitLabel = "今日收益";
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // notShown selects 0x20 and 0x800, which gate reading total principal and total
                // profit, so those getters are never called for a masked row.
                if (notShown) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400L;
                }
            }
        } else {
            notShown = false;
            bidGroupGetTargetName = null;
        }
        String tomorrowProfit;
        String dayProfit;
        String totalPrincipal;
        String totalProfit;
        // 0xB20 combines the four gates 0x800, 0x200, 0x100 and 0x20, so each amount is formatted
        // only when it will be displayed. Example: show false with a pay time of today sets 0x200,
        // 0x20 and 0x800, so tomorrow's profit, principal and total profit are formatted but day
        // profit is not.
        if ((dirtyFlags & 0xB20L) != 0) {
            tomorrowProfit = (dirtyFlags & 0x200L) != 0 ? StringUtils.formatMoney(bidGroup != null ? bidGroup.getTomorrowProfit() : null) : null;
            dayProfit = (dirtyFlags & 0x100L) != 0 ? StringUtils.formatMoney(bidGroup != null ? bidGroup.getDayProfit() : null) : null;
            totalPrincipal = (dirtyFlags & 0x20L) != 0 ? StringUtils.formatMoney(bidGroup != null ? bidGroup.getTotalPrincipal() : null) : null;
            totalProfit = (dirtyFlags & 0x800L) != 0 ? StringUtils.formatMoney(bidGroup != null ? bidGroup.getTotalProfit() : null) : null;
        } else {
            totalProfit = null;
            tomorrowProfit = null;
            totalPrincipal = null;
            dayProfit = null;
        }
        String principalDisplay;
        String totalProfitDisplay;
        if ((dirtyFlags & 0x3L) != 0) {
            // With show true both totals display the "*.**" mask; otherwise they take the
            // formatted values computed above.
            principalDisplay = !notShown ? "*.**" : totalPrincipal;
            totalProfitDisplay = !notShown ? "*.**" : totalProfit;
        } else {
            totalProfitDisplay = null;
            principalDisplay = null;
        }
        // An unmasked row takes tomorrow's profit when the pay time is today and today's profit
        // otherwise; a true show flag then overwrites either value with the mask.
        String profitDisplay = (dirtyFlags & 0x40L) != 0 ? isToday ? tomorrowProfit : dayProfit : null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (show) {
                profitDisplay = "*.**";
            }
        } else {
            profitDisplay = null;
        }
        // Every view is written on each pass that has bit 0x1 or 0x2, so the null defaults from
        // the else branches never reach the views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.targetNameText, bidGroupGetTargetName);
            TextViewBindingAdapter.setText(this.rateText, rateString);
            // The depository icon appears only when the flag is true.
            this.depositoryIcon.setVisibility(depositoryVisibility);
            TextViewBindingAdapter.setText(this.principalText, principalDisplay);
            TextViewBindingAdapter.setText(this.totalProfitText, totalProfitDisplay);
            TextViewBindingAdapter.setText(this.profitText, profitDisplay);
            TextViewBindingAdapter.setText(this.profitLabelText, profitLabel);
        }
    }
    @NonNull
    public static ItemBidGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBidGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBidGroupBinding)DataBindingUtil.inflate(inflater, R.layout.item_bid_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBidGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBidGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_bid_group, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBidGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBidGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag does not name this layout, including an untagged one, raises a
        // RuntimeException instead of being bound.
        if (!"layout/item_bid_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBidGroupBinding(bindingComponent, view);
    }

}
