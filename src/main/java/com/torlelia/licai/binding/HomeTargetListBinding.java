/*
 * Binds one financing project to a list row that is shown only for head-view items. The icon loads
 * the model's image URL, and the description is one of two fixed texts chosen by checking the
 * model's name. setProjectModel and whole-object change callbacks set bit 0x1, and invalidateAll
 * sets 0x2. executeBindings takes and clears these bits under the lock, then updates all four
 * views together.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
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
import com.torlelia.licai.model.FinancingProjectModel;

public class HomeTargetListBinding extends ViewDataBinding {

    /**
     * No included layouts and no id-only views: all four slots are filled from tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * 0x1 marks a new or changed project model and 0x2 a full rebind; the constructor's
     * invalidateAll replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @Nullable
    private FinancingProjectModel projectModel;

    public HomeTargetListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used by updateRegistration(0, ...) for the project model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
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
        // Only variable id 38 is accepted; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (38 == variableId) {
            setProjectModel((FinancingProjectModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProjectModel(@Nullable FinancingProjectModel projectModel) {
        // Moves the change listener to the new model, so its whole-object notifications reach
        // onChangeProjectModel.
        updateRegistration(0, projectModel);
        this.projectModel = projectModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public FinancingProjectModel getProjectModel() {
        return projectModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered model; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeProjectModel((FinancingProjectModel) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole object
    private boolean onChangeProjectModel(FinancingProjectModel ProjectModel, int fieldId) {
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
        // text first holds the model's name and is then replaced by one of two fixed descriptions.
        // The icon takes the model's image URL.
        String text = null;
        String iconUrl = null;
        // 0 equals View.VISIBLE, so the divider stays visible unless the name check below hides
        // it.
        int dividerVisibility = 0;
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so updates made during this pass schedule
        // another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FinancingProjectModel projectModel = this.projectModel;
        int rootVisibility;

        // 0x2 marks a full rebind, 0x1 a change of the project model
        if ((dirtyFlags & 0x3L) != 0) {
            boolean projectModelIsHeadView;
            // A null model counts as not a head view, so the row is hidden and the icon URL stays
            // null.
            if (projectModel != null) {
                projectModelIsHeadView = projectModel.isHeadView();
                text = projectModel.getName();
                iconUrl = projectModel.getTargetImgUrl();
            } else {
                projectModelIsHeadView = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (projectModelIsHeadView) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Only head-view items are shown.
            rootVisibility = projectModelIsHeadView ? View.VISIBLE : View.GONE;
            boolean nameContains;
            // A null name cannot match, which selects the second description.
            if (text != null) {
                nameContains = text.contains("惠活宝");
            } else {
                nameContains = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (nameContains) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x80L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x40L;
                }
            }
            // Example: a name containing the marker hides the divider and shows the text saying
            // funds can be deposited or withdrawn at any time and arrive on T+1. Any other name
            // keeps the divider and shows the text about stable returns and lower risk.
            if (nameContains) {
                dividerVisibility = View.GONE;
            }
            if (nameContains) {
                text = "随存随取，T+1到账";
            } else {
                text = "收益稳定，风险较低";
            }
        } else {
            // No views are touched when neither bit is set, so this default never reaches the
            // layout.
            rootVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views change together, on a model change or a full rebind.
            ImageViewBindingAdapter.setImageUri(this.iconImage, iconUrl);
            this.divider.setVisibility(dividerVisibility);
            this.rootLayout.setVisibility(rootVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, text);
        }
    }

    @NonNull
    public static HomeTargetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeTargetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeTargetListBinding) DataBindingUtil.inflate(inflater, R.layout.home_target_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeTargetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeTargetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_target_list, null, false), bindingComponent);
    }

    @NonNull
    public static HomeTargetListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeTargetListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag does not name this layout, including an untagged one, raises a
        // RuntimeException instead of being bound.
        if (!"layout/home_target_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeTargetListBinding(bindingComponent, view);
    }

}
