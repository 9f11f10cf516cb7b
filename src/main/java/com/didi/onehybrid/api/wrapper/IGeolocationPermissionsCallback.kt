/*
 * Answers a geolocation prompt for an origin: whether to allow it, and whether to retain that
 * answer.
 */
package com.didi.onehybrid.api.wrapper

interface IGeolocationPermissionsCallback : IWrapper {
    fun invoke(origin: String?, allow: Boolean, retain: Boolean)
}
