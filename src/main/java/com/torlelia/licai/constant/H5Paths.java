/*
 * Holds site-relative paths of the mobile web pages, grouped by area into static nested classes.
 * Each path begins with a slash and carries no scheme or host, so the full page address comes from
 * joining it to a base address. Every field except one is a compile-time constant, so callers copy
 * the value in and must be recompiled when it changes.
 */
package com.torlelia.licai.constant;

/**
 * Callers reach a path through the chain of nested classes, for example
 * H5Paths.BidPaths.BID_FORM_PATH.
 */
public class H5Paths {
    /**
     * The two registration paths sit in different trees: one under /mobile/agreement/ ending in
     * .html, the other under /h5/ ending in .html. Keep the leading slash when adding a path so it
     * matches its neighbours.
     */
    public static class RegistPaths {
        /**
         * 注册协议
         */
        public static final String REGIST_PATH = "/mobile/agreement/regist.html";
        /**
         * 风险接入
         */
        public static final String RISK_INTO_PATH = "/h5/risk_into.html";
    }

    /**
     * All discovery pages live in /mobile/discovery/ with the .html suffix. The risk assessment
     * and risk preference pages are separate from RegistPaths.RISK_INTO_PATH.
     */
    public static class DiscoveryPaths {
        /**
         * 活动中心-详情
         */
        public static final String ACTIVITY_CORE_PATH = "/mobile/discovery/activity_core.html";
        /**
         * 投资计算器
         */
        public static final String INVESTMENT_CALCULATOR_PATH = "/mobile/discovery/investment_calculator.html";
        /**
         * 平台资产说明
         */
        public static final String ASSETS_INSTRUCTION_PATH = "/mobile/discovery/assets_instruction.html";
        /**
         * 风险测评
         */
        public static final String RISK_ASSESSMENT_PATH = "/mobile/discovery/risk_assessment.html";
        /**
         * 支持银行
         */
        public static final String DEPSUPPORT_BANK_PATH = "/mobile/discovery/depsupport_bank.html";
        /**
         * 风险偏好
         */
        public static final String RISK_PREFERENCE_PATH = "/mobile/discovery/risk_preference.html";

    }

    /**
     * This group covers pages from several folders, not only my_financing. News, operating data
     * and security live under /mobile/info_disclosure/, member level under /mobile/member/, and
     * project rules under /mobile/financing_project/. It also nests AccountPaths and
     * FinancingPaths, so their full names run through MyFinancingPaths.
     */
    public static class MyFinancingPaths {

        /**
         * 我的优惠券 - 优惠券使用协议
         */
        public static final String COUPON_PATH = "/mobile/my_financing/coupon.html";
        /**
         * This path shares the /mobile/my_financing/ folder with COUPON_PATH. Total assets,
         * collect detail and account calendar sit one level deeper, under
         * /mobile/depository/my_financing/.
         */
        public static final String FUND_DETAIL_PATH = "/mobile/my_financing/fund_detail.html";
                /**
                 * 相关媒体
                 */
        public static final String NEWS_MEDIA_PATH = "/mobile/info_disclosure/info_news_media.html";
        /**
         * 平台资产接口
         */
        public static final String TOTAL_ASSETS_PATH = "/mobile/depository/my_financing/total_assets.html";
        public static final String COLLECT_DETAIL_PATH = "/mobile/depository/my_financing/collect_detail.html";
        /**
         * 运营数据
         */
        public static final String OPERATIONAL_DATA_PATH = "/mobile/info_disclosure/info_operational_data.html";
        /**
         * 安全保障
         */
        public static final String SECURITY_PATH = "/mobile/info_disclosure/info_security.html";
        /**
         * 账户日记
         */
        public static final String ACCOUNT_CALENDAR_PATH = "/mobile/depository/my_financing/account_calendar.html";
//        项目详情标题规则
        public static final String PROJECT_RULE_PATH = "/mobile/financing_project/project_detail_rule.html";
//        银行卡支持说明
        public static final String BANK_CARD_PATH = "/mobile/depository/my_financing/bank_card.html";
        /**
         * 会员等级
         */
        public static final String MEMBER_LEVEL_PATH = "/mobile/member/my_member_level.html";

        /**
         * Most account pages sit under /mobile/depository/account/. The award account and repay
         * pages live in the my_financing tree, and the recharge-withdraw page uses a camel-case
         * file name under /mobile/myaccount/. SUI_CUN_BAO_WITHDRAW_PATH ends in .htm, not .html,
         * so suffixes must be copied exactly.
         */
        public static class AccountPaths {
         /*
       有效卡信息
        */
            public static final String BIND_CARD_PATH = "/mobile/depository/account/bind_card.html";
            /**
             * 实名接口
             */
            public static final String IDENTITY_PATH = "/mobile/depository/account/identity.html";

            /**
             *   奖励账户
             */
            public static final String AWARD_ACCOUNT_PATH = "/mobile/depository/my_financing/award_account.html";
            /**
             *  充值接口
             */
            public static final String RECHARGE_PATH = "/mobile/depository/account/recharge.html";

            /**
             * 充值提现
             */
            public static final String RECHARGE_WITHDRAW_PATH = "/mobile/myaccount/rechargeAndWithdraw.html";

            /**
             * 提现接口
             */
            public static final String WITHDRAWAL_PATH = "/mobile/depository/account/withdrawal.html";

            /**
             * 提现表单
             */
            public static final String SUI_CUN_BAO_WITHDRAW_PATH = "/h5/sui_cun_bao_withdraw_form.htm";
            /*
            修改账户预留手机接口
             */
            public static final String MODIFY_MOBILE_PATH = "/mobile/depository/account/modify_dep_mobile.html";
            /**
             * 还款详情接口
             */
            public static final String REPAY_PATH = "/mobile/depository/my_financing/financing/repay.html";
            /**
             * 开通银信通
             */
            public static final String INVESTMENT_PATH = "/mobile/depository/account/investment.html";
            /**
             * 优惠券说明
             */
            public static final String COUPON_EXPLAIN_PATH  = "/mobile/my_financing/coupon_explain.html";

        }

        /**
         * BALANCE_LIST_PATH is an /h5/ page ending in .htm; the others are .html pages under
         * /mobile/depository/my_financing/financing/. MARK_DETAILS_PATH is not final, so it is
         * read at run time rather than inlined, and any code can reassign it.
         */
        public static class FinancingPaths {

            /**
             * 资产列表
             */
            public static final String BALANCE_LIST_PATH = "/h5/sui_cun_bao_balance_list.htm";
            /**
             * 出借记录
             */
            public static final String INVEST_RECORD_PATH = "/mobile/depository/my_financing/financing/invest_record.html";
            /**
             * 出借投资-定期详情Link
             */
            public static final String FIXED_INVESTMENT_PATH = "/mobile/depository/my_financing/financing/fixed_investment.html";
            /**
             *  标的详情
             */
            public static String MARK_DETAILS_PATH= "/mobile/depository/my_financing/financing/mark_details.html";

        }

    }

    /**
     * BID_BUY_PATH is an .html page in the depository tree, while BID_FORM_PATH is an /h5/ page
     * ending in .htm.
     */
    public static class BidPaths {
        /**
         * 投标
         */
        public static final String BID_BUY_PATH = "/mobile/depository/bid_buy/bid_buy.html";

        /**
         * 投标确认页
         */
        public static final String BID_FORM_PATH = "/h5/bid_form.htm";

    }
}
