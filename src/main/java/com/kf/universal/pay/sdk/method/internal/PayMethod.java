/*
 * Subclasses pay through doPay and report through mCallBack, which setCallBack must fill before
 * doPay; the cashier sends getChannelID with the prepay request.
 */
package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

/**
 * A pay channel: pays a prepaid order and tells the callback how it ended.
 */
public abstract class PayMethod {

    protected final Context mContext;
    /**
     * Null until setCallBack; a later set replaces it.
     */
    protected PayCallBack mCallBack;

    public PayMethod(Context context) {
        mContext = context;
    }

    public void setCallBack(PayCallBack callBack) {
        mCallBack = callBack;
    }

    public abstract void doPay(PrepayInfo payParam);

    public abstract <E> boolean checkDataValid(E t);

    public abstract int getRequestCodeForSign();

    public abstract <E> boolean checkPaySupport(E t);

    public abstract int getChannelID();

    public interface PayCallBack {
        void onSuccess();

        /** code 1 is a cancel, 5 any other failure. */
        void onFailure(int code, String msg);
    }
}
