/*
 * Callback contract that hands back a UnionPay result as a string, which may be null.
 */
package com.kf.universal.pay.sdk.method.unionpay

interface IUPPayCallBack {
    fun onResult(result: String?)
}
