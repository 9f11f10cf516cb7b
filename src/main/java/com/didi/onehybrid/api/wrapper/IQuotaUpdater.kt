/*
 * Lets a client set the new database quota from onExceededDatabaseQuota.
 */
package com.didi.onehybrid.api.wrapper

interface IQuotaUpdater : IWrapper {
    fun updateQuota(newQuota: Long)
}
