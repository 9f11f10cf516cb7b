/*
 * Told by UniversalPayAPI.finishPay, at most once per payment.
 */
package com.kf.universal.open.callback;

/**
 * The outcome of one visit to the cashier.
 */
public interface PayResultCallback {
    void onPaySuccess();

    void onPayFailure();
}
