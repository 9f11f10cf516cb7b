/*
 * Forwards a list of law entries unchanged to the login facade's config API through updateLaws.
 */
package com.didi.sdk.foundation.passport.sdk.action

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.LoginFacade

internal class FlavorPassportAction {

    companion object {
        @JvmStatic
        fun refreshLawUrls(laws: List<ILoginConfigApi.Law>) {
            LoginFacade.getConfigApi().updateLaws(laws)
        }
    }
}
