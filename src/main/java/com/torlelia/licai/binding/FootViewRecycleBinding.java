/*
 * Binds the foot_view_recycle layout to a single CountModel and shows its two counts as one line
 * of text in countText. setCount stores the model, marks bit 0x1 and requests a rebind, while
 * invalidateAll marks 0x2 instead. executeBindings clears the bits under the lock and, if either
 * bit was set, builds the text and sets it. The model is not observed, so changes made inside it
 * appear only after setCount or invalidateAll is called again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.model.CountModel;
import com.torlelia.licai.util.StringUtils;

public class FootViewRecycleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; only moreLayout is found by id, at slot 2, and the
        // constructor casts slot 2 back to LinearLayout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.financing_more, 2);
    }

    @NonNull
    public final LinearLayout moreLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView countText;
    private long dirtyFlags;
    @Nullable
    private CountModel count;

    public FootViewRecycleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The 0 means no observed local fields: the count model is read but never watched.
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.moreLayout = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        setRootTag(view);
        // Sets bit 0x2, so the first pass writes the text even before any count is given.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x2 bit falls inside the 0x3 mask in executeBindings, so a full refresh rewrites
            // countText.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only id 16 is taken, matching the id that setCount reports; other ids return false.
        switch (variableId) {
            case 16: {
                this.setCount((CountModel) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setCount(@Nullable final CountModel count) {
        // A null count is allowed; executeBindings then shows both numbers as 0.
        this.count = count;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public CountModel getCount() {
        return this.count;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no field change can mark work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the bits in one locked step keeps a setCount made during this
            // pass for the next pass.
            this.dirtyFlags = 0L;
        }
        int outCount = 0;
        int repaymentCount = 0;
        final CountModel count = this.count;
        String concat = null;
        if ((0x3L & dirtyFlags) != 0x0L) {
            // With a null count both numbers stay 0, so the text is still built rather than left
            // empty.
            if (count != null) {
                outCount = count.getOutCount();
                repaymentCount = count.getRepaymentCount();
            }
            // Joins the fixed pieces and the two numbers in order; for example, outCount 3 and
            // repaymentCount 5 place 3 after the first piece and 5 after the second.
            concat = StringUtils.concat("已售罄", String.valueOf(outCount), "个，已还款", String.valueOf(repaymentCount), "个");
        }
        if ((0x3L & dirtyFlags) != 0x0L) {
            // Written whenever the count or a full refresh is pending, even if the resulting text
            // is unchanged.
            TextViewBindingAdapter.setText(this.countText, concat);
        }
    }

    @NonNull
    public static FootViewRecycleBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FootViewRecycleBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.foot_view_recycle, viewGroup, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FootViewRecycleBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FootViewRecycleBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(layoutInflater.inflate(R.layout.foot_view_recycle, null, false), bindingComponent);
    }

    @NonNull
    public static FootViewRecycleBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FootViewRecycleBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Throws unless the root view carries this layout's tag.
        if ("layout/foot_view_recycle_0".equals(view.getTag())) {
            return new FootViewRecycleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
