/*
 * String constants for the event ids and parameter keys given to Analytics.trackEvent and passed
 * on to OmegaSDK; changing a value changes the id or key that is reported.
 */
package com.kf.universal.base.track;

public class AnalyticsKeys {
    /**
     * Event ids. A constant's name does not always show its prefix: PAY_WAY_SW is
     * kf_bubble_payWay_sw while PAY_WAY_CK is kf_pay_payWay_ck, so check the value before reusing
     * one.
     */
    public static class EventNames {

        /**
         * Every id in this class ends in _sw or _ck except PAY_DEFAULT_CHANNEL.
         */
        public static final String PAY_WAY_SW = "kf_bubble_payWay_sw";

        public static final String PAY_WAY_ITEM_CK = "kf_bubble_payWay_item_ck";

        public static final String PAY_WAY_CK = "kf_pay_payWay_ck";

        public static final String PAY_WAY_OK_CK = "kf_bubble_payWay_ok_ck";

        public static final String PAY_BILL_SW = "kf_pay_bill_sw";

        public static final String PAY_PAGE_BILL_CK = "kf_pay_page_bill_ck";

        public static final String PAY_PAGE_BILL_REFUND_CK = "kf_pay_page_bill_refund_ck";

        public static final String PAY_PAYIT_SUCCESS_SW = "kf_pay_payIt_success_sw";

        public static final String PAY_PAYIT_CK = "kf_pay_payIt_ck";

        public static final String PAY_FEEWARNING_CK = "kf_pay_feewarning_ck";

        public static final String PAY_FEEWARNING_SW = "kf_pay_feewarning_sw";

        public static final String PAY_ECONOMIC_CARD_BUTTON_CK = "kf_pay_economic_card_button_ck";

        public static final String PAY_ECONOMIC_CARD_SW = "kf_pay_economic_card_sw";

        /**
         * The prepay ids all share the kf_bubble_prePay_ prefix, unlike the pay-way ids above,
         * which mix kf_bubble_ and kf_pay_.
         */
        public static final String PRE_PAY_SW = "kf_bubble_prePay_sw";

        public static final String PRE_PAY_ITEM_CK = "kf_bubble_prePay_item_ck";

        public static final String PRE_PAY_OK_CK = "kf_bubble_prePay_ok_ck";

        public static final String PRE_PAY_MONTH_PAY_SW = "kf_bubble_prePay_monthPay_sw";

        public static final String PRE_PAY_AGREE_CK = "kf_bubble_prePay_agree_ck";

        /**
         * The end-price ids use kf_end_price_ and come in _sw and _ck pairs, as do the questions
         * ids below.
         */
        public static final String END_PRICE_EXPLAIN_SW = "kf_end_price_explain_sw";

        public static final String END_PRICE_EXPLAIN_CK = "kf_end_price_explain_ck";

        public static final String PAY_DEFAULT_CHANNEL = "kf_pay_default_channel";

        public static final String END_PRICE_QUESTIONS_SW = "kf_end_price_questions_sw";

        public static final String END_PRICE_QUESTIONS_CK = "kf_end_price_questions_ck";

        public static final String PAY_GOODS_TAG_SW = "kf_pay_goods_tag_sw";

        public static final String PAY_GOODS_ICON_CK = "kf_pay_goods_icon_ck";

        /**
         * These four ids start with fin_pay_xzyf_cashier_ instead of kf_.
         */
        public static final String FIN_PAY_XZYF_CASHIER_SW = "fin_pay_xzyf_cashier_sw";
        public static final String FIN_PAY_XZYF_CASHIER_CONTRACT_CK = "fin_pay_xzyf_cashier_contract_ck";
        public static final String FIN_PAY_XZYF_CASHIER_POLICY_SELECTBOX_CK = "fin_pay_xzyf_cashier_policy_selectbox_ck";
        public static final String FIN_PAY_XZYF_CASHIER_CONTRACT_SW = "fin_pay_xzyf_cashier_contract_sw";
    }

    /**
     * Keys for the args map passed to trackEvent.
     */
    public static class ParamKeys {
        /**
         * The first five keys match the literal keys Analytics.trackEvent writes itself, and its
         * entries overwrite any caller value under those keys whenever pay params are present.
         */
        public static final String BUSINESS_ID = "business_id";
        public static final String ORDER_ID = "order_id";
        public static final String ORDER_STATUS = "order_status";
        public static final String CARLEVEL = "carlevel";
        public static final String SOURCE = "source";
        /**
         * The remaining keys are only names; Analytics adds no value for them, so callers put
         * their entries into args themselves.
         */
        public static final String PAY_TYPE = "pay_type";
        public static final String PAY_CHANNEL = "pay_channel";
        public static final String TYPE = "type";
        public static final String FEE_TIP_TYPE="fee_tip_type";
        public static final String STATUS="status";
        public static final String SCENE="scene";
        public static final String CASH_SHOW_STATUS="cash_show_status";
        public static final String SKU_TYPE="sku_type";
        public static final String SKU_ID="sku_id";
        public static final String REALNAME_STATUS="realname_status";
        public static final String REALNAME_NAME="realname_name";
        public static final String PAY_MODEL="pay_model";
        public static final String DEFAULT_CHECKBOX="default_checkbox";

        public static final String IS_FULL_SCREEN = "is_full_screen";

        /** 合同名称 */
        public static final String CONTRACT_NAME = "contract_name";

        /** 账单状态 */
        public static final String BILL_STATUS = "bill_status";

        /** 授权状态 */
        public static final String AUTHORIZATION_STATUS = "authorization_status";

        /** 标题 */
        public static final String TITLE = "title";

        /** 详情id */
        public static final String DETAIL_ID = "detail_id";
    }
}
