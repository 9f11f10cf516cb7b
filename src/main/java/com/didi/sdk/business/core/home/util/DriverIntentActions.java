/*
 * Collects the string keys and action names put on driver intents. By extending the order,
 * order-change and flag constant interfaces, it also makes every constant of those three types
 * reachable through this one name.
 */
package com.didi.sdk.business.core.home.util;

public interface DriverIntentActions extends
        OrderActions,
        OrderChangeActions,
        FlagConstants {
    // driver intent params
    String newOrderParamsNeededParam = "new_order_params_needed";
    String receiveMsgDataByPushParam = "parameter_receive_msg_data_by_push";
    String orderChangeOidParam = "parameter_order_change_oid";
    String orderChangeStatusParam = "parameter_order_change_status";
    String orderStateLoadingBundleParam = "parameter_order_state_loading_bundle";
    String statusChangedBundleParam = "parameter_status_changed_bundle";

    String orderPassengerId = "order_passenger_id";
    String orderBillKeyExtra = "extra_data_order_bill_key";

    /**
     * Both action names use a dotted form, unlike the snake_case parameter keys above.
     */
    String goToServiceAction = "driver.intent.action.go.to.service";
    String goToDetailAction = "driver.intent.action.go.to.detail";
}
