/*
 * Binds a RiskRemindAmount to a layout of a RelativeLayout with two TextViews, writing the
 * amount's grade and its limit string into them. Calling setAmount, or a change reported by the
 * observed amount, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the object lock and pushes the values to the views. Instances come from the
 * static inflate and bind methods, and bind accepts a root view only if its tag matches this
 * layout.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.model.RiskRemindAmount;

public class RiskTypeViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView gradeText;
    @NonNull
    private final TextView amountLimitText;
    // variables
    private RiskRemindAmount amount;

    // bit 0: amount changed, bit 1: invalidate all
    private long dirtyFlags = -1L;

    public RiskTypeViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots this binding tracks; setAmount uses its only
        // slot, 0.
        super(bindingComponent, root, 1);
        // Gathers the three tagged views into an array by binding index. There are no included
        // layouts and no id-only views here, hence the two nulls.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.gradeText = (TextView) bindings[1];
        this.gradeText.setTag(null);
        this.amountLimitText = (TextView) bindings[2];
        this.amountLimitText.setTag(null);
        setRootTag(root);
        // Until this runs dirtyFlags holds -1. Setting the invalidate-all bit makes the first pass
        // write both texts even if no amount is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including one set while executeBindings is
            // running.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // 60 is the same id that setAmount passes to notifyPropertyChanged. Any other id
            // returns false, telling the caller that this binding did not take the variable.
            case 60:
                setAmount((RiskRemindAmount) variable);
                return true;
        }
        return false;
    }

    public void setAmount(@Nullable RiskRemindAmount Amount) {
        // Registering the object in slot 0 routes its later change events to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Amount);
        this.amount = Amount;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Nullable
    public RiskRemindAmount getAmount() {
        return this.amount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAmount((RiskRemindAmount) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAmount(RiskRemindAmount Amount, int fieldId) {
        // Only fieldId 0 marks the amount dirty and returns true. A change reported for any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them under the lock means a setter that runs during this
        // pass sets fresh bits and causes another rebind rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String gradeAmount = null;
        java.lang.String amountGradeText = null;
        com.torlelia.licai.model.RiskRemindAmount amount = this.amount;

        // 0x3 covers both an amount change and invalidate all. With a null amount both strings
        // stay null, so both TextViews are given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (amount != null) {
                // read Amount.grade
                gradeAmount = amount.getGrade();
                // read Amount.amountLimitStr
                amountGradeText = amount.getAmountLimitStr();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.gradeText, gradeAmount);
            TextViewBindingAdapter.setText(this.amountLimitText, amountGradeText);
        }
    }

    @NonNull
    public static RiskTypeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RiskTypeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates risk_type_view and returns the binding for that
        // layout.
        return (RiskTypeViewBinding) DataBindingUtil.inflate(inflater, R.layout.risk_type_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RiskTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RiskTypeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent goes straight to bind, so the root tag check there still
        // applies.
        return bind(inflater.inflate(R.layout.risk_type_view, null, false), bindingComponent);
    }

    @NonNull
    public static RiskTypeViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RiskTypeViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails this tag check and throws before any binding is
        // built.
        if (!"layout/risk_type_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RiskTypeViewBinding(bindingComponent, view);
    }
}
