/*
 * Every call builds a separate MainScope; each stays active until whoever received it cancels it.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

internal object MainScopeLambda : () -> CoroutineScope {

    override fun invoke(): CoroutineScope {
        return MainScope()
    }
}
