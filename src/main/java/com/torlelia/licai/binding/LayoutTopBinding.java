/*
 * Binds a FinancingProjectModel to the product-header views of the layout_top layout. It turns the
 * model's amounts, rates, dates, tags and product type into text and visibility on dozens of
 * views. The constructor gets every view from one mapBindings array and calls invalidateAll.
 * Calling setProduct, or an observed change of the model, then sets bits in dirtyFlags and
 * requests a rebind; executeBindings later reads and clears those bits under a lock and writes the
 * views. The static inflate and bind methods are the entry points, and each ends in the
 * constructor after bind checks the root view's tag.
 */
package com.torlelia.licai.binding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import android.widget.Space;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.customview.GradationScrollView;
import com.torlelia.licai.customview.MarqueeTextView;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.util.StringUtils;

public class LayoutTopBinding extends ViewDataBinding {
  /**
   * Stays null because no included layouts are mapped; it is passed to mapBindings together with
   * sViewsWithIds.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots 25 through 50 of the bindings array; slots 0 to 24 hold the views whose
   * tags the constructor clears after lookup.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  @NonNull
  public final TextView annualizedRatePlusText;
  
  @NonNull
  public final TextView annualizedRateText;
  
  @NonNull
  public final RelativeLayout rateLayout;
  
  @NonNull
  public final View centerView;
  
  @NonNull
  public final RelativeLayout fujiayifangLayout;
  
  @NonNull
  public final TextView carryInterestText;
  
  @NonNull
  public final TextView settleInterestText;

  /**
   * These private views are reached only through executeBindings, which sets their text or
   * visibility on every pass that has a pending change.
   */
  @NonNull
  private final TextView progressLabel;
  
  @NonNull
  private final TextView mostInvestUserText;
  @NonNull
  private final TextView lastInvestUserText;
  @NonNull
  private final TextView progressUnitLabel;
  @NonNull
  private final TextView soldLabel;
  @NonNull
  private final TextView minAmountText;
  @NonNull
  private final TextView collectAmountText;
  @NonNull
  private final TextView remainAmountText;
  @NonNull
  private final TextView rewardTagText;
  @NonNull
  private final TextView tagDetailText;
    
    @NonNull
    public final TextView amountUnitLabel;
    @NonNull
    public final TextView periodUnitLabel;
    @NonNull
    public final TextView finishAmountLabel;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView huikuanText;
    @NonNull
    public final TextView repayModeText;
    @NonNull
    public final LinearLayout levelLayout;
    @NonNull
    public final View levelView;
    @NonNull
    public final LinearLayout linLayout1;
    @NonNull
    public final TextView minAmountLabel;
    @NonNull
    public final TextView periodLabel;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final RelativeLayout detailRel1Layout;
    @NonNull
    public final View detailRel1View;
    @NonNull
    public final TextView rewardTitleText;
    @NonNull
    public final RelativeLayout rewardTagLayout;
    @NonNull
    public final MarqueeTextView tagMarqueeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final RelativeLayout homeProductLayout;
    @NonNull
    public final TextView remainLabel;
    @NonNull
    public final TextView plusButton;
    @NonNull
    public final View plusView;
    @NonNull
    public final Space spaceView;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final SeekBar progressSeekBar;
    @NonNull
    public final TextView progressSeekBarText;
    @NonNull
    public final TextView systemTimeText;
    @NonNull
    public final TextView systemTimePlusPeriodText;
    @NonNull
    public final TextView systemTimePlusPeriodPulsText;
    @NonNull
    public final GradationScrollView scrollView;
    @NonNull
    public final TextView xiangshangText;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView xishangjiaxiGuideText;
    @NonNull
    public final TextView xiwaiText;
    
