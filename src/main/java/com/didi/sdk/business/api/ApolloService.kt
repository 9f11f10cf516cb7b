/*
 * Two fun-interface forms of OnToggleChangedListener, so either can be written as a lambda.
 */
package com.didi.sdk.business.api

interface ApolloService {
    fun interface ToggleChangeListener : ToggleServiceProvider.OnToggleChangedListener

    fun interface OnToggleChangedListener : ToggleServiceProvider.OnToggleChangedListener
}
