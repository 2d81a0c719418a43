/*
 * Binds up to four tab models and a hide flag to a bottom tab layout. Each model supplies a title
 * and a visible flag, which become the title text, a dark or gray title color and a shown or
 * INVISIBLE indicator; the second model also drives a divider. Setters store the value, register
 * the model as an observable in slots 0 to 3, set a dirty bit and request a rebind, while model
 * property notifications arrive through onFieldChange and set finer bits. executeBindings later
 * snapshots and clears the shared mDirtyFlags under the object lock and touches only the views
 * whose bits are set. The static inflate and bind methods build an instance from the layout
 * resource.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.model.TablayoutModel;

public class LayoutBottomBinding extends ViewDataBinding
  {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of the views in slots 11 to 15 to their places in the bindings array,
     * so mapBindings finds them by id; executeBindings never writes to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work shared by the setters, onFieldChange and executeBindings, changed
     * under synchronized(this) after construction. Bits 1, 2, 4 and 8 mean item one to four was
     * replaced or sent fieldId 0; 16 is the hide flag; 32/64, 128/256, 512/1024 and 2048/4096 are
     * fieldId 78/69 changes on items one to four; 8192 is a full rebind. The -1 start value is
     * replaced by 8192 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private TablayoutModel fourthItem;
    @Nullable
    private TablayoutModel secondItem;
    @Nullable
    private TablayoutModel thirdItem;
    @NonNull
    public final LinearLayout insuranceLayout;
    @NonNull
    public final LinearLayout introductionLayout;
    @Nullable
    private boolean hideDivider;
    @Nullable
    private TablayoutModel firstItem;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    private final View firstIndicator;
    @NonNull
    private final View thirdIndicator;
    @NonNull
    private final View fourthIndicator;
    @NonNull
    private final View secondIndicator;
    @NonNull
    public final LinearLayout bottomTitle;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final RelativeLayout wrapper;
    @NonNull
    public final TextView thirdTitle;
    @NonNull
    public final TextView secondTitle;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView firstTitle;
    @NonNull
    public final WebView webView;
    @NonNull
    public final TextView fourthTitle;

    /**
     * The 4 passed to super is the number of observable slots, and it matches the
     * updateRegistration indices 0 to 3 and the onFieldChange cases. mapBindings fills 16 slots:
     * the tagged views in 0 to 10 and the id-mapped views in 11 to 15.
     */
    public LayoutBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.insuranceLayout = (LinearLayout)bindings[14];
        this.introductionLayout = (LinearLayout)bindings[13];
        this.bottomBar = (LinearLayout)bindings[5];
        // Tags are cleared on every view that executeBindings writes to. The id-mapped views in
        // slots 11, 12, 13, 14 and 15 are left as they are.
        this.bottomBar.setTag(null);
        this.firstIndicator = ((View)bindings[2]);
        this.firstIndicator.setTag(null);
        this.thirdIndicator = ((View)bindings[4]);
        this.thirdIndicator.setTag(null);
        this.fourthIndicator = ((View)bindings[7]);
        this.fourthIndicator.setTag(null);
        this.secondIndicator = ((View)bindings[9]);
        this.secondIndicator.setTag(null);
        this.bottomTitle = (LinearLayout)bindings[11];
        this.secondDivider = ((View)bindings[10]);
        this.secondDivider.setTag(null);
        this.wrapper = (RelativeLayout)bindings[0];
        this.wrapper.setTag(null);
        this.thirdTitle = ((TextView)bindings[3]);
        this.thirdTitle.setTag(null);
        this.secondTitle = ((TextView)bindings[8]);
        this.secondTitle.setTag(null);
        this.fourthTitle = ((TextView)bindings[6]);
        this.fourthTitle.setTag(null);
        this.detailLayout = (LinearLayout)bindings[12];
        this.firstTitle = ((TextView)bindings[1]);
        this.firstTitle.setTag(null);
        this.webView = ((WebView)bindings[15]);

        // Stores this binding on root so the library can look it up from the view later.
        setRootTag(root);
        // Replaces the -1 start value with the full-rebind bit, so the first executeBindings fills
        // every bound view.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 8192 and drops any finer bits. Every mask in executeBindings
     * includes 8192, so this one bit reaches all blocks.
     */
    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            this.mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (22 == variableId)
            setFirstItem((TablayoutModel)variable);
        else if (78 == variableId)
            setHideDivider((boolean) variable);
        else if (25 == variableId)
            setSecondItem((TablayoutModel)variable);
        else if (23 == variableId)
            setThirdItem((TablayoutModel)variable);
        else if (24 == variableId)
            setFourthItem((TablayoutModel)variable);
        else
            variableSet = false;
        return variableSet;
    }

    /**
     * updateRegistration(0) runs first and moves the property listener from the old model to the
     * new one, or drops it for null. Then the field and bit 1 are set, listeners of this binding
     * are notified and a rebind is requested. Bit 1 alone re-runs every first-tab block, because
     * the masks 8257 and 8225 both contain 1.
     */
    public void setFirstItem(@Nullable TablayoutModel firstItem)
    {
        updateRegistration(0, firstItem);
        this.firstItem = firstItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public TablayoutModel getFirstItem() {
        return this.firstItem;
    }

    /**
     * The flag is a plain boolean, so nothing is registered. Bit 16 reaches only the bottomBar
     * block, whose mask is 8208.
     */
    public void setHideDivider(boolean hideDivider)
    {
        this.hideDivider = hideDivider;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    public boolean isHideDivider() {
        return this.hideDivider;
    }

    /**
     * Same sequence as setFirstItem, using slot 1 and bit 2. Bit 2 is in masks 8322 and 8450,
     * which cover the indicator, divider, color and text of the second tab.
     */
    public void setSecondItem(@Nullable TablayoutModel secondItem)
    {
        updateRegistration(1, secondItem);
        this.secondItem = secondItem;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Nullable
    public TablayoutModel getSecondItem() {
        return this.secondItem;
    }

    /**
     * Same sequence using slot 2 and bit 4, which is in masks 8708 and 9220.
     */
    public void setThirdItem(@Nullable TablayoutModel thirdItem)
    {
        updateRegistration(2, thirdItem);
        this.thirdItem = thirdItem;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Nullable
    public TablayoutModel getThirdItem() {
        return this.thirdItem;
    }

    /**
     * Same sequence using slot 3 and bit 8, which is in masks 10248 and 12296.
     */
    public void setFourthItem(@Nullable TablayoutModel fourthItem)
    {
        updateRegistration(3, fourthItem);
        this.fourthItem = fourthItem;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Nullable
    public TablayoutModel getFourthItem() {
        return this.fourthItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0:
                return onChangeFirstItem((TablayoutModel)object, fieldId);
            case 1:
                return onChangeSecondItem((TablayoutModel)object, fieldId);
            case 2:
                return onChangeThirdItem((TablayoutModel)object, fieldId);
            case 3:
                return onChangeFourthItem((TablayoutModel)object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0, a whole-object change, sets bit 1 and refreshes the whole first tab. fieldId 78
     * sets bit 32, which appears only in the visibility mask 8225. fieldId 69 sets bit 64, which
     * appears only in the title mask 8257. Any other id returns false and causes no rebind.
     */
    private boolean onChangeFirstItem(TablayoutModel object, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 69) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the second tab: 0 sets bit 2, 78 sets bit 128 (visibility mask 8322) and 69
     * sets bit 256 (title mask 8450).
     */
    private boolean onChangeSecondItem(TablayoutModel object, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        if (fieldId == 69) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the third tab: 0 sets bit 4, 78 sets bit 512 (mask 8708) and 69 sets bit
     * 1024 (mask 9220).
     */
    private boolean onChangeThirdItem(TablayoutModel object, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        if (fieldId == 69) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the fourth tab: 0 sets bit 8, 78 sets bit 2048 (mask 10248) and 69 sets bit
     * 4096 (mask 12296).
     */
    private boolean onChangeFourthItem(TablayoutModel object, int fieldId)
    {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        if (fieldId == 69) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String thirdItemTitle = null;
        int thirdItemVisibleMThirdTitleAndroidColorBlack203542mThirdTitleAndroidColorGray_acb2b8 = 0;
        boolean thirdItemVisible = false;
        int firstItemVisibleViewVISIBLEViewINVISIBLE = 0;
        String fourthItemTitle = null;
        int firstItemVisibleMFirstTitleAndroidColorBlack203542mFirstTitleAndroidColorGray_acb2b8 = 0;
        int hideDividerViewGONEViewVISIBLE = 0;
        int thirdItemVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean firstItemVisible = false;
        String secondItemTitle = null;
        int secondItemVisibleSecondDividerVISIBLEViewGONE = 0;
        int secondItemVisibleMSecondTitleAndroidColorBlack203542mSecondTitleAndroidColorGray_acb2b8 = 0;
        // The fields are read once at the start, so every block of this pass uses the same
        // references.
        TablayoutModel secondItemSecondItem = this.secondItem;
        TablayoutModel thirdItemThirdItem = this.thirdItem;
        boolean secondItemVisible = false;
        int secondItemVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean fourthItemVisible = false;
        int fourthItemVisibleMFourthTitleAndroidColorBlack203542mFourthTitleAndroidColorGray_acb2b8 = 0;
        TablayoutModel firstItemFirstItem = this.firstItem;
        boolean hideDividerHideDivider = this.hideDivider;
        int fourthItemVisibleViewVISIBLEViewINVISIBLE = 0;
        String firstItemTitle = null;
        TablayoutModel fourthItemFourthItem = this.fourthItem;

        // a visible item gets a dark title and a shown indicator, otherwise a gray title and a hidden indicator
        if ((dirtyFlags & 8289L) != 0L) {
            if ((dirtyFlags & 8257L) != 0L)
            {
                // A null first item leaves the title null and visible false, so the tab shows
                // empty text, the gray color and an INVISIBLE indicator.
                if (firstItemFirstItem != null) {
                    firstItemTitle = firstItemFirstItem.getTitle();
                }
            }
            if ((dirtyFlags & 8225L) != 0L) {
                if (firstItemFirstItem != null) {
                    firstItemVisible = firstItemFirstItem.isVisibility();
                }

                if ((dirtyFlags & 8225L) != 0L) {
                    if (firstItemVisible) {
                        dirtyFlags |= 524288L;
                        dirtyFlags |= 536870912L;
                    } else {
                        dirtyFlags |= 262144L;
                        dirtyFlags |= 268435456L;
                    }
                }

                // A hidden indicator is INVISIBLE, so it still takes its layout space.
                firstItemVisibleViewVISIBLEViewINVISIBLE = firstItemVisible ? View.VISIBLE : View.INVISIBLE;

                // The color is read from the resource through firstTitle on every pass that
                // rebinds visibility.
                firstItemVisibleMFirstTitleAndroidColorBlack203542mFirstTitleAndroidColorGray_acb2b8 = firstItemVisible ? getColorFromResource(this.firstTitle, R.color.black_203542) : getColorFromResource(this.firstTitle, R.color.gray_acb2b8);
            }

        }

        // 8208 = 8192 | 16, so only a full rebind or setHideDivider reaches this block.
        if ((dirtyFlags & 8208L) != 0L) {
            if ((dirtyFlags & 8208L) != 0L) {
                if (hideDividerHideDivider) {
                    dirtyFlags |= 2097152L;
                } else {
                    dirtyFlags |= 1048576L;
                }
            }

            // true gives View.GONE, which removes bottomBar and its space. false shows it.
            hideDividerViewGONEViewVISIBLE = hideDividerHideDivider ? View.GONE : View.VISIBLE;
        }

        // 8578 = 8192 | 256 | 128 | 2. The inner mask 8322 leaves out 256 and handles visibility;
        // 8450 leaves out 128 and handles the title.
        if ((dirtyFlags & 8578L) != 0L) {
            if ((dirtyFlags & 8322L) != 0L) {
                if (secondItemSecondItem != null) {
                    secondItemVisible = secondItemSecondItem.isVisibility();
                }

                if ((dirtyFlags & 8322L) != 0L) {
                    if (secondItemVisible) {
                        dirtyFlags |= 33554432L;
                        dirtyFlags |= 2147483648L;
                        dirtyFlags |= 134217728L;
                    } else {
                        dirtyFlags |= 16777216L;
                        dirtyFlags |= 1073741824L;
                        dirtyFlags |= 67108864L;
                    }
                }

                // Unlike the indicator, the divider uses GONE when hidden, so it gives up its
                // space. A null second item also yields GONE.
                secondItemVisibleSecondDividerVISIBLEViewGONE = secondItemVisible ? View.VISIBLE : View.GONE;

                secondItemVisibleViewVISIBLEViewINVISIBLE = secondItemVisible ? View.VISIBLE : View.INVISIBLE;

                secondItemVisibleMSecondTitleAndroidColorBlack203542mSecondTitleAndroidColorGray_acb2b8 = secondItemVisible ? getColorFromResource(this.secondTitle, R.color.black_203542) : getColorFromResource(this.secondTitle, R.color.gray_acb2b8);
            }

            if ((dirtyFlags & 8450L) != 0L) {
                if (secondItemSecondItem != null) {
                    secondItemTitle = secondItemSecondItem.getTitle();
                }

            }

        }

        // 9732 = 8192 | 1024 | 512 | 4, split into 8708 for visibility and 9220 for the title.
        if ((dirtyFlags & 9732L) != 0L) {
            if ((dirtyFlags & 8708L) != 0L) {
                if (thirdItemThirdItem != null) {
                    thirdItemVisible = thirdItemThirdItem.isVisibility();
                }

                if ((dirtyFlags & 8708L) != 0L) {
                    if (thirdItemVisible) {
                        dirtyFlags |= 131072L;
                        dirtyFlags |= 8589934592L;
                    } else {
                        dirtyFlags |= 65536L;
                        dirtyFlags |= 4294967296L;
                    }
                }

                thirdItemVisibleMThirdTitleAndroidColorBlack203542mThirdTitleAndroidColorGray_acb2b8 = thirdItemVisible ? getColorFromResource(this.thirdTitle, R.color.black_203542) : getColorFromResource(this.thirdTitle, R.color.gray_acb2b8);

                thirdItemVisibleViewVISIBLEViewINVISIBLE = thirdItemVisible ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 9220L) != 0L) {
                if (thirdItemThirdItem != null) {
                    thirdItemTitle = thirdItemThirdItem.getTitle();
                }

            }

        }

        // 14344 = 8192 | 4096 | 2048 | 8, split into 10248 for visibility and 12296 for the title.
        if ((dirtyFlags & 14344L) != 0L) {
            if ((dirtyFlags & 10248L) != 0L) {
                if (fourthItemFourthItem != null) {
                    fourthItemVisible = fourthItemFourthItem.isVisibility();
                }

                if ((dirtyFlags & 10248L) != 0L) {
                    if (fourthItemVisible) {
                        dirtyFlags |= 8388608L;
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 4194304L;
                        dirtyFlags |= 16384L;
                    }

                }

                fourthItemVisibleMFourthTitleAndroidColorBlack203542mFourthTitleAndroidColorGray_acb2b8 = fourthItemVisible ? getColorFromResource(this.fourthTitle, R.color.black_203542) : getColorFromResource(this.fourthTitle, R.color.gray_acb2b8);

                fourthItemVisibleViewVISIBLEViewINVISIBLE = fourthItemVisible ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 12296L) != 0L) {
                if (fourthItemFourthItem != null) {
                    fourthItemTitle = fourthItemFourthItem.getTitle();
                }

            }

        }

        // The view writes reuse the compute masks, so a view is written only when one of its own
        // inputs changed, and unrelated changes never overwrite it.
        if ((dirtyFlags & 8208L) != 0L)
            this.bottomBar.setVisibility(hideDividerViewGONEViewVISIBLE);

        if ((dirtyFlags & 8225L) != 0L) {
            this.firstIndicator.setVisibility(firstItemVisibleViewVISIBLEViewINVISIBLE);

            this.firstTitle.setTextColor(firstItemVisibleMFirstTitleAndroidColorBlack203542mFirstTitleAndroidColorGray_acb2b8);
        }

        if ((dirtyFlags & 8708L) != 0L) {
            this.thirdIndicator.setVisibility(thirdItemVisibleViewVISIBLEViewINVISIBLE);

            this.thirdTitle.setTextColor(thirdItemVisibleMThirdTitleAndroidColorBlack203542mThirdTitleAndroidColorGray_acb2b8);
        }

        if ((dirtyFlags & 10248L) != 0L) {
            this.fourthIndicator.setVisibility(fourthItemVisibleViewVISIBLEViewINVISIBLE);

            this.fourthTitle.setTextColor(fourthItemVisibleMFourthTitleAndroidColorBlack203542mFourthTitleAndroidColorGray_acb2b8);
        }

        if ((dirtyFlags & 8322L) != 0L) {
            this.secondIndicator.setVisibility(secondItemVisibleViewVISIBLEViewINVISIBLE);

            this.secondDivider.setVisibility(secondItemVisibleSecondDividerVISIBLEViewGONE);

            this.secondTitle.setTextColor(secondItemVisibleMSecondTitleAndroidColorBlack203542mSecondTitleAndroidColorGray_acb2b8);
        }

        if ((dirtyFlags & 9220L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdTitle, thirdItemTitle);
        }

        if ((dirtyFlags & 8450L) != 0L) {
            TextViewBindingAdapter.setText(this.secondTitle, secondItemTitle);
        }

        if ((dirtyFlags & 12296L) != 0L) {
            TextViewBindingAdapter.setText(this.fourthTitle, fourthItemTitle);
        }

        if ((dirtyFlags & 8257L) != 0L) {
            TextViewBindingAdapter.setText(this.firstTitle, firstItemTitle);
        }
    }

    @NonNull
    public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
    {
        // DataBindingUtil.inflate handles attaching to root and returns the binding registered for
        // R.layout.layout_bottom; the cast relies on that layout mapping to this class.
        return (LayoutBottomBinding) DataBindingUtil.inflate(inflater, R.layout.layout_bottom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
    {
        // Inflates without a parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(R.layout.layout_bottom, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        if (!"layout/layout_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBottomBinding(bindingComponent, view);
    }

    /**
     * Runs once when the class loads, so all five ids are in place before any constructor calls
     * mapBindings.
     */
    static
    {
            sIncludes = null;

            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.product_bottom_title, 11);
            sViewsWithIds.put(R.id.product_detail_touzijilu, 12);
            sViewsWithIds.put(R.id.home_product_introduction, 13);
            sViewsWithIds.put(R.id.home_product_insurance, 14);
            sViewsWithIds.put(R.id.product_webView, 15);
          }
}
