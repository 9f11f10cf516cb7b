/*
 * Adapts the platform geolocation permission callback and passes each grant decision to the
 * wrapped one.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.GeolocationPermissions
import com.didi.onehybrid.api.wrapper.IGeolocationPermissionsCallback

class GeolocationPermissionsCallbackImpl(val origin: GeolocationPermissions.Callback?) : IGeolocationPermissionsCallback {

    override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
        // The parameter origin shadows the property, so `this.` is what selects the wrapped
        // callback.
        this.origin?.invoke(origin, allow, retain)
    }

    override fun getOriginEntity(): Any? = origin
}
