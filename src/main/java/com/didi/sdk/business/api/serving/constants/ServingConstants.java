/*
 * String keys for serving-order events (ActionKeys) and their parameters (ParamKeys). They are
 * nested as interfaces, so each one is implicitly public static final and is referenced as
 * ServingConstants.Keys.ActionKeys.NAME.
 */
package com.didi.sdk.business.api.serving.constants;

public interface ServingConstants {
    /**
     * Holds no constants of its own, only the two nested key groups.
     */
    interface Keys {
        /**
         * Each value is the constant's name in lowercase except ACTION_GET_PAYMENT, whose value
         * stays uppercase, so match values exactly.
         */
        interface ActionKeys {

            /**
             * 服务单状态变化推送
             */
            String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";

            /**
             * 司机取消服务单推送
             */
            String ACTION_ORDER_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";

            /**
             * 乘客取消服务单返回
             */
            String ACTION_ORDER_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger" ;

            /**
             * 获取支付信息
             */
            String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";

            /**
             * 服务单状态异常
             */
            String ACTION_ORDER_STATUS_ERROR = "action_order_status_error";

            /**
             * 服务单已完成
             */
            String ACTION_ORDER_FINISH_SUCCESS = "action_order_finish_success";

            /**
             * 服务单页面已退出
             */
            String ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished";
        }

        /**
         * The key strings follow no single pattern: most start with params_ or order_, but there
         * are also o_state, im_product_id and the camelCase isOrderPreFinished. Use the constants
         * rather than retyping the strings.
         */
        interface ParamKeys {

            /**
             * 服务单ID
             */
            String PARAMS_OID = "params_oid";


            /**
             * 服务单状态
             */
            String O_STATE = "o_state";


            /**
             * 服务单综合数据
             */
            String PARAMS_DATA = "params_data";


            /**
             * 行程ID
             */
            String PARAMS_TRAVEL_ID = "params_travel_id";

            /**
             * 支付状态
             */
            String PARAMS_PAY_STATUS = "params_pay_status";

            /**
             * 是否已完成
             */
            String IS_ORDER_PRE_FINISHED = "isOrderPreFinished";

            /**
             * 乘客id
             */
            String ORDER_PASSENGER_ID = "order_passenger_id";

            /**
             * 产品id
             */
            String IM_PRODUCT_ID= "im_product_id";

            /**
             * 业务线id
             */
            String ORDER_BUSINESS_ID = "order_business_id";
        }
    }
}
