/*
 * Connects the finaning_block layout to three bound values (mode, empty and project) and pushes
 * them into its views. Each setter stores its value, ORs a bit into dirtyFlags (project 0x1, mode
 * 0x2, empty 0x4; invalidateAll uses 0x8) and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and touches only the views whose bits are set. The project is
 * also observed through updateRegistration, so a change the model reports re-marks bit 0x1 via
 * onFieldChange. The included new investor binding is invalidated, checked for pending work and
 * executed together with this one.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torlelia.licai.R;
import com.torlelia.licai.customview.CustomTitle2;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.util.StringUtils;

public class FinancingBlockBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 3, given here to the included layout, is read back in the constructor as
        // newInvestorBinding, so the two numbers must stay in step.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // new_investor_layout is included inside the view at index 1
        sIncludes.setIncludes(1, new String[]{"new_investor_layout"}, new int[]{3}, new int[]{R.layout.new_investor_layout});
        // Views found by id rather than by binding tag get fixed slots 4 to 8, which the
        // constructor casts back to their field types; changing a slot here without changing the
        // matching cast breaks the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_new_lin, 4);
        sViewsWithIds.put(R.id.act_block_finaning_title, 5);
        sViewsWithIds.put(R.id.finaning_scrollview, 6);
        sViewsWithIds.put(R.id.financing_convenientBanner, 7);
        sViewsWithIds.put(R.id.financing_target_list, 8);
    }

    @NonNull
    public final CustomTitle2 title;
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final RecyclerView targetList;
    @NonNull
    public final PullToRefreshScrollView scrollView;
    @NonNull
    public final RelativeLayout newLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final NewInvestorLayoutBinding newInvestorBinding;
    @NonNull
    public final RelativeLayout blockLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * Pending-work bit set: 0x1 project, 0x2 mode, 0x4 empty, 0x8 full refresh; the higher bits
     * are only set during executeBindings.
     */
    private long dirtyFlags;
    @Nullable
    private int mode;
    @Nullable
    private boolean empty;
    @Nullable
    private FinancingProjectModel project;

    public FinancingBlockBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The 1 reserves one observed local field, id 0, which setProject uses for the project.
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1L;
        // Fills an array of nine views, indexed by slot, from the layout's binding tags, sIncludes
        // and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.title = (CustomTitle2) bindings[5];
        this.banner = (ConvenientBanner) bindings[7];
        this.targetList = (RecyclerView) bindings[8];
        this.scrollView = (PullToRefreshScrollView) bindings[6];
        this.newLayout = (RelativeLayout) bindings[2];
        // Each bound view has its mapping tag cleared once it is found; the root instead gets a
        // reference to this binding through setRootTag.
        this.newLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newInvestorBinding = (NewInvestorLayoutBinding) bindings[3];
        setContainedBinding(this.newInvestorBinding);
        this.blockLayout = (RelativeLayout) bindings[1];
        this.blockLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[4];
        setRootTag(view);
        // Replaces the all-ones value set above with the full-refresh bit, so the first
        // executeBindings applies every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x8 bit alone is enough for a full pass because every mask tested in
            // executeBindings (0xA, 0xD, 0x8, 0x9) contains it.
            this.dirtyFlags = 8L;
        }
        // The included binding is invalidated as well, so its views are rebuilt in the same pass.
        this.newInvestorBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding or the included one still has unapplied bits.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.newInvestorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Routes a generic variable id to its typed setter; 36, 45 and 46 must match the ids the
        // setters report through notifyPropertyChanged. Unknown ids return false, so the caller
        // can tell the variable was not taken. A null value for 36 or 45 throws on unboxing.
        switch (variableId) {
            case 36: {
                this.setMode((int) variable);
                return true;
            }
            case 45: {
                this.setEmpty((boolean) variable);
                return true;
            }
            case 46: {
                this.setProject((FinancingProjectModel) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Stores the mode and marks bit 0x2; the views change only on the next executeBindings, not
     * here.
     */
    public void setMode(final int mode) {
        this.mode = mode;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    public int getMode() {
        return this.mode;
    }

    public void setEmpty(final boolean empty) {
        this.empty = empty;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    public boolean isEmpty() {
        return this.empty;
    }

    public void setProject(@Nullable final FinancingProjectModel project) {
        // Moves the observer from the old project to the new one under local id 0, so later
        // changes inside the model arrive in onFieldChange.
        this.updateRegistration(0, project);
        this.project = project;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Nullable
    public FinancingProjectModel getProject() {
        return this.project;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onProjectChanged((FinancingProjectModel) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onProjectChanged(final FinancingProjectModel project, final int fieldId) {
        // Only field id 0 re-marks the project bit; any other field id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        int investorVisibility = 0;
        // Takes a snapshot of the pending bits and clears them under the lock, so a setter that
        // runs during this pass sets fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int mode = this.mode;
        final boolean empty = this.empty;
        final FinancingProjectModel project = this.project;
        int newLayoutVisibility = 0;
        // Mode 0 shows newLayout. Any other mode, for example 2, removes it (GONE).
        if ((0xAL & dirtyFlags) != 0x0L) {
            boolean isModeZero;
            if (mode == 0) {
                isModeZero = true;
            } else {
                isModeZero = false;
            }
            // Bits 0x40, 0x80, 0x10 and 0x20 only record which branch was taken; nothing below
            // reads them.
            if ((0xAL & dirtyFlags) != 0x0L) {
                if (isModeZero) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (isModeZero) {
                newLayoutVisibility = View.VISIBLE;
            } else {
                newLayoutVisibility = View.GONE;
            }
        }
        // Recomputed when project, empty or a full refresh is pending (0xD = 0x1 | 0x4 | 0x8). If
        // StringUtils.allTrue returns true for empty and project != null, the included layout is
        // VISIBLE; otherwise it is GONE.
        if ((0xDL & dirtyFlags) != 0x0L) {
            final boolean allTrue = StringUtils.allTrue(empty, project != null);
            if ((0xDL & dirtyFlags) != 0x0L) {
                if (allTrue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (allTrue) {
                investorVisibility = View.VISIBLE;
            } else {
                investorVisibility = View.GONE;
            }
        }
        if ((0x8L & dirtyFlags) != 0x0L) {
            // The click listener on newLayout is cleared only on a full refresh.
            this.newLayout.setOnClickListener(null);
        }
        if ((0xAL & dirtyFlags) != 0x0L) {
            this.newLayout.setVisibility(newLayoutVisibility);
        }
        if ((0xDL & dirtyFlags) != 0x0L) {
            // Visibility is set on the included layout's root view, not through the included
            // binding's variables.
            this.newInvestorBinding.getRoot().setVisibility(investorVisibility);
        }
        if ((0x9L & dirtyFlags) != 0x0L) {
            // The project is handed to the included binding when it or a full refresh is pending
            // (0x9); a null project is passed on as it is.
            this.newInvestorBinding.setProduct(project);
        }
        // Runs the included binding's pending work right after this one's, so both update in the
        // same pass.
        executeBindingsOn(this.newInvestorBinding);
    }

    @NonNull
    public static FinancingBlockBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FinancingBlockBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.finaning_block, viewGroup, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FinancingBlockBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FinancingBlockBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(layoutInflater.inflate(R.layout.finaning_block, null, false), bindingComponent);
    }

    @NonNull
    public static FinancingBlockBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FinancingBlockBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; any other view, including one with
        // no tag, throws.
        if ("layout/finaning_block_0".equals(view.getTag())) {
            return new FinancingBlockBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
