// Stand-in for the UnionPay payment control (outside code). Paying is billing with a bank, which
// can't be had: each payment is answered "cancel" (unpaid), or "fail" for no order info, unless a
// test's own call to setPayResult gives the answer of the next payment.
package com.unionpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Every startPay clears the preset answer under the class lock, even one that fails on empty order
 * info, and the answer is always posted to the main looper.
 */
public final class UPPayAssistEx {

    public interface ResultListener {
        void onResult(String payResult);
    }

    private static String nextResult;

    private UPPayAssistEx() {
    }

    public static synchronized void setPayResult(String payResult) {
        nextResult = payResult;
    }

    /** Answers on the main thread: "success", "cancel" or "fail". */
    public static void startPay(Context context, String orderInfo, ResultListener listener) {
        String result;
        synchronized (UPPayAssistEx.class) {
            result = TextUtils.isEmpty(orderInfo) ? "fail" : nextResult == null ? "cancel" : nextResult;
            nextResult = null;
        }
        Log.i("UPPayAssistEx", "pay " + orderInfo + ": " + result);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }
}
