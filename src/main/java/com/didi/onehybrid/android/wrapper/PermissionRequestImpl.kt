/*
 * Forwards permission queries and grant or deny decisions to a wrapped platform permission
 * request, and returns null when none is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.net.Uri
import android.webkit.PermissionRequest
import com.didi.onehybrid.api.wrapper.IPermissionRequest

class PermissionRequestImpl(val origin: PermissionRequest?): IPermissionRequest{

    override fun getOrigin (): Uri? { return origin?.origin }

    override fun getResources (): Array<String?>? { return origin?.resources }

    /**
     * With no wrapped request, the call is skipped, so nothing is granted or denied.
     */
    override fun grant (resources: Array<String?>?) { origin?.grant(resources) }

    override fun deny (){ origin?.deny() }

    override fun getOriginEntity (): Any? {
        return origin
    }
}
