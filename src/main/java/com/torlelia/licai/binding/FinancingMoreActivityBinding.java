/*
 * Binds two TablayoutModel objects, firstTab and secondTab, to a pair of tab title TextViews, and
 * exposes a back ImageView and a ViewPager that carry no bound data. Each tab has its own observed
 * slot and its own dirty bits. Replacing a tab, or receiving one of its change callbacks, sets
 * bits under the object lock and requests a rebind. executeBindings later copies and clears the
 * bits and updates only the affected title's text, or its size and color. Each tab's visibility
 * flag chooses between the dimen_36_dip/white_ffffff style and the dimen_28_dip/white_90ffffff
 * style.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.model.TablayoutModel;

public class FinancingMoreActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public final ImageView backButton;

    /**
     * Watched in observed slot 1. When null, the second title becomes null and takes the
     * dimen_28_dip/white_90ffffff style.
     */
    @Nullable
    private TablayoutModel secondTab;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TextView secondTabTitle;

    @NonNull
    public final TextView firstTabTitle;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Watched in observed slot 0. When null, the first title becomes null and takes the
     * dimen_28_dip/white_90ffffff style.
     */
    @Nullable
    private TablayoutModel firstTab;
    /**
     * The back button and the pager are found by view id at binding indexes 3 and 4 rather than by
     * binding tag. That is why the constructor does not clear their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.financing_more_fanhui, 3);
        sViewsWithIds.put(R.id.financing_more_viewpager, 4);
    }

    /**
     * The 2 passed to super matches the two observed slots used by setFirstTab (0) and
     * setSecondTab (1). Indexes 0 to 2 come from binding tags and are cleared after lookup; 3 and
     * 4 come from the id table. invalidateAll runs only after every field is assigned.
     */
    public FinancingMoreActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);
        this.backButton = ((ImageView) bindings[3]);
        this.viewPager = ((ViewPager) bindings[4]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.secondTabTitle = ((TextView) bindings[2]);
        this.secondTabTitle.setTag(null);
        this.firstTabTitle = ((TextView) bindings[1]);
        this.firstTabTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x40 is part of every mask in executeBindings (0x45, 0x49, 0x52, 0x62 and the outer 0x4d and
     * 0x72). The next pass therefore recomputes both titles' text, size and color.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40;
        }
        this.requestRebind();
    }

    /**
     * Any nonzero bit means a pass is still owed; the check uses the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes variable id 66 to setFirstTab and 56 to setSecondTab, the same ids those setters
     * announce; other ids return false. A non-null value that is not a TablayoutModel fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (66 == variableId) {
            setFirstTab((TablayoutModel) variable);
        }
        else if (56 == variableId) {
            setSecondTab((TablayoutModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves slot 0's listener to the new model before storing it, then sets 0x1. Both firstTab
     * masks include 0x1, so that title's text and style are recomputed, while secondTab's views
     * are left alone.
     */
    public void setFirstTab(@Nullable TablayoutModel FirstTab) {
        this.updateRegistration(0, FirstTab);
        this.firstTab = FirstTab;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Nullable
    public TablayoutModel getFirstTab() {
        return firstTab;
    }

    /**
     * Same steps on slot 1 with bit 0x2, which only the secondTab masks include.
     */
    public void setSecondTab(@Nullable TablayoutModel SecondTab) {
        this.updateRegistration(1, SecondTab);
        this.secondTab = SecondTab;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Nullable
    public TablayoutModel getSecondTab() {
        return secondTab;
    }

    /**
     * Slot 0 belongs to firstTab and slot 1 to secondTab; any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markFirstTabDirty((TablayoutModel) object, fieldId);
            case 1 :
                return markSecondTabDirty((TablayoutModel) object, fieldId);
        }
        return false;
    }

    /**
     * Change id 78 sets 0x4, which drives the visibility-based size and color (mask 0x45). Id 69
     * sets 0x8, which drives the title text (mask 0x49). Id 0 sets 0x1 and refreshes both; other
     * ids return false.
     */
    private boolean markFirstTabDirty(TablayoutModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors the firstTab handler with secondTab's bits: 78 sets 0x10 for size and color (mask
     * 0x52), 69 sets 0x20 for the text (mask 0x62), and 0 sets 0x2.
     */
    private boolean markSecondTabDirty(TablayoutModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, then handles each tab in its own block, so a
     * change to one tab never rewrites the other's views. Example: a secondTab callback with id 69
     * leaves only 0x20 set. The outer 0x4d test fails, 0x72 and 0x62 pass and 0x52 fails, so only
     * secondTabTitle's text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of false, 0 and null are what a missing tab yields: the small style and a
        // null title.
        boolean tabVisibility = false;
        float secondTabTitleTextSize = 0;
        com.torlelia.licai.model.TablayoutModel firstTab = this.firstTab;
        com.torlelia.licai.model.TablayoutModel secondTab = this.secondTab;
        boolean secondTabVisibility = false;
        int firstTabTitleTextColor = 0;
        float firstTabTitleTextSize = 0;
        java.lang.String firstTabTitleTabTitle = null;
        java.lang.String secondTabTitleTabTitle = null;
        int secondTabTitleTextColor = 0;

        if ((dirtyFlags & 0x4d) != 0) {


            // Worked case: firstTab.isVisibility() true gives dimen_36_dip and white_ffffff;
            // false, or a null firstTab, gives dimen_28_dip and white_90ffffff. Size and color
            // always change together because they share mask 0x45.
            if ((dirtyFlags & 0x45) != 0) {
                if (firstTab != null) {
                    // read firstTab.visibility
                    tabVisibility = firstTab.isVisibility();
                }
                if ((dirtyFlags & 0x45) != 0) {
                    if (tabVisibility) {
                        dirtyFlags |= 0x100;
                        dirtyFlags |= 0x400;
                    } else {
                        dirtyFlags |= 0x80;
                        dirtyFlags |= 0x200;
                    }
                }


                // read firstTab.visibility ? @dimen/dimen_36_dip : @dimen/dimen_28_dip
                firstTabTitleTextSize = (tabVisibility) ? this.firstTabTitle.getResources().getDimension(R.dimen.dimen_36_dip) : this.firstTabTitle.getResources().getDimension(R.dimen.dimen_28_dip);

                // read firstTab.visibility ? @color/white_ffffff : @color/white_90ffffff
                firstTabTitleTextColor = ((tabVisibility) ? getColorFromResource(this.firstTabTitle, R.color.white_ffffff) : getColorFromResource(this.firstTabTitle, R.color.white_90ffffff));
            }
            // The title is read only when bit 0x8, 0x1 or 0x40 is set, so a callback with id 78
            // alone leaves the text untouched.
            if ((dirtyFlags & 0x49) != 0) {
                if (firstTab != null) {
                    // read firstTab.title
                    firstTabTitleTabTitle = firstTab.getTitle();
                }
            }
        }
        // secondTab's block uses its own bits (0x2, 0x10, 0x20) plus the full-refresh 0x40,
        // keeping it independent of firstTab changes.
        if ((dirtyFlags & 0x72) != 0) {


            if ((dirtyFlags & 0x62) != 0) {
                if (secondTab != null) {
                    // read secondTab.title
                    secondTabTitleTabTitle = secondTab.getTitle();
                }
            }
            // Same choice as for firstTab: true gives dimen_36_dip and white_ffffff, while false
            // or a null secondTab gives dimen_28_dip and white_90ffffff.
            if ((dirtyFlags & 0x52) != 0) {
                if (secondTab != null) {
                    // read secondTab.visibility
                    secondTabVisibility = secondTab.isVisibility();
                }
                if ((dirtyFlags & 0x52) != 0) {
                    if (secondTabVisibility) {
                        dirtyFlags |= 0x1000;
                        dirtyFlags |= 0x4000;
                    } else {
                        dirtyFlags |= 0x800;
                        dirtyFlags |= 0x2000;
                    }
                }


                // read secondTab.visibility ? @color/white_ffffff : @color/white_90ffffff
                secondTabTitleTextColor = ((secondTabVisibility) ? getColorFromResource(this.secondTabTitle, R.color.white_ffffff) : getColorFromResource(this.secondTabTitle, R.color.white_90ffffff));
                // read secondTab.visibility ? @dimen/dimen_36_dip : @dimen/dimen_28_dip
                secondTabTitleTextSize = (secondTabVisibility) ? this.secondTabTitle.getResources().getDimension(R.dimen.dimen_36_dip) : this.secondTabTitle.getResources().getDimension(R.dimen.dimen_28_dip);
            }
        }
        // getDimension returns pixels, which the text-size adapter applies as a pixel size; each
        // write is guarded by the same mask as the read that produced its value.
        if ((dirtyFlags & 0x52) != 0) {

            TextViewBindingAdapter.setTextSize(this.secondTabTitle, secondTabTitleTextSize);
            this.secondTabTitle.setTextColor(secondTabTitleTextColor);
        }
        if ((dirtyFlags & 0x62) != 0) {

            TextViewBindingAdapter.setText(this.secondTabTitle, secondTabTitleTabTitle);
        }
        // The firstTab writes follow the secondTab writes; order does not matter because the two
        // groups touch different views.
        if ((dirtyFlags & 0x45) != 0) {

            TextViewBindingAdapter.setTextSize(this.firstTabTitle, firstTabTitleTextSize);
            this.firstTabTitle.setTextColor(firstTabTitleTextColor);
        }
        if ((dirtyFlags & 0x49) != 0) {

            TextViewBindingAdapter.setText(this.firstTabTitle, firstTabTitleTabTitle);
        }
    }

    /**
     * Uses the default binding component and defers to the four-argument overload.
     */
    @NonNull
    public static FinancingMoreActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil.inflate, which builds the binding for this layout and attaches
     * it to root when attachToRoot is true.
     */
    @NonNull
    public static FinancingMoreActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FinancingMoreActivityBinding) DataBindingUtil.inflate(inflater, R.layout.financing_more_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FinancingMoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then goes through bind, so the root-tag check applies.
     */
    @NonNull
    public static FinancingMoreActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.financing_more_activity, null, false), bindingComponent);
    }

    @NonNull
    public static FinancingMoreActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only the root view of the financing_more_activity layout, identified by its layout
     * tag; any other view throws RuntimeException.
     */
    @NonNull
    public static FinancingMoreActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/financing_more_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FinancingMoreActivityBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x40. After
     * construction every access is under synchronized (this).
     */
    private long mDirtyFlags = -1;
}
