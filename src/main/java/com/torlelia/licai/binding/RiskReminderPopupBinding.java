/*
 * Fills a popup built from five included risk_type_view layouts, handing each included
 * RiskTypeViewBinding one RiskRemindAmount. The five amounts sit in observed slots 0 to 4, each
 * with one dirty bit. Replacing an amount, or its change callback with id 0, sets that bit and
 * requests a rebind. executeBindings then forwards only the changed amounts through setAmount and
 * always has every child run its own pending work. invalidateAll, hasPendingBindings and
 * executeBindings all cascade to the five children, so the popup and its included layouts refresh
 * together.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.model.RiskRemindAmount;

public class RiskReminderPopupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout layoutFour;

    @Nullable
    private RiskRemindAmount thirdAmount;

    @NonNull
    public final TextView riskReminderEvaluating;

    @NonNull
    public final RelativeLayout layoutThree;

    /**
     * The included child bindings are private; callers reach them only through the amount setters,
     * and each child receives exactly one amount.
     */
    @Nullable
    private final RiskTypeViewBinding fifthRiskType;

    @NonNull
    public final ImageView popupCancel;

    @NonNull
    public final TextView riskReminder;

    @NonNull
    public final RelativeLayout layoutOne;

    @NonNull
    public final RelativeLayout layoutFive;

    @Nullable
    private final RiskTypeViewBinding firstRiskType;

    /**
     * Each amount has its own observed slot (first 0, second 1, third 2, fourth 3, fifth 4) and
     * the dirty bit 1 << slot that its setter sets.
     */
    @Nullable
    private RiskRemindAmount firstAmount;

    @NonNull
    public final RelativeLayout layoutTwo;

    @Nullable
    private final RiskTypeViewBinding thirdRiskType;

    @Nullable
    private final RiskTypeViewBinding secondRiskType;

    @Nullable
    private RiskRemindAmount fourthAmount;

    @Nullable
    private RiskRemindAmount secondAmount;

    @Nullable
    private RiskRemindAmount fifthAmount;

    @Nullable
    private final RiskTypeViewBinding fourthRiskType;

    @NonNull
    public final RelativeLayout layoutZero;

    static {
        // The binding array has 14 entries. Each setIncludes call places one risk_type_view inside
        // a container: index 1 holds binding 6, 2 holds 7, 3 holds 8, 4 holds 9 and 5 holds 10.
        // With the constructor's assignments this puts firstRiskType in layoutOne, thirdRiskType
        // in layoutTwo, secondRiskType in layoutThree, fifthRiskType in layoutFour and
        // fourthRiskType in layoutFive.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"risk_type_view"}, new int[]{6}, new int[]{com.torlelia.licai.R.layout.risk_type_view});
        sIncludes.setIncludes(3, new String[]{"risk_type_view"}, new int[]{8}, new int[]{com.torlelia.licai.R.layout.risk_type_view});
        sIncludes.setIncludes(4, new String[]{"risk_type_view"}, new int[]{9}, new int[]{com.torlelia.licai.R.layout.risk_type_view});
        sIncludes.setIncludes(5, new String[]{"risk_type_view"}, new int[]{10}, new int[]{com.torlelia.licai.R.layout.risk_type_view});
        sIncludes.setIncludes(2, new String[]{"risk_type_view"}, new int[]{7}, new int[]{com.torlelia.licai.R.layout.risk_type_view});
        // The cancel icon and the two reminder text views are found by id at indexes 11 to 13, so
        // the constructor does not clear their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torlelia.licai.R.id.risk_reminder_popu_cancel, 11);
        sViewsWithIds.put(com.torlelia.licai.R.id.risk_reminder, 12);
        sViewsWithIds.put(com.torlelia.licai.R.id.risk_reminder_evaluating, 13);
    }

    /**
     * The 5 passed to super matches slots 0 to 4 of the amount setters, and 14 is the size of the
     * binding array. The six containers at indexes 0 to 5 are matched by tag and have their tags
     * cleared. Each included binding at 6 to 10 is registered with setContainedBinding, which
     * attaches it to this binding as its container. invalidateAll comes last because it calls into
     * all five children.
     */
    public RiskReminderPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds);
        this.layoutFour = ((RelativeLayout) bindings[4]);
        this.layoutFour.setTag(null);
        this.layoutThree = ((RelativeLayout) bindings[3]);
        this.layoutThree.setTag(null);
        this.layoutOne = ((RelativeLayout) bindings[1]);
        this.layoutOne.setTag(null);
        this.layoutZero = ((RelativeLayout) bindings[0]);
        this.layoutZero.setTag(null);
        this.layoutFive = ((RelativeLayout) bindings[5]);
        this.layoutFive.setTag(null);
        this.layoutTwo = ((RelativeLayout) bindings[2]);
        this.layoutTwo.setTag(null);
        this.secondRiskType = ((RiskTypeViewBinding) bindings[8]);
        setContainedBinding(this.secondRiskType);
        this.fifthRiskType = ((RiskTypeViewBinding) bindings[9]);
        setContainedBinding(this.fifthRiskType);
        this.fourthRiskType = ((RiskTypeViewBinding) bindings[10]);
        setContainedBinding(this.fourthRiskType);
        this.riskReminderEvaluating = ((TextView) bindings[13]);
        this.riskReminder = ((TextView) bindings[12]);
        this.firstRiskType = ((RiskTypeViewBinding) bindings[6]);
        setContainedBinding(this.firstRiskType);
        this.thirdRiskType = ((RiskTypeViewBinding) bindings[7]);
        setContainedBinding(this.thirdRiskType);
        this.popupCancel = ((ImageView) bindings[11]);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 32 (0x20), the bit shared by all five masks in executeBindings. It also invalidates
     * every child, so a full refresh reaches the included layouts even for amounts that were never
     * set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32;
        }
        this.firstRiskType.invalidateAll();
        this.thirdRiskType.invalidateAll();
        this.secondRiskType.invalidateAll();
        this.fifthRiskType.invalidateAll();
        this.fourthRiskType.invalidateAll();
        this.requestRebind();
    }

    /**
     * Pending work in this binding or in any of the five children counts. The children are checked
     * only after this binding's own flags are found clear, and the first child with pending work
     * returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstRiskType.hasPendingBindings()) {
            return true;
        }
        if (thirdRiskType.hasPendingBindings()) {
            return true;
        }
        if (secondRiskType.hasPendingBindings()) {
            return true;
        }
        if (fifthRiskType.hasPendingBindings()) {
            return true;
        }
        if (fourthRiskType.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps ids 61, 63, 62, 65 and 64 to the first through fifth amount setters, the same ids each
     * setter announces; any other id returns false. A non-null value of another type fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setFirstAmount((RiskRemindAmount) variable);
        } else if (63 == variableId) {
            setSecondAmount((RiskRemindAmount) variable);
        } else if (62 == variableId) {
            setThirdAmount((RiskRemindAmount) variable);
        } else if (65 == variableId) {
            setFourthAmount((RiskRemindAmount) variable);
        } else if (64 == variableId) {
            setFifthAmount((RiskRemindAmount) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves slot 0's listener to the new amount, stores it, sets 0x1 and requests a rebind; the
     * next pass hands it to firstRiskType only. Null is accepted and handed on as null.
     */
    public void setFirstAmount(@Nullable RiskRemindAmount FirstAmount) {
        this.updateRegistration(0, FirstAmount);
        this.firstAmount = FirstAmount;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Nullable
    public RiskRemindAmount getFirstAmount() {
        return firstAmount;
    }

    /**
     * Same steps on slot 1 with bit 0x2; secondRiskType receives the value.
     */
    public void setSecondAmount(@Nullable RiskRemindAmount SecondAmount) {
        this.updateRegistration(1, SecondAmount);
        this.secondAmount = SecondAmount;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Nullable
    public RiskRemindAmount getSecondAmount() {
        return secondAmount;
    }

    /**
     * Same steps on slot 2 with bit 0x4; thirdRiskType receives the value.
     */
    public void setThirdAmount(@Nullable RiskRemindAmount ThirdAmount) {
        this.updateRegistration(2, ThirdAmount);
        this.thirdAmount = ThirdAmount;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Nullable
    public RiskRemindAmount getThirdAmount() {
        return thirdAmount;
    }

    /**
     * Same steps on slot 3 with bit 0x8; fourthRiskType receives the value.
     */
    public void setFourthAmount(@Nullable RiskRemindAmount FourthAmount) {
        this.updateRegistration(3, FourthAmount);
        this.fourthAmount = FourthAmount;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Nullable
    public RiskRemindAmount getFourthAmount() {
        return fourthAmount;
    }

    /**
     * Same steps on slot 4 with bit 0x10; fifthRiskType receives the value.
     */
    public void setFifthAmount(@Nullable RiskRemindAmount FifthAmount) {
        this.updateRegistration(4, FifthAmount);
        this.fifthAmount = FifthAmount;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Nullable
    public RiskRemindAmount getFifthAmount() {
        return fifthAmount;
    }

    /**
     * Slots 0 to 4 route to the matching amount's handler; any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markFirstAmountDirty((RiskRemindAmount) object, fieldId);
            case 1:
                return markSecondAmountDirty((RiskRemindAmount) object, fieldId);
            case 2:
                return markThirdAmountDirty((RiskRemindAmount) object, fieldId);
            case 3:
                return markFourthAmountDirty((RiskRemindAmount) object, fieldId);
            case 4:
                return markFifthAmountDirty((RiskRemindAmount) object, fieldId);
        }
        return false;
    }

    /**
     * Only change id 0 counts, and it sets 0x1. Any other id returns false and leaves the flags
     * untouched, because this binding hands on only the whole object, never single properties.
     */
    private boolean markFirstAmountDirty(RiskRemindAmount object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for secondAmount, with bit 0x2.
     */
    private boolean markSecondAmountDirty(RiskRemindAmount object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for thirdAmount, with bit 0x4.
     */
    private boolean markThirdAmountDirty(RiskRemindAmount object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for fourthAmount, with bit 0x8.
     */
    private boolean markFourthAmountDirty(RiskRemindAmount object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for fifthAmount, with bit 0x10.
     */
    private boolean markFifthAmountDirty(RiskRemindAmount object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock and reads all five amounts into locals. It then
     * calls setAmount only on children whose own bit or the full-refresh bit 0x20 is set. Example:
     * after setFourthAmount alone the flags are 0x8; only mask 0x28 matches, so only
     * fourthRiskType.setAmount runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torlelia.licai.model.RiskRemindAmount firstAmount = this.firstAmount;
        com.torlelia.licai.model.RiskRemindAmount secondAmount = this.secondAmount;
        com.torlelia.licai.model.RiskRemindAmount thirdAmount = this.thirdAmount;
        com.torlelia.licai.model.RiskRemindAmount fourthAmount = this.fourthAmount;
        com.torlelia.licai.model.RiskRemindAmount fifthAmount = this.fifthAmount;

        if ((dirtyFlags & 0x21) != 0) {
            this.firstRiskType.setAmount(firstAmount);
        }
        if ((dirtyFlags & 0x24) != 0) {
            this.thirdRiskType.setAmount(thirdAmount);
        }
        if ((dirtyFlags & 0x22) != 0) {
            this.secondRiskType.setAmount(secondAmount);
        }
        if ((dirtyFlags & 0x30) != 0) {
            this.fifthRiskType.setAmount(fifthAmount);
        }
        if ((dirtyFlags & 0x28) != 0) {
            this.fourthRiskType.setAmount(fourthAmount);
        }
        // Every child then runs its pending bindings whatever the flags say, so a value handed
        // over by setAmount above, or a child's own change, is applied in this same pass.
        executeBindingsOn(this.firstRiskType);
        executeBindingsOn(this.thirdRiskType);
        executeBindingsOn(this.secondRiskType);
        executeBindingsOn(this.fifthRiskType);
        executeBindingsOn(this.fourthRiskType);
    }

    /**
     * Uses the default binding component and defers to the four-argument overload.
     */
    @NonNull
    public static RiskReminderPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil.inflate, which builds the binding for this layout and attaches
     * it to root when attachToRoot is true.
     */
    @NonNull
    public static RiskReminderPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable DataBindingComponent bindingComponent) {
        return (RiskReminderPopupBinding) DataBindingUtil.inflate(inflater, com.torlelia.licai.R.layout.custom_popuoview_risk_reminder,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RiskReminderPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then goes through bind, so the root-tag check applies.
     */
    @NonNull
    public static RiskReminderPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torlelia.licai.R.layout.custom_popuoview_risk_reminder, null, false), bindingComponent);
    }

    @NonNull
    public static RiskReminderPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only the root view of the custom_popuoview_risk_reminder layout, identified by its
     * layout tag; any other view throws RuntimeException.
     */
    @NonNull
    public static RiskReminderPopupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/custom_popuoview_risk_reminder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RiskReminderPopupBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x20. After
     * construction it is accessed only under synchronized (this).
     */
    private long mDirtyFlags = -1;
}
