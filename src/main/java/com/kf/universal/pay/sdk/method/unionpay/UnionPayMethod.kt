/*
 * Pays through UnionPay by handing a result callback to UnionPayTransparentActivity and then
 * starting that activity with the order info as the "orderInfo" extra. The callback turns the
 * returned result string into calls on mCallBack, the listener inherited from PayMethod.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class UnionPayMethod<T : PrepayInfo>(context: Context) : PayMethod(context) {

    override fun doPay(payParam: PrepayInfo) {
        UnionPayTransparentActivity.setCallBack(upCallback)
        // Null when unionPayParams is absent, and the extra is then stored as null.
        val orderInfo = payParam.unionPayParams?.orderInfo
        val intent = Intent(this.mContext, UnionPayTransparentActivity::class.java)
        intent.putExtra("orderInfo", orderInfo)
        this.mContext.startActivity(intent)
    }

    /**
     * Like checkPaySupport below, this accepts any input without inspecting it.
     */
    override fun <E> checkDataValid(t: E): Boolean {
        return true
    }

    override fun getRequestCodeForSign(): Int {
        return 0
    }

    override fun <E> checkPaySupport(t: E): Boolean {
        return true
    }

    override fun getChannelID(): Int {
        return 209
    }

    private val upCallback = object : IUPPayCallBack {
        override fun onResult(resultCode: String?) {
            // Exact, case-sensitive match: "success" reports success, "cancel" fails with code 1,
            // and any other value, including null, fails with code 5, each with an empty message.
            when (resultCode) {
                "success" -> {
                    mCallBack?.onSuccess()
                }
                "cancel" -> {
                    mCallBack?.onFailure(
                        1,
                        ""
                    )
                }
                else -> {
                    mCallBack?.onFailure(
                        5,
                        ""
                    )
                }
            }
        }
    }
}