    /**
     * Null until setProduct is called; executeBindings then falls back to zero and null values for
     * every field read from it.
     */
    @Nullable
    private FinancingProjectModel product;
    /**
     * Created on the first binding pass with a non-null product and then reused; each pass points
     * it at the current product through withProduct.
     */
    private TagDetailClickListener tagDetailListener;
    /**
     * Bit 0x1 marks a product change and bit 0x2 a full invalidation, and executeBindings sets
     * higher bits to record which branch each conditional took. The -1 start is replaced by 2 when
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    
    static {
        sIncludes = null;
        
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_product_relative, 47);
        sViewsWithIds.put(R.id.product_detail_headview, 42);
        sViewsWithIds.put(R.id.project_jiantou, 37);
        sViewsWithIds.put(R.id.project_detial_space, 34);
        sViewsWithIds.put(R.id.product_detail_rel1, 27);
        sViewsWithIds.put(R.id.product_detail_rel1_view, 32);
        sViewsWithIds.put(R.id.system_time, 28);
        sViewsWithIds.put(R.id.fujiayifang_rel, 39);
        sViewsWithIds.put(R.id.product_xishangjiaxi_view, 35);
        sViewsWithIds.put(R.id.xishangjiaxiguishuoming, 40);
        sViewsWithIds.put(R.id.center_view, 38);
        sViewsWithIds.put(R.id.system_time_plus_period, 29);
        sViewsWithIds.put(R.id.product_detail_lin1, 46);
        sViewsWithIds.put(R.id.product_plus, 43);
        sViewsWithIds.put(R.id.product_detail_huikuan, 33);
        sViewsWithIds.put(R.id.settleInterestOffsetText, 31);
        sViewsWithIds.put(R.id.system_time_plus_period_puls, 30);
        sViewsWithIds.put(R.id.product_detail_finishAmount, 49);
        sViewsWithIds.put(R.id.product_detail_minAmount, 48);
        sViewsWithIds.put(R.id.product_detail_period, 50);
        sViewsWithIds.put(R.id.product_detail_level, 25);
        sViewsWithIds.put(R.id.product_detail_level_view, 26);
        sViewsWithIds.put(R.id.project_seekbar, 45);
        sViewsWithIds.put(R.id.project_seekbar_text, 44);
        sViewsWithIds.put(R.id.xiwai_text, 36);
        sViewsWithIds.put(R.id.xiangshang, 41);
    }
    
    public LayoutTopBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The 1 reserves one observed-field slot, which setProduct uses as slot 0 through
        // updateRegistration.
        super(bindingComponent, view, 1);
        // Fills a 51-slot array, indices 0 to 50, with the root's views; each field below casts
        // one slot, so a slot's view type must match the layout or the cast throws.
        Object[] bindings = mapBindings(bindingComponent, view, 51, sIncludes, sViewsWithIds);
        annualizedRatePlusText = ((TextView)bindings[18]);
        // Views found through a binding tag have that tag cleared once mapped, while views found
        // by id through sViewsWithIds keep their tags.
        annualizedRatePlusText.setTag(null);
        rateLayout = ((RelativeLayout)bindings[17]);
        rateLayout.setTag(null);
        centerView = ((View)bindings[38]);
        fujiayifangLayout = ((RelativeLayout)bindings[39]);
        homeProductLayout = ((RelativeLayout)bindings[47]);
        progressLabel = ((TextView)bindings[10]);
        progressLabel.setTag(null);
        lastInvestUserText = ((TextView)bindings[11]);
        lastInvestUserText.setTag(null);
        progressUnitLabel = ((TextView)bindings[12]);
        progressUnitLabel.setTag(null);
        soldLabel = ((TextView)bindings[21]);
        soldLabel.setTag(null);
        minAmountText = ((TextView)bindings[22]);
        minAmountText.setTag(null);
        collectAmountText = ((TextView)bindings[23]);
        collectAmountText.setTag(null);
        remainAmountText = ((TextView)bindings[24]);
        remainAmountText.setTag(null);
        rewardTagText = ((TextView)bindings[5]);
        rewardTagText.setTag(null);
        tagDetailText = ((TextView)bindings[6]);
        tagDetailText.setTag(null);
        mostInvestUserText = ((TextView)bindings[9]);
        mostInvestUserText.setTag(null);
        annualizedRateText = ((TextView)bindings[14]);
        annualizedRateText.setTag(null);
        amountUnitLabel = ((TextView)bindings[16]);
        amountUnitLabel.setTag(null);
        periodUnitLabel = ((TextView)bindings[20]);
        periodUnitLabel.setTag(null);
        finishAmountLabel = ((TextView)bindings[49]);
        headerLayout = ((RelativeLayout)bindings[42]);
        huikuanText = ((TextView)bindings[33]);
        repayModeText = ((TextView)bindings[7]);
        repayModeText.setTag(null);
        levelLayout = ((LinearLayout)bindings[25]);
        levelView = ((View)bindings[26]);
        linLayout1 = ((LinearLayout)bindings[46]);
        minAmountLabel = ((TextView)bindings[48]);
        periodLabel = ((TextView)bindings[50]);
        periodText = ((TextView)bindings[19]);
        periodText.setTag(null);
        detailRel1Layout = ((RelativeLayout)bindings[27]);
        detailRel1View = ((View)bindings[32]);
        rewardTitleText = ((TextView)bindings[3]);
        rewardTitleText.setTag(null);
        rewardTagLayout = ((RelativeLayout)bindings[1]);
        rewardTagLayout.setTag(null);
        tagMarqueeText = ((MarqueeTextView)bindings[2]);
        tagMarqueeText.setTag(null);
        statusText = ((TextView)bindings[15]);
        statusText.setTag(null);
        remainLabel = ((TextView)bindings[13]);
        remainLabel.setTag(null);
        plusButton = ((TextView)bindings[43]);
        plusView = ((View)bindings[35]);
        spaceView = ((Space)bindings[34]);
        arrowImage = ((ImageView)bindings[37]);
        progressSeekBar = ((SeekBar)bindings[45]);
        progressSeekBarText = ((TextView)bindings[44]);
        settleInterestText = ((TextView)bindings[31]);
        systemTimeText = ((TextView)bindings[28]);
        systemTimePlusPeriodText = ((TextView)bindings[29]);
        systemTimePlusPeriodPulsText = ((TextView)bindings[30]);
        carryInterestText = ((TextView)bindings[4]);
        carryInterestText.setTag(null);
        // Slot 0 is the root view passed in, so the layout's root must be a GradationScrollView.
        scrollView = ((GradationScrollView)bindings[0]);
        scrollView.setTag(null);
        xiangshangText = ((TextView)bindings[41]);
        bottomLayout = ((RelativeLayout)bindings[8]);
        bottomLayout.setTag(null);
        xishangjiaxiGuideText = ((TextView)bindings[40]);
        xiwaiText = ((TextView)bindings[36]);
        
        // Records this binding on the root view so the binding can be found again from that view.
        setRootTag(view);
        // Makes the first executeBindings pass write every bound view, even before any product is
        // set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 44:
                setProduct((FinancingProjectModel) variable);
                return true;
            default:
                return false;
        }
    }
    
    public void setProduct(@Nullable FinancingProjectModel Product) {
        // Moves the observer in slot 0 from the old model to the new one so later notifications
        // reach onFieldChange; passing null only removes the observer.
        updateRegistration(0, Product);
        this.product = Product;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a pass survives to the next one.
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Nullable
    public FinancingProjectModel getProduct() {
        return this.product;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProductChanged((FinancingProjectModel) object, fieldId);
        }
        return false;
    }
    
    private boolean onProductChanged(FinancingProjectModel Product, int fieldId) {
        // fieldId 0 is the whole-object notification; a change to a single property, with any
        // other id, returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen together under the lock, so flags set by another
        // thread during this pass are kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // These defaults apply when product is null: numbers stay 0 and strings stay null, so a
        // null product is treated as productType 0, the repay case.
        double product_collectAmount = 0.0D;
        int product_minAmount = 0;
        String annualizedRateStr = null;
        double product_finishAmount = 0.0D;
        int product_productType = 0;
        String product_repayModeDesc = null;
        String lastInvestUserString = null;
        TagDetailClickListener tagDetailClickListener = null;
        double product_annualizedRatePlus = 0.0D;
        int product_period = 0;
        String product_name = null;
        Boolean product_showReward = null;
        String product_tagDetail = null;
        String product_tagName = null;
        String product_repayModeTitle = null;
        FinancingProjectModel product = this.product;
        String annualizedRatePlusStr = null;
        int product_carryInterestOffset = 0;
        String mostInvestUserString = null;
        int rateLayoutVisibility;
        int showRewardVisibility;
        int notRepayVisibility;
        String periodStr;
        int repayInvisibleVisibility;
        int repayVisibility;
        String remainAmountStr;
        String rewardTagDetail;
        String statusStr;
        String carryInterestDate;
        int tagNameVisibility;
        boolean isDemandProduct;
        int notRepayInvisibleVisibility;
        String minAmountStr;
        String collectAmountStr;
        int tagDetailVisibility;
        
        if ((dirtyFlags & 0x3L) != 0) {
            if (product != null) {
                product_collectAmount = product.getCollectAmount();
                product_minAmount = product.getMinAmount();
                annualizedRateStr = product.getAnnualizedRatesStr();
                product_finishAmount = product.getFinishAmount();
                product_productType = product.getProductType();
                product_repayModeDesc = product.getRepayModeDesc();
                lastInvestUserString = product.getLastInvestUserString();
                TagDetailClickListener listener;
                // One listener object is kept across passes instead of a new one for each product.
                if (tagDetailListener == null) {
                    listener = new TagDetailClickListener();
                    tagDetailListener = listener;
                } else {
                    listener = tagDetailListener;
                }
                // product is non-null on this path, so withProduct returns the cached listener
                // itself rather than null.
                tagDetailClickListener = listener.withProduct(product);
                product_annualizedRatePlus = product.getAnnualizedRatePlus();
                product_period = product.getPeriod();
                product_name = product.getName();
                product_showReward = product.getShowReward();
                product_tagDetail = product.getTagDetail();
                product_tagName = product.getTagName();
                product_repayModeTitle = product.getRepayModeTitle();
                annualizedRatePlusStr = product.getAnnualizedRatesPlusStr();
                product_carryInterestOffset = product.getCarryInterestOffset();
                mostInvestUserString = product.getMostInvestUserString();
            }
            
            collectAmountStr = StringUtils.formatAmount(product_collectAmount);
            minAmountStr = StringUtils.formatAmount(product_minAmount);
            // Example: a collectAmount of 10000 and a finishAmount of 2500 give a remainAmount of
            // 7500, which is formatted below for remainAmountText.
            double remainAmount = product_collectAmount - product_finishAmount;
            
            // Type 0 counts as repay and type 1 as sell-all; any other type is neither, so it
            // shows the non-repay views with the second status literal.
            boolean productIsRepay = product_productType == 0;
            boolean productIsSellAll = product_productType == 1;
            boolean hasAnnualizedRatePlus = product_annualizedRatePlus > 0.0D;
            periodStr = StringUtils.concat(product_period);
            // safeUnbox turns a null Boolean into false, so a missing flag hides bottomLayout.
            boolean showReward = DynamicUtil.safeUnbox(product_showReward);
            rewardTagDetail = StringUtils.concat(product_tagDetail, ":");
            boolean productRewardTagDetailIsNotEmpty = StringUtils.isNotEmpty(product_tagDetail);
            boolean productRewardTagNameIsNotEmpty = StringUtils.isNotEmpty(product_tagName);
            // With a null product the offset passed here is 0.
            carryInterestDate = StringUtils.getDateOffset(product_carryInterestOffset);
            
            // Record which branch each conditional expression took.
            if ((dirtyFlags & 0x3L) != 0) {
                if (productIsRepay) {
                    dirtyFlags |= 0x80L | 0x200L | 0x2000L | 0x8000L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L | 0x1000L | 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (productIsSellAll) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showReward) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (productRewardTagDetailIsNotEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (productRewardTagNameIsNotEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            
            // A null name counts as not matching, so the product takes the computed-date path.
            if (product_name != null) {
                isDemandProduct = product_name.contains("\u60e0\u6d3b\u5b9d");
            } else {
                isDemandProduct = false;
            }
            // Bit 0x4 marks the non-matching case, and the date computation below tests it, so
            // this block must run before that computation.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isDemandProduct) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            
            remainAmountStr = StringUtils.formatAmount(remainAmount);
            // INVISIBLE keeps the view's space, GONE does not. The repay views and the non-repay
            // views are mutually exclusive, so exactly one set is shown.
            repayInvisibleVisibility = productIsRepay ? View.VISIBLE : View.INVISIBLE;
            repayVisibility = productIsRepay ? View.VISIBLE : View.GONE;
            notRepayVisibility = productIsRepay ? View.GONE : View.VISIBLE;
            notRepayInvisibleVisibility = productIsRepay ? View.INVISIBLE : View.VISIBLE;
            statusStr = productIsSellAll ? "\u5df2\u552e\u7f44" : "\u5df2\u8fd8\u6b3e";
            // Example: a repay product with annualizedRatePlus 0.5 passes true and true; a plus of
            // 0, or any non-repay type, makes the rate layout INVISIBLE, which keeps its space.
            boolean showRateLayout = StringUtils.allTrue(hasAnnualizedRatePlus, productIsRepay);
            tagDetailVisibility = productRewardTagDetailIsNotEmpty ? View.VISIBLE : View.GONE;
            tagNameVisibility = productRewardTagNameIsNotEmpty ? View.VISIBLE : View.GONE;
            rateLayoutVisibility = showRateLayout ? View.VISIBLE : View.INVISIBLE;
            showRewardVisibility = showReward ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= showRateLayout ? 0x80000L : 0x40000L;
            }
        } else {
            // These placeholders are never applied to a view, because the writes below also
            // require bit 0x1 or 0x2.
            rateLayoutVisibility = 0;
            showRewardVisibility = 0;
            notRepayVisibility = 0;
            periodStr = null;
            repayInvisibleVisibility = 0;
            repayVisibility = 0;
            remainAmountStr = null;
            rewardTagDetail = null;
            statusStr = null;
            carryInterestDate = null;
            tagNameVisibility = 0;
            isDemandProduct = false;
            notRepayInvisibleVisibility = 0;
            minAmountStr = null;
            collectAmountStr = null;
            tagDetailVisibility = 0;
        }
        
        // Example: a carryInterestOffset of 1 and a period of 30 call getDateOffset with 1 + 30 -
        // 1 = 30; a matching name leaves bit 0x4 clear, so no call is made.
        String date = (dirtyFlags & 0x4L) != 0
                ? StringUtils.getDateOffset(product_carryInterestOffset + product_period - 1) : null;
        // A matching name replaces the date with a fixed literal, and with no pending change the
        // date is cleared to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (isDemandProduct) {
                date = "\u968f\u65f6\u63d0\u73b0";
            }
        } else {
            date = null;
        }
        
        // Every view write sits under this one 0x3 test, so each pass that writes anything
        // rewrites all the bound views together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(annualizedRatePlusText, annualizedRatePlusStr);
            rateLayout.setVisibility(rateLayoutVisibility);
            progressLabel.setVisibility(repayVisibility);
            TextViewBindingAdapter.setText(lastInvestUserText, lastInvestUserString);
            lastInvestUserText.setVisibility(notRepayVisibility);
            progressUnitLabel.setVisibility(repayVisibility);
            soldLabel.setVisibility(repayVisibility);
            TextViewBindingAdapter.setText(minAmountText, minAmountStr);
            TextViewBindingAdapter.setText(collectAmountText, collectAmountStr);
            TextViewBindingAdapter.setText(remainAmountText, remainAmountStr);
            // rewardTagText gets the date chosen above, and tagDetailText gets the repay-mode
            // title.
            TextViewBindingAdapter.setText(rewardTagText, date);
            TextViewBindingAdapter.setText(tagDetailText, product_repayModeTitle);
            TextViewBindingAdapter.setText(mostInvestUserText, mostInvestUserString);
            mostInvestUserText.setVisibility(notRepayVisibility);
            TextViewBindingAdapter.setText(annualizedRateText, annualizedRateStr);
            annualizedRateText.setVisibility(repayInvisibleVisibility);
            amountUnitLabel.setVisibility(repayVisibility);
            periodUnitLabel.setVisibility(repayVisibility);
            TextViewBindingAdapter.setText(repayModeText, product_repayModeDesc);
            TextViewBindingAdapter.setText(periodText, periodStr);
            periodText.setVisibility(repayInvisibleVisibility);
            TextViewBindingAdapter.setText(rewardTitleText, product_tagName);
            rewardTitleText.setVisibility(tagNameVisibility);
            // When product is null the listener stays null, which clears any click handler left
            // from an earlier product.
            rewardTagLayout.setOnClickListener(tagDetailClickListener);
            rewardTagLayout.setVisibility(tagDetailVisibility);
            TextViewBindingAdapter.setText(tagMarqueeText, rewardTagDetail);
            tagMarqueeText.setVisibility(tagDetailVisibility);
            TextViewBindingAdapter.setText(statusText, statusStr);
            statusText.setVisibility(notRepayInvisibleVisibility);
            remainLabel.setVisibility(repayVisibility);
            TextViewBindingAdapter.setText(carryInterestText, carryInterestDate);
            bottomLayout.setVisibility(showRewardVisibility);
        }
    }
    
    @NonNull
    public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate returns the binding for R.layout.layout_top, and the cast
        // depends on that layout's binding being this class.
        return (LayoutTopBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_top, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the root through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.layout_top, null, false), bindingComponent);
    }
    
    @NonNull
    public static LayoutTopBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutTopBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a root from any other layout fails here
        // with a RuntimeException that shows the tag it found.
        if (!("layout/layout_top_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTopBinding(bindingComponent, view);
    }
    
    /**
     * Click handler for rewardTagLayout that forwards each click to the product given in the most
     * recent withProduct call.
     */
    public static class TagDetailClickListener implements View.OnClickListener {
        private FinancingProjectModel product;
        
        public TagDetailClickListener withProduct(FinancingProjectModel product) {
            this.product = product;
            // Returning null for a null product lets the caller clear the click handler instead of
            // installing one.
            return (product == null) ? null : this;
        }
        
        @Override
        public void onClick(View view) {
            product.onTagDetailClick(view);
        }
    }
}
