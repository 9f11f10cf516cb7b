/*
 * Callback contract with a single argument-less onReport hook.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {

    fun onReport()
}
