/*
 * Defines the action names for order status updates, safety tips and dialogs, end of charge, trip
 * cancellation and order loading. DriverIntentActions inherits them. Most values are snake_case
 * and prefixed with "action_".
 */
package com.didi.sdk.business.core.home.util;

/**
 * 订单相关的Action
 *
 */
public interface OrderActions {
    //update order status
    String orderStatusErrorAction = "action_order_status_error";
    String orderGrabSuccessAction = "action_order_grab_success";
    String orderStatusDeleteAction = "action_order_status_delete";
    String orderStatusPreChangedAction = "action_order_status_pre_changed";
    String orderStatusChangedAction = "action_order_status_changed";
    String orderFinishSuccessAction = "action_order_finish_success";

    String showOrderSafetyTipsAction = "action_show_order_safety_tips";
    String showOrderSafetyDialogAction = "action_show_order_safety_dialog";
    String endChargeSuccessAction = "action_end_charge_success";
    /**
     * Uses a dotted form, unlike the other actions.
     */
    String getDayInfoAction = "action.get.dayinfo";
    String cancelTripAction = "action_cancel_trip";
    String hiddenOrderSafetyDialogAction = "action_hidden_order_safety_dialog";

    String orderStateLoadingAction = "action_order_state_loading";
    /**
     * Holds a key for the current order id, not an action.
     */
    String currentOid = "current_oid";
    String walkOrderModifyByServiceAction = "action_walk_order_modify_by_service";

}
