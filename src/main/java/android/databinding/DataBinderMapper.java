/*
 * Translates between the tags data binding puts on layout roots, layout resource ids and the
 * binding classes for those layouts. getLayoutId turns a root tag such as "layout/assets_item_0"
 * into R.layout.assets_item. getDataBinder(component, view, id) turns that id into a binding
 * through the class's static bind, which checks the tag again. The array overload and
 * convertBrIdToString return null for every input, so only single-root layouts without BR names
 * are supported.
 */
package android.databinding;

import android.view.View;

import com.torlelia.licai.R;
import com.torlelia.licai.binding.*;

/**
 * Maps each binding layout of the app to its binding class, as DataBindingUtil looks them up.
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 16;

    /**
     * Compares the id against each layout in turn and returns on the first match. Class names do
     * not always follow layout names (finaning_block gives FinancingBlockBinding,
     * item_list_financial gives FinancingItemBinding), so any new pair must be added here by hand.
     * An id not in the list, including the 0 that getLayoutId returns for an unknown tag, gives
     * null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.block_home) return BlockHomeBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.custom_simple_item) return CustomSimpleItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.finaning_block) return FinancingBlockBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_list_financial) return FinancingItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.financing_more_activity) return FinancingMoreActivityBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.foot_view_recycle) return FootViewRecycleBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.forget_pwd_layout) return ForgetPwdLayoutBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_other) return FragmentOtherBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.home_product_detail) return HomeProductDetailBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.home_target_list) return HomeTargetListBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_bid_group) return ItemBidGroupBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_bottom) return LayoutBottomBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.layout_top) return LayoutTopBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.new_investor_layout) return NewInvestorLayoutBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_list_news) return NewsItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.item_home_project) return ProjectItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.custom_popuoview_risk_reminder) return RiskReminderPopupBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.risk_type_view) return RiskTypeViewBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.security_center_activity) return SecurityCenterActivityBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_treasure) return TreasureFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.assets_item) return AssetsItemBinding.bind(view, bindingComponent);
        return null;
    }

    /** No binding layout has a merge root, so none binds to several root views. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag returns 0 before the switch, because switching on a null String throws
     * NullPointerException. Each case is "layout/" plus the layout file name plus "_0". Any other
     * tag returns 0, which getDataBinder then maps to null; for example "layout/assets_item_1"
     * gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/block_home_0": return R.layout.block_home;
            case "layout/custom_simple_item_0": return R.layout.custom_simple_item;
            case "layout/finaning_block_0": return R.layout.finaning_block;
            case "layout/item_list_financial_0": return R.layout.item_list_financial;
            case "layout/financing_more_activity_0": return R.layout.financing_more_activity;
            case "layout/foot_view_recycle_0": return R.layout.foot_view_recycle;
            case "layout/forget_pwd_layout_0": return R.layout.forget_pwd_layout;
            case "layout/fragment_other_0": return R.layout.fragment_other;
            case "layout/home_product_detail_0": return R.layout.home_product_detail;
            case "layout/home_target_list_0": return R.layout.home_target_list;
            case "layout/item_bid_group_0": return R.layout.item_bid_group;
            case "layout/layout_bottom_0": return R.layout.layout_bottom;
            case "layout/layout_top_0": return R.layout.layout_top;
            case "layout/new_investor_layout_0": return R.layout.new_investor_layout;
            case "layout/item_list_news_0": return R.layout.item_list_news;
            case "layout/item_home_project_0": return R.layout.item_home_project;
            case "layout/custom_popuoview_risk_reminder_0": return R.layout.custom_popuoview_risk_reminder;
            case "layout/risk_type_view_0": return R.layout.risk_type_view;
            case "layout/security_center_activity_0": return R.layout.security_center_activity;
            case "layout/fragment_treasure_0": return R.layout.fragment_treasure;
            case "layout/assets_item_0": return R.layout.assets_item;
            default: return 0;
        }
    }

    /** The app has no BR class: each binding numbers its own variables, so no id has one name. */
    String convertBrIdToString(int id) {
        return null;
    }
}
