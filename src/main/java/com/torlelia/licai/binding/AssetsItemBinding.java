/*
 * Data-binding class for one assets_item card. Each setter stores its value, ORs its dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and refreshes
 * only the views whose inputs changed. The item is also observed in registration slot 0, so a
 * whole-object change notification from it marks it dirty like setItem does. Five reusable
 * ItemClickListeners are created once and pointed at the current item on each bind.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.model.TreasureItemBean;
import com.torlelia.licai.model.UserAssetsModel;
import com.torlelia.licai.util.StringUtils;

/**
 * Binds one account card of assets_item: the account's name and total, the member label, the eye
 * icon that masks amounts, and the card's actions, which call the item's click handlers.
 */
public class AssetsItemBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no includes and no id-only views; mapBindings finds
     * every view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView labelText;
    @NonNull
    public final ImageView accountShow;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final LinearLayout actionLayout;
    @NonNull
    private final TextView withdrawText;
    @NonNull
    private final TextView rechargeText;
    @NonNull
    private final TextView buyText;
    /**
     * Bit 0x1 item, 0x2 label, 0x4 hideAmounts, 0x8 visible, 0x10 full refresh.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private String label;
    private boolean hideAmounts;
    @Nullable
    private TreasureItemBean item;
    private boolean visible;
    /**
     * Index i is the action code that ItemClickListener.onClick switches on: 0 card, 1 open
     * account, 2 withdraw, 3 recharge, 4 buy.
     */
    private final ItemClickListener[] clickListeners = new ItemClickListener[5];

    public AssetsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot: the item, registered as local field 0 in setItem.
        super(bindingComponent, root, 1);
        // 10 is the number of tagged views, filling bindings[0] to bindings[9] in the same order
        // as the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.accountShow = (ImageView) bindings[3];
        this.accountShow.setTag(null);
        this.amountText = (TextView) bindings[4];
        this.amountText.setTag(null);
        this.hintText = (TextView) bindings[5];
        this.hintText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[6];
        this.actionLayout.setTag(null);
        this.withdrawText = (TextView) bindings[7];
        this.withdrawText.setTag(null);
        this.rechargeText = (TextView) bindings[8];
        this.rechargeText.setTag(null);
        this.buyText = (TextView) bindings[9];
        this.buyText.setTag(null);
        // Created once, so later rebinds only swap the item inside each listener and allocate
        // nothing.
        for (int i = 0; i < clickListeners.length; i++) {
            clickListeners[i] = new ItemClickListener(i);
        }
        // setRootTag stores this binding on the root view so DataBindingUtil can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x10, and every mask in executeBindings includes 0x10, so the
            // next pass refreshes every view.
            dirtyFlags = 0x10L;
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
        // Returns false for every id, because variables are set only through the typed setters.
        return false;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setHideAmounts(boolean hideAmounts) {
        this.hideAmounts = hideAmounts;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setItem(@Nullable TreasureItemBean item) {
        // Registered before the field is assigned, which moves the observer from the old item to
        // the new one; a null item just drops the observer.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notification (field 0) of the item refreshes the card.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the bits under the lock, so a setter called during the bind sets bits
        // for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TreasureItemBean item = this.item;
        boolean hideAmounts = this.hideAmounts;
        // 0x12 is the label bit 0x2 or full refresh 0x10.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, label);
        }
        // 0x14 is the hideAmounts bit 0x4 or full refresh 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            Drawable eye = getDrawableFromResource(this.accountShow, hideAmounts ? R.drawable.account_id_gone : R.drawable.account_id_show);
            ImageViewBindingAdapter.setImageDrawable(this.accountShow, eye);
        }
        // 0x1d is item 0x1, hideAmounts 0x4, visible 0x8 and full refresh 0x10, leaving out label
        // 0x2. For example, setVisible(true) alone sets 0x8, and only this block runs.
        if ((dirtyFlags & 0x1dL) != 0) {
            String name = null;
            String amount = null;
            CharSequence withdraw = null;
            String recharge = null;
            String hint = null;
            boolean actions = false;
            if (item != null) {
                name = item.getName();
                UserAssetsModel assets = item.getUserAssetsModel();
                // Masked amounts show "*.**". Otherwise formatMoney receives null when the item
                // has no assets model.
                amount = hideAmounts ? "*.**" : StringUtils.formatMoney(assets != null ? assets.getTotalAsset() : null);
                withdraw = hideAmounts ? item.getHideMoney() : item.getWithdrawAbleMoney();
                recharge = item.getRechargeText();
                hint = item.getPoorBhint();
                // The ordinary account always has its wallet actions; the depository account only
                // when the feature is open and the account exists.
                actions = item.getType() == 2 || item.getType() == 3 && visible && item.isHasHistory();
            }
            // With a null item every text is set to null and the actions stay hidden.
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.amountText, amount);
            TextViewBindingAdapter.setText(this.withdrawText, withdraw);
            TextViewBindingAdapter.setText(this.rechargeText, recharge);
            TextViewBindingAdapter.setText(this.hintText, hint);
            // The action row and the hint are exclusive. Because && binds tighter than ||, type 2
            // alone shows the actions, while a type 3 item that is visible but has no history
            // (isHasHistory false) shows the hint instead.
            this.actionLayout.setVisibility(actions ? View.VISIBLE : View.GONE);
            this.hintText.setVisibility(actions ? View.GONE : View.VISIBLE);
            // For a null item, withItem returns null, so each setOnClickListener removes the
            // handler.
            this.rootLayout.setOnClickListener(clickListeners[0].withItem(item));
            this.hintText.setOnClickListener(clickListeners[1].withItem(item));
            this.withdrawText.setOnClickListener(clickListeners[2].withItem(item));
            this.rechargeText.setOnClickListener(clickListeners[3].withItem(item));
            this.buyText.setOnClickListener(clickListeners[4].withItem(item));
        }
    }

    @NonNull
    public static AssetsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssetsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.assets_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AssetsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AssetsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag belongs to another layout throws instead of being cast into the
        // wrong views.
        if (!"layout/assets_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AssetsItemBinding(bindingComponent, view);
    }

    // forwards a click to one of the item's handlers: card, open account, withdraw, recharge, buy
    public static class ItemClickListener implements View.OnClickListener {
        private final int action;
        private TreasureItemBean item;

        ItemClickListener(int action) {
            this.action = action;
        }

        /**
         * Returns null for a null item, so setOnClickListener then removes the handler.
         */
        public ItemClickListener withItem(TreasureItemBean item) {
            // The shared instance keeps the item even when it returns null. Since withItem runs on
            // every bind, onClick always uses the latest item.
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            switch (action) {
                case 0:
                    item.onItemClick(view);
                    break;
                case 1:
                    item.onOpenAccountClick(view);
                    break;
                case 2:
                    item.onWithdrawClick(view);
                    break;
                case 3:
                    item.onRechargeClick(view);
                    break;
                // The default branch handles action 4, and any other code falls here too.
                default:
                    item.onBuyFinancingClick(view);
                    break;
            }
        }
    }
}
