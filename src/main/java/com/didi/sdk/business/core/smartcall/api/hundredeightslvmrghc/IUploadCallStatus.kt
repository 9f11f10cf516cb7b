/*
 * The hook that SmartCallService.uploadCallStatus hands its entity and status to, unchanged.
 */
package com.didi.sdk.business.core.smartcall.api.hundredeightslvmrghc

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

/** The host's upload of a privacy-number call's status. */
interface IUploadCallStatus {
    fun uploadCallStatus(securityCallEntity: SecurityCallEntity, status: Int)
}
