/*
 * Holds only the UnionPay order info, read from the prepay reply and handed to the channel's
 * doPay.
 */
package com.kf.universal.pay.sdk.method.model;

/**
 * The pay server's answer to a prepay: what the chosen channel pays with.
 */
public class PrepayInfo {
    public UnionPayParams unionPayParams;

    public static class UnionPayParams {
        public String orderInfo;
    }
}
