/*
 * One shared holder that startPayActivity fills, the cashier reads and writes order fields into,
 * and finishPay clears; volatile makes each set visible across threads.
 */
package com.kf.universal.base.track;

import com.kf.universal.open.param.UniversalPayParams;

/**
 * The params of the payment in progress, which the cashier sets; null when none is.
 */
public class ParamsHolder {

    public static final ParamsHolder params = new ParamsHolder();

    private volatile UniversalPayParams payParams;

    public UniversalPayParams getParams() {
        return payParams;
    }

    public void setParams(UniversalPayParams payParams) {
        this.payParams = payParams;
    }
}
