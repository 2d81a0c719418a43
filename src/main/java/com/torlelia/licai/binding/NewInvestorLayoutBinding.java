/*
 * Binds a FinancingProjectModel to the three value texts of new_investor_layout: the minimum
 * amount, the annualized rate and the period. The constructor maps seven views and invalidates.
 * Calling setProduct, or a whole-object change on the observed model, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then snapshots and clears the flags under a lock and writes
 * the three texts. The static inflate and bind methods all end in the constructor after a tag
 * check on the root view.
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
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.util.StringUtils;

public class NewInvestorLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slots 4 to 6 are found by id; slots 0 to 3 are the views whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  @NonNull
  public final TextView newbieTitleText;
  
  @NonNull
  public final TextView qitouText;
  
  @NonNull
  public final TextView targetRateText;
  

  @NonNull
  private final LinearLayout rootLayout;
  
  @NonNull
  private final TextView minAmountText;
  @NonNull
  public final TextView periodText;
  @NonNull
  public final TextView rateText;
  @Nullable
  private FinancingProjectModel product;
  /**
   * Bit 0x1 marks a product change and bit 0x2 a full invalidation; the constructor replaces the
   * -1 start with 2.
   */
  private long dirtyFlags = -1L;
  
  static {
      sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.newbie_title, 4);
    sViewsWithIds.put(R.id.target_lilv_hao, 5);
    sViewsWithIds.put(R.id.text_qitou, 6);
  }
  
  public NewInvestorLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    super(bindingComponent, view, 1);
      // Seven slots, 0 to 6, where slot 0 is the root LinearLayout and each cast below must match
      // the view in the layout.
      Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
    rootLayout = ((LinearLayout)bindings[0]);
    rootLayout.setTag(null);
    minAmountText = ((TextView)bindings[2]);
    minAmountText.setTag(null);
    newbieTitleText = ((TextView)bindings[4]);
    rateText = ((TextView)bindings[1]);
    rateText.setTag(null);
    targetRateText = ((TextView)bindings[5]);
    periodText = ((TextView)bindings[3]);
    periodText.setTag(null);
    qitouText = ((TextView)bindings[6]);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing, but 2 lies inside the 0x3 mask, so the next pass writes all
      // three texts.
      dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 46 matches the id that setProduct passes to notifyPropertyChanged; any other id returns
    // false.
    if (46 == variableId) {
      setProduct((FinancingProjectModel)variable);
      return true;
    }
    return false;
  }
  
  public void setProduct(@Nullable FinancingProjectModel Product) {
    // Moves the slot-0 observer to the new model, and passing null only removes it.
    updateRegistration(0, Product);
    product = Product;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  
  @Nullable
  public FinancingProjectModel getProduct() {
    return product;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0: 
      return onProductChanged((FinancingProjectModel)object, fieldId);
    }
    return false;
  }
  
  private boolean onProductChanged(FinancingProjectModel Product, int fieldId) {
    // Only the whole-object notification, fieldId 0, marks the binding dirty; any other property
    // id returns false.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  
  @Override
  protected void executeBindings() {
    // Starts as null so it stays null on a pass with no 0x3 bit, which then writes nothing anyway.
    String periodStr = null;
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    FinancingProjectModel product = this.product;
    String annualizedRatesStr;
    String minAmountStr;
    
    if ((0x3 & dirtyFlags) != 0L) {
      int product_minAmount;
      int product_period;
      // A null product gives an amount and period of 0, shown as "0" followed by each unit suffix,
      // and a null rate text.
      if (product != null)
      {
        product_minAmount = product.getMinAmount();
        annualizedRatesStr = product.getAnnualizedRatesStr();
        product_period = product.getPeriod();
      }
      else
      {
        annualizedRatesStr = null;
        product_minAmount = 0;
        product_period = 0;
      }
      String minAmountValue = String.valueOf(product_minAmount);
      String periodValue = String.valueOf(product_period);
      // Example: a minAmount of 100 becomes "100", which StringUtils.concat joins with the literal
      // suffix.
      minAmountStr = StringUtils.concat(minAmountValue, "\u5143");
      periodStr = StringUtils.concat(periodValue, "\u5929");
    }
    else
    {
      annualizedRatesStr = null;
      minAmountStr = null;
    }
    
    // The texts are written only when bit 0x1 or 0x2 was set in the snapshot.
    if ((dirtyFlags & 0x3) != 0L)
    {
      TextViewBindingAdapter.setText(minAmountText, minAmountStr);
      TextViewBindingAdapter.setText(rateText, annualizedRatesStr);
      TextViewBindingAdapter.setText(periodText, periodStr);
    }
  }
  
  @NonNull
  public static NewInvestorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static NewInvestorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
  {
      return (NewInvestorLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.new_investor_layout, root, attachToRoot, bindingComponent);
  }
  
  @NonNull
  public static NewInvestorLayoutBinding inflate(@NonNull LayoutInflater inflater)
  {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static NewInvestorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
  {
      // Inflates without a parent, then passes the root through bind's tag check.
      return bind(inflater.inflate(R.layout.new_investor_layout, null, false), bindingComponent);
  }
  
  @NonNull
  public static NewInvestorLayoutBinding bind(@NonNull View view)
  {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static NewInvestorLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
  {
    // Rejects any root whose tag is not this layout's binding tag, throwing a RuntimeException
    // that shows the tag it found.
    if (!("layout/new_investor_layout_0".equals(view.getTag()))) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new NewInvestorLayoutBinding(bindingComponent, view);
  }
}
