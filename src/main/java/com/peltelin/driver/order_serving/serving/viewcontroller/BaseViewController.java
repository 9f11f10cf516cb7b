/*
 * Base for the serving page's controllers. onCreate keeps the root view and the page, then looks
 * the order up in the serving store by the id in the fragment's arguments. It hands the order to
 * restoreOrderInfo and registers for fee pushes, and onDestroy unregisters. While registered, each
 * fee for the page's order is written into the fee TextView. onCreate must run before any fee
 * arrives, because onFeeChanged uses the root view that it saves.
 */
package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.serving.OrderServingService;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.hundredeightfyofl.ChargeFeeInfo;
import com.peltelin.driver.order_serving.hundredeightfyofl.ChargeFeeNotifier;
import com.peltelin.driver.order_serving.serving.IOrderServingView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/**
 * What every order-serving view controller does: takes the page's order from the serving store
 * (by the order id in its fragment's arguments) and shows the order's real-time fee while it is
 * created.
 */
public abstract class BaseViewController implements IViewController, ChargeFeeNotifier.Listener {

    public static final String KEY_ORDER_ID = "order_id";

    protected final Context mContext;
    protected final Fragment mFragment;
    protected View mRootView;
    protected IOrderServingView mViewUI;
    protected NOrderInfo mOrderInfo;

    public BaseViewController(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    @Override
    public void onCreate(View rootView, IOrderServingView viewUI) {
        mRootView = rootView;
        mViewUI = viewUI;
        Bundle arguments = mFragment.getArguments();
        // With no arguments bundle the lookup is made with a null id.
        Object order = OrderServingService.getInstance().getOrderStore()
                .getOrder(arguments == null ? null : arguments.getString(KEY_ORDER_ID));
        // Anything that is not an NOrderInfo, including no order at all, becomes null, and fee
        // pushes are then ignored.
        restoreOrderInfo(order instanceof NOrderInfo ? (NOrderInfo) order : null, arguments);
        ChargeFeeNotifier.addListener(this);
    }

    /**
     * The arguments bundle is what arrives here as the saved state; a subclass that overrides this
     * must still set mOrderInfo, or fee updates stop.
     */
    protected void restoreOrderInfo(NOrderInfo orderInfo, Bundle savedInstanceState) {
        mOrderInfo = orderInfo;
    }

    @Override
    public void onFeeChanged(ChargeFeeInfo info) {
        // Fees of other orders are dropped by comparing the pushed id with the page's order id.
        if (mOrderInfo != null && info.getOrderId().equals(mOrderInfo.mOrderId)) {
            TextView fee = mRootView.findViewById(R.id.hh_serving_fee);
            // The numeric fee, not the pushed text, is formatted into the string resource.
            fee.setText(mContext.getString(R.string.hh_serving_fee, info.getFee()));
        }
    }

    @Override
    public void onDestroy() {
        ChargeFeeNotifier.removeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Never consumes a key, leaving it to the default handling.
        return false;
    }
}
