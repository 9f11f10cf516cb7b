/*
 * Single-callback contract; implementers define what openNotification does.
 */
package com.didi.sdk.business.core.smartcall.api.hundredeightslvmrghc

interface IOpenNotification {
    fun openNotification()
}
