/*
 * Normal-mode controller that leaves all lifecycle work to BaseViewController and only adds log
 * lines; onCreate and onDestroy each call the superclass first and then log, while order-info
 * restore is passed straight through.
 */
package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.BusinessLogger;
import com.peltelin.driver.order_serving.serving.IOrderServingView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

public class NormalViewController extends BaseViewController {

    public NormalViewController(Context context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    public void onCreate(View rootView, IOrderServingView viewUI) {
        super.onCreate(rootView, viewUI);
        // Logged after the super call, so this line is written only if the superclass setup
        // returns without throwing.
        BusinessLogger.getInstance().log("NormalViewController onCreate");
    }

    @Override
    protected void restoreOrderInfo(NOrderInfo orderInfo, Bundle savedInstanceState) {
        super.restoreOrderInfo(orderInfo, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusinessLogger.getInstance().log("NormalViewController onDestroy");
    }
}
