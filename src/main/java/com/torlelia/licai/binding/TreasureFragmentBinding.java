/*
 * Connects the views of R.layout.fragment_treasure to a set of state values and refreshes them
 * lazily. Each tracked setter stores its value, ORs a bit into the shared dirtyFlags mask under
 * the object lock, and requests a rebind. executeBindings later takes and clears that mask and
 * touches only the views whose bits are set. The assets model is also observed, so changes it
 * reports come back through onFieldChange and mark bits the same way. Instances come from the
 * static inflate and bind factories, whose constructor maps the view tree into fields and calls
 * invalidateAll so that the first pass fills every bound view.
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
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.model.UserAssetsModel;
import com.torlelia.licai.util.StringUtils;

/**
 * Public final fields expose views for callers to use directly; the private view fields are
 * written only by executeBindings.
 */
public class TreasureFragmentBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includeLayouts = null;
    @NonNull
    public final LinearLayout accountBank;
    @NonNull
    public final LinearLayout accountCoupon;
    @NonNull
    public final LinearLayout accountCurrent;
    @NonNull
    public final RelativeLayout accountDetailRel;
    @NonNull
    public final ImageView accountDetailImage;
    @NonNull
    public final TextView accountDetailText;
    @NonNull
    public final LinearLayout accountItemTop;
    @NonNull
    public final Button accountLoginButton;
    @NonNull
    public final Button accountRegisterButton;
    @NonNull
    public final LinearLayout accountSafe;
    @NonNull
    public final ViewPager accountViewPager;
    @NonNull
    public final LinearLayout accountVip;
    @NonNull
    public final ImageView footTab1Icon;
    @NonNull
    public final RelativeLayout assetsDetailRel;
    @NonNull
    public final ImageView assetsDetailImage;
    @NonNull
    public final TextView assetsDetailText;
    @NonNull
    public final ImageView calendarImage;
    @NonNull
    public final TextView calendarText;
    @NonNull
    public final RelativeLayout investmentHistoryRel;
    @NonNull
    public final ImageView investmentHistoryImage;
    @NonNull
    public final TextView investmentHistoryText;
    @NonNull
    public final ImageView loginLogoImage;
    @NonNull
    public final TextView loginLogoText;
    @NonNull
    public final RelativeLayout mineLogined;
    @NonNull
    public final RelativeLayout toAccountCalendar;
    @NonNull
    public final RelativeLayout topClickable;
    @NonNull
    public final ScrollView treasureScrollView;
    @NonNull
    public final RelativeLayout viewPageRel;
    @NonNull
    private final RelativeLayout footTab0Root;
    @NonNull
    private final ImageView footTab0Icon;
    @NonNull
    private final ImageView footTab2Icon;
    @NonNull
    private final ImageView assetsHintImage;
    @NonNull
    private final TextView totalAssetText;
    @NonNull
    private final TextView assetsTitleText;
    @NonNull
    private final ImageView vipGradeImage;
    @NonNull
    private final LinearLayout loggedInLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 2048, a
     * bit that every rebind mask in executeBindings includes.
     */
    private long dirtyFlags = -1L;

    /**
     * Values stored by the setters; executeBindings copies the ones it uses into locals before
     * reading them.
     */
    private int tabIndex;
    private int pageIndex;
    private boolean loggedIn;
    private boolean accountVisible;
    private UserAssetsModel assets;
    private int userLevel;
    private String assetsTitle;
    private String vipCode;
    private boolean hideAssets;
    private boolean maskAmount;

    /**
     * The mask is replaced with 2048 rather than ORed. Every condition in executeBindings also
     * tests 2048, so the next pass recomputes all bound views. It is also the only bit that clears
     * topClickable's click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2048L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the span between construction and the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Bit 2 selects the footer tab icons, and setVariable maps the same id 10 to this setter. For
     * example, tabIndex 1 gives footTab1Icon assets_foot_select and the other two tabs
     * assets_foot; an index outside 0 to 2 leaves all three unselected.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public int getTabIndex() {
        return this.tabIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    /**
     * Bit 8 drives only loggedInLayout's visibility.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public void setAccountVisible(boolean accountVisible) {
        this.accountVisible = accountVisible;
    }

    public boolean isAccountVisible() {
        return this.accountVisible;
    }

    /**
     * updateRegistration runs first so that the new model is observed in local slot 0, the single
     * slot reserved by the constructor's super call, in place of the previous one. Bit 1 then
     * makes the next pass rebuild the total asset text.
     */
    public void setAssets(@Nullable UserAssetsModel assets) {
        updateRegistration(0, assets);
        this.assets = assets;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Nullable
    public UserAssetsModel getAssets() {
        return this.assets;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getUserLevel() {
        return this.userLevel;
    }

    /**
     * Bit 64 feeds assetsTitleText directly, and a null title is passed unchanged to
     * TextViewBindingAdapter.setText.
     */
    public void setAssetsTitle(@Nullable String assetsTitle) {
        this.assetsTitle = assetsTitle;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Nullable
    public String getAssetsTitle() {
        return this.assetsTitle;
    }

    /**
     * Bit 128 reruns the VIP badge cascade in executeBindings. Codes are compared with equals
     * against literals, so a null or unrecognised code ends at vip_grade_v1.
     */
    public void setVipCode(@Nullable String vipCode) {
        this.vipCode = vipCode;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Nullable
    public String getVipCode() {
        return this.vipCode;
    }

    /**
     * Bit 256 controls assetsHintImage, and the sense is direct: true makes the image VISIBLE,
     * false makes it GONE.
     */
    public void setHideAssets(boolean hideAssets) {
        this.hideAssets = hideAssets;
        synchronized (this) {
            dirtyFlags |= 256L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public boolean isHideAssets() {
        return this.hideAssets;
    }

    /**
     * Bit 512 belongs to the 3585 mask, so toggling it rewrites totalAssetText. When it is true
     * the text becomes the literal "*.**" and formatMoney is not called.
     */
    public void setMaskAmount(boolean maskAmount) {
        this.maskAmount = maskAmount;
        synchronized (this) {
            dirtyFlags |= 512L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public boolean isMaskAmount() {
        return this.maskAmount;
    }

    /**
     * The binding runtime calls this when an observed object reports a change. Slot 0, which holds
     * the assets model, is the only slot handled. Returning true marks the binding as needing a
     * rebind, and any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAssetsChanged((UserAssetsModel) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole model changed and sets the same bit as setAssets, while fieldId 70
     * sets bit 1024. Both bits lie in the 3585 mask, so either one refreshes only totalAssetText.
     * Any other field id is ignored and returns false.
     */
    private boolean onAssetsChanged(UserAssetsModel Assets, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 70) {
            // a single property of the model changed
            synchronized (this) {
                dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. Bits that setters add while this pass
        // runs therefore survive for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is read once into a local, so a setter running mid-pass cannot change a value
        // between its computation and its use.
        int tabIndex = this.tabIndex;
        boolean pageVipV3 = false;
        boolean loggedIn = this.loggedIn;
        UserAssetsModel assets = this.assets;
        String assetsTitle = this.assetsTitle;
        String vipCode = this.vipCode;
        boolean hideAssets = this.hideAssets;
        boolean maskAmount = this.maskAmount;
        Drawable footTab0Drawable = null;
        Drawable footTab1Drawable = null;
        Drawable footTab2Drawable = null;
        int loggedInLayoutVisibility = 0;
        boolean pageVipV2 = false;
        int assetsHintImageVisibility = 0;
        String formattedTotalAsset = null;
        String totalAssetTextAmount = null;
        Drawable vipGradeDrawable = null;
        // Low bits mark changed variables; higher bits record which side of each condition was taken.
        if ((dirtyFlags & 2050L) != 0) {
            // Exactly one of the three comparisons can be true, which picks the selected footer
            // icon.
            boolean pageTab0 = (tabIndex) == (0);
            boolean pageTab1 = (tabIndex) == (1);
            boolean pageTab2 = (tabIndex) == (2);
            if ((dirtyFlags & 2050L) != 0) {
                if (pageTab0) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }
            if ((dirtyFlags & 2050L) != 0) {
                if (pageTab1) {
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 16777216L;
                }
            }
            if ((dirtyFlags & 2050L) != 0) {
                if (pageTab2) {
                    dirtyFlags |= 2097152L;
                } else {
                    dirtyFlags |= 1048576L;
                }
            }
            footTab0Drawable = pageTab0 ? getDrawableFromResource(footTab0Icon, R.drawable.assets_foot_select) : getDrawableFromResource(footTab0Icon, R.drawable.assets_foot);
            footTab1Drawable = pageTab1 ? getDrawableFromResource(footTab1Icon, R.drawable.assets_foot_select) : getDrawableFromResource(footTab1Icon, R.drawable.assets_foot);
            footTab2Drawable = pageTab2 ? getDrawableFromResource(footTab2Icon, R.drawable.assets_foot_select) : getDrawableFromResource(footTab2Icon, R.drawable.assets_foot);
        }
        if ((dirtyFlags & 2056L) != 0) {
            if ((dirtyFlags & 2056L) != 0) {
                if (loggedIn) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }
            // Logging in hides loggedInLayout.
            loggedInLayoutVisibility = loggedIn ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 2176L) != 0) {
            // The badge is chosen by a cascade. V2 is tested here; V3 is tested only when bit
            // 268435456 records V2 as false; V4 is tested only when bit 16384 records V3 as false;
            // anything else falls to vip_grade_v1. For vipCode "V3": V2 is false and sets
            // 268435456, V3 is true and sets 32768, so the V4 block is skipped, the V3 block
            // assigns vip_grade_v3, and the later V2 block leaves it alone.
            pageVipV2 = ("V2").equals(vipCode);
            if ((dirtyFlags & 2176L) != 0) {
                if (pageVipV2) {
                    dirtyFlags |= 536870912L;
                } else {
                    dirtyFlags |= 268435456L;
                }
            }
        }
        if ((dirtyFlags & 2304L) != 0) {
            if ((dirtyFlags & 2304L) != 0) {
                if (hideAssets) {
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 4194304L;
                }
            }
            // The hint image is shown only while assets are hidden.
            assetsHintImageVisibility = hideAssets ? View.VISIBLE : View.GONE;
        }
        // Mask 3585 is 2048 + 1024 + 512 + 1, meaning a full rebind, an assets field change,
        // maskAmount, or setAssets. The side bit chosen here decides below whether formatMoney
        // runs at all.
        if ((dirtyFlags & 3585L) != 0) {
            if (maskAmount) {
                dirtyFlags |= 8192L;
            } else {
                dirtyFlags |= 4096L;
            }
        }
        if ((dirtyFlags & 4096L) != 0) {
            // Runs only when the amount is shown unmasked. A null model passes null through to
            // StringUtils.formatMoney.
            formattedTotalAsset = StringUtils.formatMoney(assets != null ? assets.getTotalAsset() : null);
        }
        if ((dirtyFlags & 268435456L) != 0) {
            pageVipV3 = ("V3").equals(vipCode);
            if ((dirtyFlags & 268435456L) != 0) {
                if (pageVipV3) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
        }
        if ((dirtyFlags & 3585L) != 0) {
            // When maskAmount is true the text is "*.**", and formattedTotalAsset is never
            // computed in that pass.
            totalAssetTextAmount = maskAmount ? "*.**" : formattedTotalAsset;
        }
        if ((dirtyFlags & 16384L) != 0) {
            boolean pageVipV4 = ("V4").equals(vipCode);
            if ((dirtyFlags & 16384L) != 0) {
                if (pageVipV4) {
                    dirtyFlags |= 134217728L;
                } else {
                    dirtyFlags |= 67108864L;
                }
            }
            // This is reached only when the code is neither V2 nor V3. "V4" gives vip_grade_v4,
            // while null or a value such as "V9" gives vip_grade_v1.
            vipGradeDrawable = pageVipV4 ? getDrawableFromResource(vipGradeImage, R.drawable.vip_grade_v4) : getDrawableFromResource(vipGradeImage, R.drawable.vip_grade_v1);
        }
        if ((dirtyFlags & 268435456L) != 0) {
            if (pageVipV3) {
                vipGradeDrawable = getDrawableFromResource(vipGradeImage, R.drawable.vip_grade_v3);
            }
        } else {
            vipGradeDrawable = null;
        }
        if ((dirtyFlags & 2176L) != 0) {
            if (pageVipV2) {
                vipGradeDrawable = getDrawableFromResource(vipGradeImage, R.drawable.vip_grade_v2);
            }
        } else {
            vipGradeDrawable = null;
        }
        // View writes come after every value is computed, and each write is guarded by the same
        // mask as the value it uses. A view whose bits are clean keeps its current state.
        if ((dirtyFlags & 2050L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(footTab1Icon, footTab1Drawable);
            ImageViewBindingAdapter.setImageDrawable(footTab0Icon, footTab0Drawable);
            ImageViewBindingAdapter.setImageDrawable(footTab2Icon, footTab2Drawable);
        }
        if ((dirtyFlags & 2304L) != 0) {
            this.assetsHintImage.setVisibility(assetsHintImageVisibility);
        }
        if ((dirtyFlags & 3585L) != 0) {
            TextViewBindingAdapter.setText(totalAssetText, totalAssetTextAmount);
        }
        if ((dirtyFlags & 2112L) != 0) {
            TextViewBindingAdapter.setText(assetsTitleText, assetsTitle);
        }
        if ((dirtyFlags & 2176L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(vipGradeImage, vipGradeDrawable);
        }
        if ((dirtyFlags & 2056L) != 0) {
            this.loggedInLayout.setVisibility(loggedInLayoutVisibility);
        }
        // Only a full invalidate reaches this, and it sets topClickable's listener to null.
        if ((dirtyFlags & 2048L) != 0) {
            this.topClickable.setOnClickListener(null);
        }
    }

    /**
     * Delegates using the app-wide default DataBindingComponent.
     */
    @NonNull
    public static TreasureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TreasureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding itself, so the result only
        // needs a cast to this class.
        return (TreasureFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_treasure, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TreasureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TreasureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then validates and binds the resulting root.
        return bind(inflater.inflate(R.layout.fragment_treasure, null, false), bindingComponent);
    }

    @NonNull
    public static TreasureFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TreasureFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the exact tag this binding expects. Any other view, including one
        // with a null tag, gets a RuntimeException instead of a binding.
        if (!"layout/fragment_treasure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TreasureFragmentBinding(bindingComponent, view);
    }

    /**
     * The 1 passed to super reserves one observable slot, used for the assets model. mapBindings
     * fills a 36-entry array; slots 10 to 35 are found through viewIdsMap, and slots 0 to 9, which
     * that map does not list, are located by their layout tags.
     */
    public TreasureFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 36, includeLayouts, viewIdsMap);
        this.accountBank = (LinearLayout) bindings[29];
        this.accountCoupon = (LinearLayout) bindings[28];
        this.accountCurrent = (LinearLayout) bindings[13];
        this.accountDetailRel = (RelativeLayout) bindings[22];
        this.accountDetailImage = (ImageView) bindings[23];
        this.accountDetailText = (TextView) bindings[24];
        this.accountItemTop = (LinearLayout) bindings[15];
        this.accountLoginButton = (Button) bindings[35];
        this.accountRegisterButton = (Button) bindings[34];
        this.accountSafe = (LinearLayout) bindings[30];
        this.accountViewPager = (ViewPager) bindings[12];
        this.accountVip = (LinearLayout) bindings[31];
        this.footTab1Icon = (ImageView) bindings[1];
        // Tags on bound views are cleared once the views are mapped, since the tags served only to
        // locate them.
        this.footTab1Icon.setTag(null);
        this.assetsDetailRel = (RelativeLayout) bindings[25];
        this.assetsDetailImage = (ImageView) bindings[26];
        this.assetsDetailText = (TextView) bindings[27];
        this.calendarImage = (ImageView) bindings[17];
        this.calendarText = (TextView) bindings[18];
        this.investmentHistoryRel = (RelativeLayout) bindings[19];
        this.investmentHistoryImage = (ImageView) bindings[20];
        this.investmentHistoryText = (TextView) bindings[21];
        this.loginLogoImage = (ImageView) bindings[32];
        this.loginLogoText = (TextView) bindings[33];
        this.footTab0Root = (RelativeLayout) bindings[0];
        this.footTab0Root.setTag(null);
        this.footTab0Icon = (ImageView) bindings[2];
        this.footTab0Icon.setTag(null);
        this.footTab2Icon = (ImageView) bindings[3];
        this.footTab2Icon.setTag(null);
        this.assetsHintImage = (ImageView) bindings[4];
        this.assetsHintImage.setTag(null);
        this.totalAssetText = (TextView) bindings[5];
        this.totalAssetText.setTag(null);
        this.assetsTitleText = (TextView) bindings[6];
        this.assetsTitleText.setTag(null);
        this.vipGradeImage = (ImageView) bindings[7];
        this.vipGradeImage.setTag(null);
        this.loggedInLayout = (LinearLayout) bindings[8];
        this.loggedInLayout.setTag(null);
        this.mineLogined = (RelativeLayout) bindings[14];
        this.toAccountCalendar = (RelativeLayout) bindings[16];
        this.topClickable = (RelativeLayout) bindings[9];
        this.topClickable.setTag(null);
        this.treasureScrollView = (ScrollView) bindings[10];
        this.viewPageRel = (RelativeLayout) bindings[11];
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Routes a variable id to its setter and reports whether the id belongs to this binding.
     * Casting a null Object to int or boolean unboxes it and throws NullPointerException; a value
     * of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setTabIndex((int) variable);
        } else if (36 == variableId) {
            setPageIndex((int) variable);
        } else if (15 == variableId) {
            setLoggedIn((boolean) variable);
        } else if (35 == variableId) {
            setAccountVisible((boolean) variable);
        } else if (75 == variableId) {
            setAssets((UserAssetsModel) variable);
        } else if (43 == variableId) {
            setUserLevel((int) variable);
        } else if (26 == variableId) {
            setAssetsTitle((String) variable);
        } else if (77 == variableId) {
            setVipCode((String) variable);
        } else if (34 == variableId) {
            setHideAssets((boolean) variable);
        } else if (6 == variableId) {
            setMaskAmount((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Maps untagged view ids to their slot in the mapBindings array, and must stay in step with
     * the constructor's casts. For example, R.id.account_login lands in slot 35 and is cast to
     * Button as accountLoginButton.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.treasure_scrollView, 10);
        viewIdsMap.put(R.id.view_page_rel, 11);
        viewIdsMap.put(R.id.account_view_pager, 12);
        viewIdsMap.put(R.id.account_current, 13);
        viewIdsMap.put(R.id.mine_logined, 14);
        viewIdsMap.put(R.id.account_item_top, 15);
        viewIdsMap.put(R.id.to_account_calendar, 16);
        viewIdsMap.put(R.id.calendar_image, 17);
        viewIdsMap.put(R.id.calendar_text, 18);
        viewIdsMap.put(R.id.investment_history, 19);
        viewIdsMap.put(R.id.investment_history_image, 20);
        viewIdsMap.put(R.id.investment_history_text, 21);
        viewIdsMap.put(R.id.account_detail, 22);
        viewIdsMap.put(R.id.account_detail_image, 23);
        viewIdsMap.put(R.id.account_detail_text, 24);
        viewIdsMap.put(R.id.assets_detail, 25);
        viewIdsMap.put(R.id.assets_detail_image, 26);
        viewIdsMap.put(R.id.assets_detail_text, 27);
        viewIdsMap.put(R.id.account_coupon, 28);
        viewIdsMap.put(R.id.account_bank, 29);
        viewIdsMap.put(R.id.account_safe, 30);
        viewIdsMap.put(R.id.account_vip, 31);
        viewIdsMap.put(R.id.login_logo, 32);
        viewIdsMap.put(R.id.login_logo_text, 33);
        viewIdsMap.put(R.id.account_register, 34);
        viewIdsMap.put(R.id.account_login, 35);
    }
}
