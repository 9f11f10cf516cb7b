/*
 * The static callback is taken and cleared when the control answers, so each one set is used at
 * most once. The page finishes whether or not one was set.
 */
package com.kf.universal.pay.sdk.method.unionpay;

import android.app.Activity;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

/**
 * A see-through page that hands the order info of its intent to the UnionPay payment control and
 * passes the control's answer ("success", "cancel" or "fail") to the callback, then closes.
 */
public class UnionPayTransparentActivity extends Activity {

    /**
     * Shared by every instance; a later setCallBack replaces one not yet used.
     */
    private static IUPPayCallBack sCallBack;

    public static void setCallBack(IUPPayCallBack callBack) {
        sCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UPPayAssistEx.startPay(this, getIntent().getStringExtra("orderInfo"), result -> {
            IUPPayCallBack callBack = sCallBack;
            sCallBack = null;
            if (callBack != null) {
                callBack.onResult(result);
            }
            finish();
        });
    }
}
