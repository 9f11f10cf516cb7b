/*
 * Asks the server through one request method whether the grey style should be applied, and reports
 * the answer by calling one of two methods on the GreyStyleFlagRequest callback.
 */
package com.peltelin.driver.gray.net

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestClient
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didichuxing.foundation.rpc.annotation.ThreadType

class DriverGreyStyleFlagRequest : GreyStyleFlagRequest {
    override fun request(callback: GreyStyleFlagRequest.Callback) {
        val request = NetRequest.Builder()
            .url(RequestEnvService.getInstance().requestUrl)
            .method("getIndexGrayStyle")
            .tag(ThreadType.WORKER)
            .build()
        NetRequestClient.getInstance().send(request, object : NetRequestCallback<GrayStyleResponse> {
            override fun onReceiveResponse(s: String?, response: GrayStyleResponse?) {
                // Only an explicit true from isGrayStyle() applies the grey style; a null
                // response, null data or false all take the else branch.
                if (response?.data?.isGrayStyle() == true) {
                    callback.onNeedApplyGreyStyle()
                } else {
                    callback.onNoNeedApplyGreyStyle()
                }
            }

            // A request error is handled like a negative answer, so failures fall back to the
            // no-grey path.
            override fun onReceiveError(s: String?, baseNetResponse: BaseNetResponse?) {
                callback.onNoNeedApplyGreyStyle()
            }
        })
    }
}
