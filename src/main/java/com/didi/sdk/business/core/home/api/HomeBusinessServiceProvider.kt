/*
 * A service-registry contract exposing the HH home fragment and a trigger for the
 * listen-for-orders guide.
 */
package com.didi.sdk.business.core.home.api

import androidx.fragment.app.Fragment
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/**
 * The home business: the HH home page and its guides, found through the service registry.
 */
@ServiceProviderInterface
interface HomeBusinessServiceProvider {

    /**
     * Nullable, so callers handle a provider that supplies no page.
     */
    fun getHHHomeFragment(): Fragment?

    /** Shows the listen-for-orders guide. */
    fun requestListenOrderGuide()
}
