/*
 * Binds one financing list row to a FinancingProjectModel. The constructor maps the inflated
 * layout's views into fields. setModel, or a whole-object change on the model, marks the row dirty
 * and asks for a rebind. executeBindings later reads the model once and pushes text, colors,
 * visibility and a status image to the views. The dirty state lives in one long field,
 * mDirtyFlags, guarded by synchronizing on the binding, and product type decides most styling:
 * type 0 gets colored text with no status image, any other type gets gray text plus a visible
 * status image.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.util.StringUtils;

public class FinancingItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry only an android id, mapped to the array slots 14 to 21 that the constructor
     * reads; slots 0 to 13 are found through binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_title, 14);
        sViewsWithIds.put(R.id.licai_target_img, 15);
        sViewsWithIds.put(R.id.target_touzhi, 16);
        sViewsWithIds.put(R.id.textView3, 17);
        sViewsWithIds.put(R.id.textView6, 18);
        sViewsWithIds.put(R.id.activity_main, 19);
        sViewsWithIds.put(R.id.item_project_seekbar_text, 20);
        sViewsWithIds.put(R.id.item_project_seekbar, 21);
    }
    // views
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView ratePlusText;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final TextView tagText2;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ImageView targetImage;
    @NonNull
    public final View listTitle;
    @NonNull
    private final LinearLayout cardLayout;
    @NonNull
    private final RelativeLayout headLayout;
    @NonNull
    private final TextView rateText;
    @NonNull
    private final ImageView statusImage;
    @NonNull
    private final ImageView depositoryImage;
    @NonNull
    private final TextView detailText;
    @NonNull
    public final TextView annualizedRateText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final RelativeLayout targetLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView targetText;
    // variable values
    @Nullable
    private FinancingProjectModel model;
    /**
     * Bit 0x1 means the model changed and 0x2 means everything must be redrawn; executeBindings
     * treats either (mask 0x3) as the reason to update the views. Starting at -1 sets every bit,
     * so the row counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public FinancingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument 1 reserves one observable slot, index 0, which setModel registers the
        // model in.
        super(bindingComponent, root, 1);
        // 22 is the total slot count: the 14 tagged views plus the 8 id-only entries in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.mainLayout = (LinearLayout) bindings[19];
        this.ratePlusText = (TextView) bindings[10];
        // Clearing the tag removes the binding marker mapBindings used to locate the view, so the
        // view's tag is free afterwards.
        this.ratePlusText.setTag(null);
        this.progressLayout = (LinearLayout) bindings[8];
        this.progressLayout.setTag(null);
        this.tagText2 = (TextView) bindings[3];
        this.tagText2.setTag(null);
        this.tagText = (TextView) bindings[2];
        this.tagText.setTag(null);
        this.progressBar = (SeekBar) bindings[21];
        this.progressText = (TextView) bindings[20];
        this.targetImage = (ImageView) bindings[15];
        this.listTitle = (View) bindings[14];
        this.cardLayout = (LinearLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.headLayout = (RelativeLayout) bindings[1];
        this.headLayout.setTag(null);
        this.rateText = (TextView) bindings[11];
        this.rateText.setTag(null);
        this.statusImage = (ImageView) bindings[13];
        this.statusImage.setTag(null);
        this.depositoryImage = (ImageView) bindings[4];
        this.depositoryImage.setTag(null);
        this.detailText = (TextView) bindings[9];
        this.detailText.setTag(null);
        this.annualizedRateText = (TextView) bindings[6];
        this.annualizedRateText.setTag(null);
        this.unitText = (TextView) bindings[7];
        this.unitText.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.periodText = (TextView) bindings[12];
        this.periodText.setTag(null);
        this.targetLayout = (RelativeLayout) bindings[16];
        this.labelText = (TextView) bindings[17];
        this.targetText = (TextView) bindings[18];
        // Tags the root so DataBindingUtil can find this binding from the root view.
        setRootTag(root);
        // Forces a first pass even if setModel is never called; with a null model the row shows
        // the defaults set up in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by the single redraw-all bit
            // 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false so the caller knows the
        // variable is not handled here.
        if (38 == variableId) {
            setModel((FinancingProjectModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable FinancingProjectModel model) {
        // Registers the model in observable slot 0 so its change notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its model variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public FinancingProjectModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the only registered observable, so every other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((FinancingProjectModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(FinancingProjectModel model, int fieldId) {
        // Field id 0 is the data binding library's all-properties id, so only a whole-object
        // notification marks the row dirty; a change to one named property returns false and
        // triggers no rebind.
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
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FinancingProjectModel modelVal = this.model;
        // These defaults stand when the model is null: type 0 styling, period text "0", and a
        // hidden head layout, depository icon and progress layout.
        boolean modelHeadViewVal = false;
        java.lang.String modelTagName2Val = null;
        java.lang.String modelAnnualizedRatesStrVal = null;
        java.lang.String modelAnnualizedRatesPlusStrVal = null;
        java.lang.String modelNameVal = null;
        java.lang.Boolean modelDepositoryBoo = null;
        int modelPeriodVal = 0;
        int modelTypeVal = 0;
        java.lang.String modelTagNameVal = null;
        double modelAnnualizedRatePlusDoubleVal = 0;
        String modelPeriod = null;
        boolean typeFin = false;
        int headViewVisibility = 0;
        int tagName2Visibility = 0;
        int depositoryVisibility = 0;
        int modelPeriodColor = 0;
        int annualizedRateColor = 0;
        int statusImageVisibility = 0;
        int rateColor = 0;
        int nameColor = 0;
        int detailColor = 0;
        int unitColor = 0;
        int ratePlusColor = 0;
        int tagVisibility = 0;
        int ratePlusVisibility = 0;

        // Nothing is read from the model unless bit 0x1 or 0x2 is set; otherwise every local keeps
        // its default and the view-writing block below is skipped too.
        if ((dirtyFlags & 0x3L) != 0) {
            if (modelVal != null) {
                modelHeadViewVal = modelVal.isHeadView();
                modelTagName2Val = modelVal.getTagName2();
                modelAnnualizedRatesStrVal = modelVal.getAnnualizedRatesStr();
                modelAnnualizedRatesPlusStrVal = modelVal.getAnnualizedRatesPlusStr();
                modelNameVal = modelVal.getName();
                modelDepositoryBoo = modelVal.getDepository();
                modelPeriodVal = modelVal.getPeriod();
                modelTypeVal = modelVal.getProductType();
                modelTagNameVal = modelVal.getTagName();

                modelAnnualizedRatePlusDoubleVal = modelVal.getAnnualizedRatePlus();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelHeadViewVal) {
                    // The branch bits set here and in the blocks below record which side of each
                    // condition was taken; of them, only 0x4000 is read later, by the status-image
                    // block.
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }

            headViewVisibility = modelHeadViewVal? View.VISIBLE : View.GONE;
            boolean tagName2Visible = StringUtils.isNotEmpty(modelTagName2Val);
            boolean depository = DynamicUtil.safeUnbox(modelDepositoryBoo);
            // The integer period becomes its decimal text, so a period of 30 shows as "30".
            modelPeriod = String.valueOf(modelPeriodVal);
            // Product type 1 later selects the yishouqing stamp, type 0 selects the colored
            // styling, and every other value gets gray styling.
            typeFin = modelTypeVal == 1;
            boolean typeTakeFin = modelTypeVal == 0;
            boolean tagVisible = StringUtils.isNotEmpty(modelTagNameVal);
            boolean annualRatePlusVisible = modelAnnualizedRatePlusDoubleVal > 0;

            if((dirtyFlags & 0x3L) != 0) {
                if(tagName2Visible) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(depository) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(typeFin) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(typeTakeFin) {
                    dirtyFlags |= 8L | 0x2000L | 0x20000L  | 0x200000L  | 0x2000000L  | 0x8000000L | 0x20000000L | 0x80000000L;
                }
                else {
                    dirtyFlags |= 4L | 0x1000L | 0x10000L  | 0x100000L  | 0x1000000L  | 0x4000000L | 0x10000000L | 0x40000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(tagVisible) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }

            tagName2Visibility = (tagName2Visible) ? View.VISIBLE : View.GONE;
            depositoryVisibility = (depository) ? View.VISIBLE : View.GONE;
            // Each color takes one resource for type 0 and gray_acb2b8 for any other type, so for
            // type 2 all seven styled texts turn the same gray while the status image becomes
            // visible.
            modelPeriodColor = (typeTakeFin) ? getColorFromResource(periodText, R.color.black_3e484f) : getColorFromResource(periodText, R.color.gray_acb2b8);
            annualizedRateColor = (typeTakeFin) ? getColorFromResource(annualizedRateText, R.color.orange_ff6c39) : getColorFromResource(annualizedRateText, R.color.gray_acb2b8);
            statusImageVisibility = (typeTakeFin) ? View.GONE : View.VISIBLE;
            rateColor = (typeTakeFin) ? getColorFromResource(rateText, R.color.orange_f8a900) : getColorFromResource(rateText, R.color.gray_acb2b8);
            nameColor = (typeTakeFin) ? getColorFromResource(nameText, R.color.black_323232) : getColorFromResource(nameText, R.color.gray_acb2b8);
            detailColor = (typeTakeFin) ? getColorFromResource(detailText, R.color.orange_f8a900) : getColorFromResource(detailText, R.color.gray_acb2b8);
            unitColor = (typeTakeFin) ? getColorFromResource(unitText, R.color.orange_ff6c39) : getColorFromResource(unitText, R.color.gray_acb2b8);
            ratePlusColor = (typeTakeFin) ? getColorFromResource(ratePlusText, R.color.orange_f8a900) : getColorFromResource(ratePlusText, R.color.gray_acb2b8);
            tagVisibility = (tagVisible) ? View.VISIBLE : View.GONE;
            // progressLayout's visibility comes from StringUtils.allTrue over two conditions: an
            // extra rate above zero and product type 0.
            boolean preValueVisible = StringUtils.allTrue(annualRatePlusVisible, typeTakeFin);
            if((dirtyFlags & 0x3L) != 0) {
                if(preValueVisible) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            ratePlusVisibility = (preValueVisible) ? View.VISIBLE : View.GONE;
        }

        // status stamp: yihuankuan for product type 2, replaced by yishouqing for product type 1
        Drawable statusDrawable = null;
        // Bit 0x4000 was set above only when the type is not 1, so this block picks yihuankuan for
        // type 2 and no image for types 0, 3 and any other value.
        if ((dirtyFlags & 0x4000L) != 0) {
            boolean statTypeArchivedModelVal = modelTypeVal == 2;

            if((dirtyFlags & 0x4000L) != 0) {
                if(statTypeArchivedModelVal) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            statusDrawable = (statTypeArchivedModelVal) ? getDrawableFromResource(statusImage, R.drawable.yihuankuan) : null;
        }
        // Worked cases: type 2 keeps yihuankuan, type 1 gets yishouqing here, and for type 0 the
        // image is hidden by statusImageVisibility. When neither 0x1 nor 0x2 is set, the drawable
        // is cleared, but the view writes are skipped in that case anyway.
        if ((dirtyFlags & 0x3L) != 0) {
            if (typeFin) {
                statusDrawable = getDrawableFromResource(statusImage, R.drawable.yishouqing);
            }
        } else {
            statusDrawable = null;
        }
        // All view writes sit under the same mask, so each pass updates every bound view together;
        // rateText, detailText and unitText receive only a color here.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.ratePlusText, modelAnnualizedRatesPlusStrVal);
            this.ratePlusText.setTextColor(ratePlusColor);
            this.progressLayout.setVisibility(ratePlusVisibility);
            TextViewBindingAdapter.setText(this.tagText2, modelTagName2Val);
            this.tagText2.setVisibility(tagName2Visibility);
            TextViewBindingAdapter.setText(this.tagText, modelTagNameVal);
            this.tagText.setVisibility(tagVisibility);
            this.headLayout.setVisibility(headViewVisibility);
            this.rateText.setTextColor(rateColor);
            ImageViewBindingAdapter.setImageDrawable(this.statusImage, statusDrawable);
            this.statusImage.setVisibility(statusImageVisibility);
            this.depositoryImage.setVisibility(depositoryVisibility);
            this.detailText.setTextColor(detailColor);
            TextViewBindingAdapter.setText(this.annualizedRateText, modelAnnualizedRatesStrVal);
            this.annualizedRateText.setTextColor(annualizedRateColor);
            this.unitText.setTextColor(unitColor);
            TextViewBindingAdapter.setText(this.nameText, modelNameVal);
            this.nameText.setTextColor(nameColor);
            TextViewBindingAdapter.setText(this.periodText, modelPeriod);
            this.periodText.setTextColor(modelPeriodColor);
        }
    }
    /**
     * Overloads without a component argument use the default DataBindingComponent.
     */
    @NonNull
    public static FinancingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FinancingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil lets the library construct this binding class for
        // item_list_financial.
        return (FinancingItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_list_financial, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FinancingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FinancingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then hands the view to bind.
        return bind(inflater.inflate(R.layout.item_list_financial, null, false), bindingComponent);
    }
    @NonNull
    public static FinancingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FinancingItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of item_list_financial carries this tag; any other view fails at once with a
        // RuntimeException rather than being mapped into the wrong slots.
        if (!"layout/item_list_financial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FinancingItemBinding(bindingComponent, view);
    }
}
