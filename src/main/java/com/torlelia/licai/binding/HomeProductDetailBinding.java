/*
 * Binds a financing project and four tab models onto the product detail screen: a title, a product
 * name, an invest area, and two included layouts for the top section and the bottom tab bar. Each
 * setter registers its model for whole-object change callbacks, sets the model's bit in dirtyFlags
 * and requests a rebind. onFieldChange sets the same bits when a registered model reports a
 * change. executeBindings then takes and clears the flags under the object lock, derives the
 * status text, background and clickability from the project model, and pushes only the parts whose
 * bits are set. It finishes by running the included bindings so they apply in the same pass.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import com.torlelia.licai.customview.ScrollViewContainer;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.model.TablayoutModel;

public class HomeProductDetailBinding extends ViewDataBinding {

    /**
     * Describes the included layouts so mapBindings can place their bindings in the same slot
     * array as the plain views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps view ids to binding slots for views that get a field but no bound value.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        // 12 matches the slot count given to mapBindings: 0 to 4 for tagged views, 5 and 6 for the
        // includes, 7 to 11 for views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // Both includes sit inside the view at slot 1, the scroll container, and take slots 5 and
        // 6 in the order listed.
        includedLayouts.setIncludes(
                1
                , new String[] {"layout_top", "layout_bottom"}
                , new int[] {5, 6}
                , new int[] {R.layout.layout_top,
                R.layout.layout_bottom});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.act_block_bottom_btns, 7);
        viewsWithIds.put(R.id.calculator, 8);
        viewsWithIds.put(R.id.share_buttom, 9);
        viewsWithIds.put(R.id.home_product_title_img, 10);
        viewsWithIds.put(R.id.home_product_title_right_img, 11);
    }

    /**
     * Pending-change bits: 0x1 top, 0x2 middle, 0x4 bottom, 0x8 project model, 0x10 footer tab
     * model, 0x40 everything. It starts with all bits set, but the constructor's invalidateAll
     * replaces that with 0x40. Bits from 0x80 up are set only in the local copy inside
     * executeBindings, where they record which branch was taken.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final LayoutTopBinding layoutTop;
    private final LayoutBottomBinding layoutBottom;
    @NonNull
    public final RelativeLayout actBlockBottomBtns;
    @NonNull
    public final ImageView calculatorButton;
    @Nullable
    private TablayoutModel topTablayout;
    @Nullable
    private TablayoutModel footerTablayout;
    @NonNull
    public final ImageView homeProductTitleImg;
    @NonNull
    public final ImageView homeProductTitleRightImg;
    @NonNull
    public final RelativeLayout investLayout;
    @NonNull
    private final TextView titleText;
    @Nullable
    private FinancingProjectModel projectModel;
    @NonNull
    public final RelativeLayout shareLayout;
    @NonNull
    public final ScrollViewContainer scrollContainer;
    @Nullable
    private TablayoutModel bottomTablayout;
    @Nullable
    private boolean expanded;
    @Nullable
    private TablayoutModel middleTablayout;

    public HomeProductDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots, matching local field ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds);
        this.actBlockBottomBtns = (RelativeLayout) bindings[7];
        this.calculatorButton = (ImageView) bindings[8];
        this.homeProductTitleImg = (ImageView) bindings[10];
        this.homeProductTitleRightImg = (ImageView) bindings[11];
        this.investLayout = (RelativeLayout) bindings[2];
        // Clears the binding marker tag that mapBindings read to locate this view; each tagged
        // view below gets the same treatment, while views found by id keep their tags.
        this.investLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productNameText = (TextView) bindings[4];
        this.productNameText.setTag(null);
        this.scrollContainer = (ScrollViewContainer) bindings[1];
        this.scrollContainer.setTag(null);
        this.shareLayout = (RelativeLayout) bindings[9];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.layoutBottom = (LayoutBottomBinding) bindings[6];
        // Links the included binding to this one, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.layoutBottom);
        this.layoutTop = (LayoutTopBinding) bindings[5];
        setContainedBinding(this.layoutTop);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any pending per-model bits, which is safe because
            // every mask in executeBindings also includes 0x40.
            dirtyFlags = 0x40L;
        }
        // The included bindings are invalidated as well, then one rebind is scheduled for all of
        // them.
        layoutTop.invalidateAll();
        layoutBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        if (layoutBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 top, 1 middle, 2 bottom, 3
        // project model, 4 footer tab model. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTopTablayout((TablayoutModel) object, fieldId);
            case 1 :
                return onChangeMiddleTablayout((TablayoutModel) object, fieldId);
            case 2 :
                return onChangeBottomTablayout((TablayoutModel) object, fieldId);
            case 3 :
                return onChangeProjectModel((FinancingProjectModel) object, fieldId);
            case 4 :
                return onChangeFooterTablayout((TablayoutModel) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    private boolean onChangeTopTablayout(TablayoutModel TopTablayout, int fieldId) {
        // A single-property notification (non-zero fieldId) returns false and marks nothing, so
        // only a whole-object change triggers a rebind; the four handlers below follow the same
        // rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMiddleTablayout(TablayoutModel MiddleTablayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomTablayout(TablayoutModel BottomTablayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProjectModel(FinancingProjectModel ProjectModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterTablayout(TablayoutModel FooterTablayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps binding variable ids to setters. An unknown id leaves all state untouched and
        // returns false, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setTopTablayout((TablayoutModel) variable);
        }
        else if (35 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (25 == variableId) {
            setMiddleTablayout((TablayoutModel) variable);
        }
        else if (23 == variableId) {
            setBottomTablayout((TablayoutModel) variable);
        }
        else if (54 == variableId) {
            setProjectModel((FinancingProjectModel) variable);
        }
        else if (24 == variableId) {
            setFooterTablayout((TablayoutModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopTablayout(@Nullable TablayoutModel TopTablayout) {
        // Moves the change listener from the previous model to this one (null just drops it), so
        // later whole-object changes arrive through onFieldChange as slot 0.
        updateRegistration(0, TopTablayout);
        this.topTablayout = TopTablayout;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under the same id setVariable uses, then schedules executeBindings;
        // the other model setters follow this order with their own bit and id.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public TablayoutModel getTopTablayout() {
        return topTablayout;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
    public boolean isExpanded() {
        return expanded;
    }

    public void setMiddleTablayout(@Nullable TablayoutModel MiddleTablayout) {
        updateRegistration(1, MiddleTablayout);
        this.middleTablayout = MiddleTablayout;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public TablayoutModel getMiddleTablayout() {
        return middleTablayout;
    }

    public void setBottomTablayout(@Nullable TablayoutModel BottomTablayout) {
        updateRegistration(2, BottomTablayout);
        this.bottomTablayout = BottomTablayout;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public TablayoutModel getBottomTablayout() {
        return bottomTablayout;
    }

    public void setProjectModel(@Nullable FinancingProjectModel ProjectModel) {
        updateRegistration(3, ProjectModel);
        this.projectModel = ProjectModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Nullable
    public FinancingProjectModel getProjectModel() {
        return projectModel;
    }

    public void setFooterTablayout(@Nullable TablayoutModel FooterTablayout) {
        updateRegistration(4, FooterTablayout);
        this.footerTablayout = FooterTablayout;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    public TablayoutModel getFooterTablayout() {
        return footerTablayout;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes made while this pass runs set
        // fresh bits and get a pass of their own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TablayoutModel topTablayout = this.topTablayout;
        boolean clickable = false;
        int productType = 0;
        boolean soldOut = false;
        String projectName = null;
        Drawable investBackground = null;
        boolean onDemand = false;
        TablayoutModel middleTablayout = this.middleTablayout;
        boolean canInvest = false;
        TablayoutModel bottomTablayout = this.bottomTablayout;
        FinancingProjectModel projectModel = this.projectModel;
        String projectType = null;
        TablayoutModel footerTablayout = this.footerTablayout;

        // 0x40 marks a full rebind, 0x8 a change of the project model
        if ((dirtyFlags & 0x48L) != 0) {
            // With a null model the defaults stand: product type 0, no name, not investable, no
            // type. These yield the cannot-invest background and the not-open status text.
            if (projectModel != null) {
                productType = projectModel.getProductType();
                projectName = projectModel.getName();
                canInvest = projectModel.getCanInvest();
                projectType = projectModel.getType();
            }
            if ((dirtyFlags & 0x48L) != 0) {
                if (canInvest) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (canInvest) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Product type 1 means sold out; its branch bit, 0x4000 or 0x2000, decides whether the
            // repaid check below runs.
            soldOut = productType == 1;
            clickable = canInvest;
            // The invest area gets one of two drawables, looked up through its own resources, and
            // is clickable only when the model says it can be invested in.
            investBackground = canInvest ? getDrawableFromResource(investLayout, R.drawable.can_invest_bg) : getDrawableFromResource(investLayout, R.drawable.cannot_invest_bg);
            if ((dirtyFlags & 0x48L) != 0) {
                if (soldOut) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if (projectType != null) {
                // Only an exact match of the type string sets onDemand, which is passed to the
                // bottom layout as its hide-divider value; a null type keeps it false.
                onDemand = projectType.equals("ONDEMAND");
            }
        }
        boolean repaid;
        // Runs only when not sold out (bit 0x2000): product type 2 means repaid and picks 0x10000,
        // while any other type picks 0x8000 so the buy check below runs.
        if ((dirtyFlags & 0x2000L) != 0) {
            repaid = productType == 2;
            if ((dirtyFlags & 0x2000L) != 0) {
                if (repaid) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            repaid = false;
        }
        String statusText;
        // Reached only for products that are neither sold out nor repaid. The status is the buy
        // label when investable, else a label saying the product is in public testing and not yet
        // open.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (projectModel != null) {
                canInvest = projectModel.getCanInvest();
            }
            if ((dirtyFlags & 0x48L) != 0) {
                if (canInvest) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (canInvest) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            statusText = canInvest ? "购买" : "公测中暂不对外";
        } else {
            statusText = null;
        }
        // The next two steps let a later state override an earlier one: repaid replaces the buy
        // label, and sold out, which skipped the repaid path and left null, sets the sold-out
        // label. Example: type 1 gives sold out, type 2 gives repaid, and type 0 with canInvest
        // true gives the buy label.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (repaid) {
                statusText = "已还款";
            }
        } else {
            statusText = null;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            if (soldOut) {
                statusText = "已售罄";
            }
        } else {
            statusText = null;
        }

        // Every project-driven view updates together on bit 0x8 or a full rebind, and the top
        // layout receives the whole model.
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.productNameText, projectName);
            this.layoutTop.setProduct(projectModel);
            this.layoutBottom.setHideDivider(onDemand);
            TextViewBindingAdapter.setText(this.titleText, statusText);
            ViewBindingAdapter.setBackground(this.investLayout, investBackground);
            this.investLayout.setClickable(clickable);
        }
        // Each bottom tab item updates on its own bit or a full rebind. For example,
        // setFooterTablayout sets 0x10, which matches only the 0x50 mask, so only the fourth item
        // is pushed.
        if ((dirtyFlags & 0x41L) != 0) {
            this.layoutBottom.setFirstItem(topTablayout);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.layoutBottom.setThirdItem(bottomTablayout);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.layoutBottom.setFourthItem(footerTablayout);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.layoutBottom.setSecondItem(middleTablayout);
        }
        // The included bindings run after their variables are set, so the new values appear in
        // this same pass.
        executeBindingsOn(this.layoutTop);
        executeBindingsOn(this.layoutBottom);
    }
    @NonNull
    public static HomeProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, which picks the binding class for the detail layout; the cast
     * assumes that layout maps to this class.
     */
    @NonNull
    public static HomeProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeProductDetailBinding)DataBindingUtil.inflate(inflater, R.layout.home_product_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, then binds the new root directly.
     */
    @NonNull
    public static HomeProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.home_product_detail, null, false), bindingComponent);
    }
    @NonNull
    public static HomeProductDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeProductDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies the layout this binding was built for; any other view, or an
        // untagged one, raises a RuntimeException that names the tag found.
        if (!"layout/home_product_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeProductDetailBinding(bindingComponent, view);
    }
    /**
     * Receives the project name on a project-model change or a full rebind.
     */
    @NonNull
    public final TextView productNameText;
}
