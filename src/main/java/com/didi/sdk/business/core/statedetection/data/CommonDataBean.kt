/*
 * Four fixed states, each a single object, so a when over them needs no else branch.
 */
package com.didi.sdk.business.core.statedetection.data

/** Where the state detection stands. */
sealed class CommonDataBean {
    object Loading : CommonDataBean()
    object Success : CommonDataBean()
    object Error : CommonDataBean()
    object Timeout : CommonDataBean()
}
