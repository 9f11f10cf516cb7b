/*
 * Registers this class through the SPI service-provider annotation as the home business
 * implementation, which creates the home fragment and forwards listen-order guide requests to
 * HtmlTextUtils.
 */
package com.didi.sdk.business.core.home.provider

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.HHHomeFragment
import com.didi.sdk.business.core.home.util.HtmlTextUtils
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didichuxing.foundation.spi.annotation.ServiceProvider

@ServiceProvider(HomeBusinessServiceProvider::class)
class HomeBusinessServiceProviderImpl : HomeBusinessServiceProvider {

    override fun getHHHomeFragment(): Fragment? {
        // Builds a new fragment on every call, so the result is never null even though the return
        // type allows it.
        return HHHomeFragment()
    }

    override fun requestListenOrderGuide() {
        HtmlTextUtils.showGuide(HtmlTextUtils.GUIDE_LISTEN_ORDER)
    }
}
