/*
 * Carries a page's request for resources from an origin, which may be granted in part or in whole,
 * or denied.
 */
package com.didi.onehybrid.api.wrapper

import android.net.Uri

interface IPermissionRequest : IWrapper {
    fun getOrigin(): Uri?
    fun getResources(): Array<String?>?
    fun grant(resources: Array<String?>?)
    fun deny()
}
