/*
 * A stateless singleton function that, on every call, looks up the toggle for one fixed key from
 * ToggleProvider's instance.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import com.didi.sdk.business.api.ToggleProvider
import com.didi.sdk.business.api.ToggleServiceProvider

internal object CasperToggleLambda : () -> ToggleServiceProvider.Toggle {

    override fun invoke(): ToggleServiceProvider.Toggle {
        return ToggleProvider.getInstance().getToggle("hh_driver_homepage_jingang_card_url")
    }
}
