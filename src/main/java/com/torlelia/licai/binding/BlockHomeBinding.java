/*
 * Binds the block_home layout's views to home-screen models and visibility flags, pushing values
 * into those views only when something has changed. Each setter stores its value, sets a bit in
 * mDirtyFlags, notifies listeners and asks for a rebind. executeBindings then takes and clears
 * those bits under the object lock and updates only the views whose bits were set.
 * setFinancingProject, setOperationDate and setNotice register their objects as observed at local
 * ids 0, 1 and 2, so a whole-object change notification re-marks that object's bit through
 * onFieldChange. Instances come from the static inflate and bind factories, and bind checks the
 * root view's tag before the constructor maps the views.
 */
package com.torlelia.licai.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torlelia.licai.customview.MarqueeTextView;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.model.NoticeModel;
import com.torlelia.licai.model.OperationDateModel;
import com.torlelia.licai.model.UserProfitModel;
import com.paradoxie.autoscrolltextview.VerticalTextview;

/**
 * The constructor passes 4 as the count of observable slots, which matches local ids 0 to 3 in
 * onFieldChange.
 */
public class BlockHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private boolean profitVisible;
    @Nullable
    private boolean tipVisible;
    @Nullable
    private FinancingProjectModel financingProject;
    @Nullable
    private boolean plusVisible;
    @Nullable
    private OperationDateModel operationDate;
    @Nullable
    private int pageIndex;
    @Nullable
    private boolean minBuyVisible;
    @Nullable
    private int pageCount;
    @Nullable
    private NoticeModel notice;
    @Nullable
    private UserProfitModel userProfit;
    @Nullable
    private boolean touziVisible;
    @Nullable
    private boolean newsVisible;
    /**
     * Bitmask of pending work, always read and written under synchronized(this). The bits are 0x1
     * financingProject, 0x2 operationDate, 0x4 notice, 0x8 userProfit, 0x10 profitVisible, 0x20
     * tipVisible, 0x40 plusVisible, 0x100 minBuyVisible, 0x400 touziVisible, 0x800 newsVisible,
     * and 0x1000 for a full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Public view references are exposed so callers can reach the views directly. Each one is
     * filled from a fixed slot of the mapBindings array in the constructor.
     */
    @NonNull
    public final ConvenientBanner convenientBanner;
    @NonNull
    public final RelativeLayout financeMoreLayout;
    @NonNull
    public final RelativeLayout helpFeedbackLayout;
    @NonNull
    public final ImageView helpFeedbackIcon;
    @NonNull
    public final LinearLayout minBuyLayout;
    @NonNull
    public final ImageView noticeIcon;
    @NonNull
    public final TextView productName;
    @NonNull
    public final RelativeLayout headView;
    @NonNull
    public final TextView annualizedRate;
    @NonNull
    public final LinearLayout rateLayout;
    @NonNull
    public final TextView minBuyText;
    @NonNull
    public final ImageView newsIcon;
    @NonNull
    public final RecyclerView newsRecyclerView;
    @NonNull
    public final ImageView newsArrowIcon;
    @NonNull
    public final TextView newsText;
    @NonNull
    public final RelativeLayout clickableLayout;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final ImageView pinxuanIcon;
    @NonNull
    public final RelativeLayout pinxuanLayout;
    @NonNull
    public final TextView pinxuanText;
    @NonNull
    public final RelativeLayout platformDataLayout;
    @NonNull
    public final TextView plusText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout safeLayout;
    @NonNull
    public final TextView touziText;
    @NonNull
    public final PullToRefreshScrollView scrollView;
    @NonNull
    public final RelativeLayout dongtaiLayout;
    @NonNull
    public final RelativeLayout introductionLayout;
    @NonNull
    public final ImageView introductionIcon;
    @NonNull
    public final VerticalTextview investorText;
    @NonNull
    public final ImageView inviteFriendIcon;
    @NonNull
    public final RelativeLayout inviteFriendLayout;
    /**
     * These views are kept private, so callers change them only through the bound variables and
     * executeBindings. topLayout is slot 0 of the mapped array.
     */
    @NonNull
    private final RelativeLayout topLayout;
    @NonNull
    private final TextView tipText;
    @NonNull
    private final RelativeLayout touziLayout;
    @NonNull
    private final ImageView newsBadge;
    @NonNull
    private final TextView profitText;
    @NonNull
    private final TextView plusPriceText;
    @NonNull
    private final TextView rateText;
    @NonNull
    public final TextView messageCount;
    @NonNull
    public final ImageView messageImage;
    @NonNull
    public final TextView platformData;
    @NonNull
    public final MarqueeTextView marqueeText;
    @NonNull
    public final RelativeLayout protectionLayout;
    @NonNull
    public final ImageView protectionIcon;
    @NonNull
    public final TextView investHintText;
    @NonNull
    public final TextView totalProfit;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final TextView userTotalProfit;
    @NonNull
    public final LinearLayout userTotalProfitLayout;
    @NonNull
    public final TextView yuqiNianhuaText;

    /**
     * mapBindings walks the root's view tree into a 51-element array. Slots 0 to 13 hold views
     * tagged for binding expressions, and slots 14 to 50 hold views located through sViewsWithIds.
     * Every cast below assumes the layout places a view of that exact type at that slot; a
     * mismatch throws ClassCastException here.
     */
    public BlockHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        Object[] objects = mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds);
        this.convenientBanner = (ConvenientBanner) objects[15];
        this.financeMoreLayout = (RelativeLayout) objects[24];
        this.helpFeedbackLayout = (RelativeLayout) objects[22];
        this.helpFeedbackIcon = (ImageView) objects[23];
        this.minBuyLayout = (LinearLayout) objects[6];
        // Each view in slots 0 to 13 has its tag cleared once mapped, so the binding tag that
        // mapBindings used to find it does not stay on the view.
        this.minBuyLayout.setTag(null);
        this.noticeIcon = (ImageView) objects[8];
        this.noticeIcon.setTag(null);
        this.productName = (TextView) objects[9];
        this.productName.setTag(null);
        this.headView = (RelativeLayout) objects[44];
        this.annualizedRate = (TextView) objects[11];
        this.annualizedRate.setTag(null);
        this.rateLayout = (LinearLayout) objects[26];
        this.minBuyText = (TextView) objects[28];
        this.newsIcon = (ImageView) objects[37];
        this.newsRecyclerView = (RecyclerView) objects[40];
        this.newsArrowIcon = (ImageView) objects[39];
        this.newsText = (TextView) objects[38];
        this.clickableLayout = (RelativeLayout) objects[13];
        this.clickableLayout.setTag(null);
        this.periodText = (TextView) objects[29];
        this.pinxuanIcon = (ImageView) objects[33];
        this.pinxuanLayout = (RelativeLayout) objects[32];
        this.pinxuanText = (TextView) objects[34];
        this.platformDataLayout = (RelativeLayout) objects[41];
        this.plusText = (TextView) objects[27];
        this.recyclerView = (RecyclerView) objects[35];
        this.safeLayout = (RelativeLayout) objects[43];
        this.touziText = (TextView) objects[30];
        this.scrollView = (PullToRefreshScrollView) objects[14];
        this.dongtaiLayout = (RelativeLayout) objects[36];
        this.introductionLayout = (RelativeLayout) objects[16];
        this.introductionIcon = (ImageView) objects[17];
        this.investorText = (VerticalTextview) objects[31];
        this.inviteFriendIcon = (ImageView) objects[21];
        this.inviteFriendLayout = (RelativeLayout) objects[20];
        this.topLayout = (RelativeLayout) objects[0];
        this.topLayout.setTag(null);
        this.tipText = (TextView) objects[1];
        this.tipText.setTag(null);
        this.touziLayout = (RelativeLayout) objects[12];
        this.touziLayout.setTag(null);
        this.newsBadge = (ImageView) objects[2];
        this.newsBadge.setTag(null);
        this.profitText = (TextView) objects[3];
        this.profitText.setTag(null);
        this.plusPriceText = (TextView) objects[4];
        this.plusPriceText.setTag(null);
        this.rateText = (TextView) objects[5];
        this.rateText.setTag(null);
        this.messageCount = (TextView) objects[50];
        this.messageImage = (ImageView) objects[49];
        this.platformData = (TextView) objects[42];
        this.marqueeText = (MarqueeTextView) objects[7];
        this.marqueeText.setTag(null);
        this.protectionLayout = (RelativeLayout) objects[18];
        this.protectionIcon = (ImageView) objects[19];
        this.investHintText = (TextView) objects[10];
        this.investHintText.setTag(null);
        this.totalProfit = (TextView) objects[48];
        this.userImage = (ImageView) objects[45];
        this.userTotalProfit = (TextView) objects[47];
        this.userTotalProfitLayout = (LinearLayout) objects[46];
        this.yuqiNianhuaText = (TextView) objects[25];
        // The root is tagged with this binding before invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true until executeBindings has taken and zeroed the flags.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setProfitVisible((boolean) variable);
        }
        else if (51 == variableId) {
            setTipVisible((boolean) variable);
        }
        else if (4 == variableId) {
            setFinancingProject((FinancingProjectModel) variable);
        }
        else if (27 == variableId) {
            setPlusVisible((boolean) variable);
        }
        else if (49 == variableId) {
            setOperationDate((OperationDateModel) variable);
        }
        else if (36 == variableId) {
            // setPageIndex and setPageCount only store their values. They set no dirty bit and
            // request no rebind, and executeBindings does not read either field.
            setPageIndex((int) variable);
        }
        else if (28 == variableId) {
            setMinBuyVisible((boolean) variable);
        }
        else if (67 == variableId) {
            setPageCount((int) variable);
        }
        else if (29 == variableId) {
            setNotice((NoticeModel) variable);
        }
        else if (55 == variableId) {
            setUserProfit((UserProfitModel) variable);
        }
        else if (30 == variableId) {
            setTouziVisible((boolean) variable);
        }
        else if (47 == variableId) {
            setNewsVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each visibility setter follows the same order: store the value, set its bit under the lock,
     * notify with the same id used in setVariable, then request a rebind. For example,
     * setProfitVisible(false) sets 0x10, and the next pass hides profitText with View.GONE.
     */
    public void setProfitVisible(boolean profitVisible) {
        this.profitVisible = profitVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public boolean getProfitVisible() {
        return this.profitVisible;
    }

    public void setTipVisible(boolean tipVisible) {
        this.tipVisible = tipVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getTipVisible() {
        return this.tipVisible;
    }

    public void setFinancingProject(@Nullable FinancingProjectModel financingProject) {
        // Registering under local id 0 routes change callbacks from this object to onFieldChange
        // with localFieldId 0, which maps back to dirty bit 0x1.
        updateRegistration(0, financingProject);
        this.financingProject = financingProject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public FinancingProjectModel getFinancingProject() {
        return this.financingProject;
    }

    public void setPlusVisible(boolean plusVisible) {
        this.plusVisible = plusVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public boolean getPlusVisible() {
        return this.plusVisible;
    }

    public void setOperationDate(@Nullable OperationDateModel operationDate) {
        // Registering under local id 1 ties operationDate's change callbacks to dirty bit 0x2.
        updateRegistration(1, operationDate);
        this.operationDate = operationDate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Nullable
    public OperationDateModel getOperationDate() {
        return this.operationDate;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    public int getPageIndex() {
        return this.pageIndex;
    }

    /**
     * This setter marks bit 0x100. The value it stores is applied inverted in executeBindings,
     * where true hides minBuyLayout.
     */
    public void setMinBuyVisible(boolean minBuyVisible) {
        this.minBuyVisible = minBuyVisible;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public boolean getMinBuyVisible() {
        return this.minBuyVisible;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    public int getPageCount() {
        return this.pageCount;
    }

    public void setNotice(@Nullable NoticeModel notice) {
        // Registering under local id 2 ties notice's change callbacks to dirty bit 0x4.
        updateRegistration(2, notice);
        this.notice = notice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public NoticeModel getNotice() {
        return this.notice;
    }

    /**
     * Only stores the value: there is no registration, no dirty bit and no rebind request, and
     * executeBindings reads no view data from userProfit.
     */
    public void setUserProfit(@Nullable UserProfitModel userProfit) {
        this.userProfit = userProfit;
    }
    @Nullable
    public UserProfitModel getUserProfit() {
        return this.userProfit;
    }

    public void setTouziVisible(boolean touziVisible) {
        this.touziVisible = touziVisible;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public boolean getTouziVisible() {
        return this.touziVisible;
    }

    public void setNewsVisible(boolean newsVisible) {
        this.newsVisible = newsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public boolean getNewsVisible() {
        return this.newsVisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFinancingProjectChanged((FinancingProjectModel) object, fieldId);
            case 1 :
                return onOperationDateChanged((OperationDateModel) object, fieldId);
            case 2 :
                return onNoticeChanged((NoticeModel) object, fieldId);
            case 3 :
                return onUserProfitChanged((UserProfitModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that all properties of the observed object changed
    private boolean onFinancingProjectChanged(FinancingProjectModel object, int fieldId) {
        // Only a whole-object notification marks the bit. A single-property notification carries a
        // nonzero fieldId, returns false and causes no rebind, because executeBindings has no
        // per-property bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOperationDateChanged(OperationDateModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoticeChanged(NoticeModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * This maps local id 3 to bit 0x8, and no setter in this class registers anything under that
     * id.
     */
    private boolean onUserProfitChanged(UserProfitModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean profitVisible = this.profitVisible;
        boolean tipVisible = this.tipVisible;
        FinancingProjectModel financingProject = this.financingProject;
        boolean plusVisible = this.plusVisible;
        OperationDateModel operationDate = this.operationDate;
        boolean minBuyVisible = this.minBuyVisible;
        NoticeModel notice = this.notice;
        boolean touziVisible = this.touziVisible;
        boolean newsVisible = this.newsVisible;

        // Every local defaults to 0, which equals View.VISIBLE, or to null text. A local is
        // written to a view only under the same mask that computed it, so the defaults reach a
        // view only when a model is null. For example, a null notice gives dayDiff 0, so
        // noticeIcon becomes GONE and the marquee text is cleared.
        int profitVisibleVisibility = 0;
        int tipVisibleVisibility = 0;
        java.lang.String financingProjectName = null;
        java.lang.String financingProjectAnnualizedRatesStr = null;
        int plusVisibilityVisibility = 0;
        java.lang.String investHintTextAndroidStringNewInvestTextStringXmlHomeInvestHintInvestHintTextStringXmlHomeCommonHind = null;
        boolean financingProjectIsNewInvestor = false;
        int minBuyLayoutVisibility = 0;
        boolean noticeDayDiffGt1 = false;
        int noticeIconVisibility = 0;
        java.lang.String noticeSummary = null;
        int touziVisibleVisibility = 0;
        android.text.Spannable operationDateOperationDateSpannable = null;
        int newsBadgeVisibility = 0;
        int noticeDayDiff = 0;



        // With a null financingProject, name and rate stay null and isNewInvestor stays false. The
        // common hint is then chosen, and both product text views are cleared.
        if ((dirtyFlags & 0x1001L) != 0) {


                if (financingProject != null) {
                    // read financingProject.name
                    financingProjectName = financingProject.getName();
                    // read financingProject.annualizedRatesStr
                    financingProjectAnnualizedRatesStr = financingProject.getAnnualizedRatesStr();
                    // read financingProject.newInvestor
                    financingProjectIsNewInvestor = financingProject.isNewInvestor();
                }


                if ((dirtyFlags & 0x1001L) != 0) {
                    if (financingProjectIsNewInvestor) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read financingProject.newInvestor ? @string/home_new_invest_hint : @string/home_common_hint
                investHintTextAndroidStringNewInvestTextStringXmlHomeInvestHintInvestHintTextStringXmlHomeCommonHind = ((financingProjectIsNewInvestor) ? (investHintText.getResources().getString(com.torlelia.licai.R.string.home_new_invest_hint)) : (investHintText.getResources().getString(com.torlelia.licai.R.string.home_common_hint)));
        }
        if ((dirtyFlags & 0x1010L) != 0) {



                // read profitVisible ? View.VISIBLE : View.GONE
                profitVisibleVisibility = ((profitVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Unlike most groups, profitText's visibility is applied right after it is computed
        // instead of in the batch below; the result is the same.
        if ((dirtyFlags & 0x1010L) != 0) {

            this.profitText.setVisibility(profitVisibleVisibility);
        }
        if ((dirtyFlags & 0x1020L) != 0) {



                // read tipVisible ? View.VISIBLE : View.GONE
                tipVisibleVisibility = ((tipVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x1040L) != 0) {



                // read plusVisible ? View.VISIBLE : View.GONE
                plusVisibilityVisibility = ((plusVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // A null operationDate leaves the spannable null, so rateText is cleared when this group
        // is applied.
        if ((dirtyFlags & 0x1002L) != 0) {



                if (operationDate != null) {
                    // read operationDate.operationDateSpannable
                    operationDateOperationDateSpannable = operationDate.getOperationDateSpannable();
                }
        }
        // The mapping is inverted: minBuyVisible true gives GONE and false gives VISIBLE. So
        // setMinBuyVisible(true) hides minBuyLayout.
        if ((dirtyFlags & 0x1100L) != 0) {



                // read minBuyVisible ? View.GONE : View.VISIBLE
                minBuyLayoutVisibility = ((minBuyVisible) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x1100L) != 0) {

            this.minBuyLayout.setVisibility(minBuyLayoutVisibility);
        }
        if ((dirtyFlags & 0x1004L) != 0) {



                if (notice != null) {
                    // read notice.dayDiff
                    noticeDayDiff = notice.getDayDiff();
                    // read notice.summary
                    noticeSummary = notice.getSummary();
                }


                // read notice.dayDiff > 1
                noticeDayDiffGt1 = (noticeDayDiff > 1);
                if ((dirtyFlags & 0x1004L) != 0) {
                    if (noticeDayDiffGt1) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read notice.dayDiff > 1 ? View.VISIBLE : View.GONE
                noticeIconVisibility = ((noticeDayDiffGt1) ? (View.VISIBLE) : (View.GONE));
        }
        // touziVisible true shows touziLayout; false gives View.GONE.
        if ((dirtyFlags & 0x1400L) != 0) {



                // read touziVisible ? View.VISIBLE : View.GONE
                touziVisibleVisibility = ((touziVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // newsVisible controls newsBadge: true shows the badge and false gives View.GONE.
        if ((dirtyFlags & 0x1800L) != 0) {



                // read newsVisible ? View.VISIBLE : View.GONE
                newsBadgeVisibility = ((newsVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x1004L) != 0) {

            // The icon and the marquee are updated together because both come from the same notice
            // snapshot.
            this.noticeIcon.setVisibility(noticeIconVisibility);
            TextViewBindingAdapter.setText(this.marqueeText, noticeSummary);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            TextViewBindingAdapter.setText(this.productName, financingProjectName);
            TextViewBindingAdapter.setText(this.annualizedRate, financingProjectAnnualizedRatesStr);
            TextViewBindingAdapter.setText(this.investHintText, investHintTextAndroidStringNewInvestTextStringXmlHomeInvestHintInvestHintTextStringXmlHomeCommonHind);
        }
        // This runs only when the full-rebind bit is set, which happens after invalidateAll. Any
        // click listener a caller attached to clickableLayout before that pass is replaced with
        // null.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.clickableLayout.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x1020L) != 0) {

            this.tipText.setVisibility(tipVisibleVisibility);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

            this.touziLayout.setVisibility(touziVisibleVisibility);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            this.newsBadge.setVisibility(newsBadgeVisibility);
        }
        if ((dirtyFlags & 0x1040L) != 0) {

            this.plusPriceText.setVisibility(plusVisibilityVisibility);
        }
        if ((dirtyFlags & 0x1002L) != 0) {

            // The Spannable is passed straight through to rateText, so spans built by the model
            // are kept rather than reduced to a plain string.
            TextViewBindingAdapter.setText(this.rateText, operationDateOperationDateSpannable);
        }
    }

    @NonNull
    public static BlockHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument inflate uses the default binding component. The result is attached to
        // root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BlockHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the view tree and the binding in one call, and the cast
        // relies on block_home resolving to this class.
        return (BlockHomeBinding)DataBindingUtil.inflate(inflater, com.torlelia.licai.R.layout.block_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BlockHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BlockHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned binding's root is detached and the caller must
        // add it to a container.
        return bind(inflater.inflate(com.torlelia.licai.R.layout.block_home, null, false), bindingComponent);
    }
    @NonNull
    public static BlockHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BlockHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind accepts only a root whose tag equals "layout/block_home_0". Any other view,
        // including the root of a different layout, throws before any casting happens.
        if (!"layout/block_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlockHomeBinding(bindingComponent, view);
    }
    static {
        // These slot numbers must match the indexes cast in the constructor. For example,
        // homepage_scrollview goes to slot 14, which the constructor reads as the
        // PullToRefreshScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torlelia.licai.R.id.homepage_scrollview, 14);
        sViewsWithIds.put(com.torlelia.licai.R.id.convenientBanner, 15);
        sViewsWithIds.put(com.torlelia.licai.R.id.introduction, 16);
        sViewsWithIds.put(com.torlelia.licai.R.id.introductionimg, 17);
        sViewsWithIds.put(com.torlelia.licai.R.id.protection, 18);
        sViewsWithIds.put(com.torlelia.licai.R.id.protectionimg, 19);
        sViewsWithIds.put(com.torlelia.licai.R.id.invitefri, 20);
        sViewsWithIds.put(com.torlelia.licai.R.id.invfriimg, 21);
        sViewsWithIds.put(com.torlelia.licai.R.id.helpfeedback, 22);
        sViewsWithIds.put(com.torlelia.licai.R.id.helpfeedbackimg, 23);
        sViewsWithIds.put(com.torlelia.licai.R.id.financal_more, 24);
        sViewsWithIds.put(com.torlelia.licai.R.id.yuqinianhua, 25);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_lilvlin, 26);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_plus, 27);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_minbuy, 28);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_period, 29);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_touzi, 30);
        sViewsWithIds.put(com.torlelia.licai.R.id.investor_text, 31);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_pinxuan_rel, 32);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_pinxuan, 33);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_pinxuan_text, 34);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_rec_view, 35);
        sViewsWithIds.put(com.torlelia.licai.R.id.huicaidongtai, 36);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_news, 37);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_news_text, 38);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_news_right_img, 39);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_news_rec_view, 40);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_platform_data_rel, 41);
        sViewsWithIds.put(com.torlelia.licai.R.id.platform_data, 42);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_safe_rel, 43);
        sViewsWithIds.put(com.torlelia.licai.R.id.home_head_view, 44);
        sViewsWithIds.put(com.torlelia.licai.R.id.user_image, 45);
        sViewsWithIds.put(com.torlelia.licai.R.id.user_total_profit_ll, 46);
        sViewsWithIds.put(com.torlelia.licai.R.id.user_total_profit, 47);
        sViewsWithIds.put(com.torlelia.licai.R.id.total_profit, 48);
        sViewsWithIds.put(com.torlelia.licai.R.id.message_image, 49);
        sViewsWithIds.put(com.torlelia.licai.R.id.message_count, 50);
    }
}
