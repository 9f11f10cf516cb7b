/*
 * Factory contract that turns a SecurityCallEntity into an ICallIngInterface.
 */
package com.didi.sdk.business.core.smartcall.api.hundredeightslvmrghc

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

interface ICreateSmartCallView {

    fun createSmartCallView(securityCallEntity: SecurityCallEntity): ICallIngInterface
}
