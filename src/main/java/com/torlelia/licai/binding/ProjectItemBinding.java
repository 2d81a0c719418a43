/*
 * Binds one home-page project row to a HomeProjectModel and routes taps on the row to that model.
 * setModel, or a whole-object change on the model, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads rate, period, minimum amount, name and head flag, builds the display
 * strings, and writes them together with the head layout's visibility and a click listener. The
 * click listener is one nested ProjectClickListener instance, created on the first pass with a
 * non-null model and pointed at the current model on each later pass.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.model.HomeProjectModel;
import com.torlelia.licai.util.StringUtils;

public class ProjectItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The project view has only an id and maps to slot 7; slots 0 to 6 are found through
        // binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.item_home_project_view, 7);
    }
    /**
     * Bit 0x1 marks a new or changed model and 0x2 a full invalidation; -1 leaves the binding
     * pending until its first executeBindings pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View projectView;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout headLayout;
    @NonNull
    private final RelativeLayout clickLayout;

    @NonNull
    private final TextView periodText;
    @NonNull
    private final TextView minAmountText;
    @Nullable
    private HomeProjectModel model;
    /**
     * Kept across passes so rebinding reuses one listener object; it exists only after a pass with
     * a non-null model.
     */
    private ProjectClickListener projectClickListener;

    public ProjectItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 8 slots: seven tagged views plus the id-only project view.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rateText = (TextView) bindings[4];
        this.rateText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.projectView = (View) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headLayout = (RelativeLayout) bindings[1];
        this.headLayout.setTag(null);
        this.clickLayout = (RelativeLayout) bindings[2];
        this.clickLayout.setTag(null);
        this.periodText = (TextView) bindings[5];
        this.periodText.setTag(null);
        this.minAmountText = (TextView) bindings[6];
        this.minAmountText.setTag(null);
        setRootTag(root);
        // Forces an initial pass, so a row without a model still has its texts written, its head
        // layout hidden and no click handler.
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
        // Only this variable id sets the model; any other id returns false.
        if (31 == variableId) {
            setModel((HomeProjectModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable HomeProjectModel Model) {
        // Slot 0 registration lets the model's notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public HomeProjectModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((HomeProjectModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(HomeProjectModel Model, int fieldId) {
        // Only field id 0, the library's all-properties id, marks the model dirty; single-property
        // notifications return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock so changes made during the pass set new bits instead
            // of being lost.
            mDirtyFlags = 0;
        }
        java.math.BigDecimal rateValue = null;
        java.lang.Integer periodModelValue = null;
        String periodValue = null;
        ProjectClickListener projectClickListenerValue = null;
        HomeProjectModel modelValue = this.model;
        java.math.BigDecimal amoutValue = null;
        java.lang.String minAmntText = null;
        java.lang.String modelName = null;
        boolean modelHeadView = false;
        java.lang.Boolean modelHeadViewBoo = null;
        int modelHeadViewView = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every read is skipped, the listener value stays null, and the
                // click handler on clickLayout is removed below.
                if (modelValue != null) {
                    // read model.annualizedRates
                    rateValue = modelValue.getAnnualizedRates();
                    // read model.period
                    periodModelValue = modelValue.getPeriod();
                    // read model.minAmount
                    amoutValue = modelValue.getMinAmount();
                    // read model.onHomeProjectClick

                    if (projectClickListener == null) {
                        // Created lazily on the first pass that has a model, then kept in the
                        // field for later passes.
                        projectClickListenerValue = new ProjectClickListener();
                        projectClickListener = projectClickListenerValue;
                    } else {
                        projectClickListenerValue = projectClickListener;
                    }
                    // withModel re-points the shared listener at this model; because modelValue is
                    // non-null here, it returns the same listener.
                    projectClickListenerValue = projectClickListenerValue.withModel(modelValue);
                    // read model.headView
                    modelHeadViewBoo = modelValue.getHeadView();
                    // read model.name
                    modelName = modelValue.getName();
                }
                // read '期限' + model.period + '天'
                periodValue = StringUtils.concat("期限", periodModelValue, "天");
                // read (model.minAmount) + ('元起投')
                minAmntText = StringUtils.concat(amoutValue, "元起投");
                // read DynamicUtil.safeUnbox(model.headView)
                modelHeadView = DynamicUtil.safeUnbox(modelHeadViewBoo);
            // Records the headView branch in bit 0x8 or 0x4; these bits are not read again in this
            // pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelHeadView) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read DynamicUtil.safeUnbox(model.headView)? View.VISIBLE : View.GONE
                modelHeadViewView = (modelHeadView) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // String.valueOf receives the BigDecimal as an Object, so a rate of 4.50 shows as
            // "4.50" and a missing rate as the text "null".
            TextViewBindingAdapter.setText(this.rateText, String.valueOf(rateValue));
            TextViewBindingAdapter.setText(this.nameText, modelName);
            this.headLayout.setVisibility(modelHeadViewView);
            // Setting the cached listener, or null, on each pass keeps one click handler on the
            // row, pointing at the current model.
            this.clickLayout.setOnClickListener(projectClickListenerValue);
            TextViewBindingAdapter.setText(this.periodText, periodValue);
            TextViewBindingAdapter.setText(this.minAmountText, minAmntText);
        }
    }
    @NonNull
    public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ProjectItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_home_project, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_project, null, false), bindingComponent);
    }
    @NonNull
    public static ProjectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of item_home_project carries this tag; any other view fails at once with a
        // RuntimeException.
        if (!"layout/item_home_project_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProjectItemBinding(bindingComponent, view);
    }

    // forwards clicks to model.onHomeProjectClick
    public static class ProjectClickListener implements View.OnClickListener {
        /**
         * Replaced on every bind pass through withModel, so clicks go to the model bound most
         * recently.
         */
        private HomeProjectModel model;

        public ProjectClickListener withModel(HomeProjectModel model) {
            this.model = model;
            // Returning null for a null model lets the caller install no click handler at all.
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Delegates to the model with the clicked view; the listener is installed only after
            // withModel has set a non-null model.
            this.model.onHomeProjectClick(view);
        }
    }
}
