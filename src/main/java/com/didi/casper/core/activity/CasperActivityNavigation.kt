/*
 * Fetches the activity navigation handler from CasperRegistry, where the safe cast returns null if
 * the registered object isn't a CasperActivityNavigationHandler.
 */
package com.didi.casper.core.activity

import com.didi.casper.core.registry.CasperRegistry

fun getCasperActivityNavigation(): CasperActivityNavigationHandler? {
    return CasperRegistry.handlerForProtocol(CasperActivityNavigationHandler::class.java) as? CasperActivityNavigationHandler
}
