/*
 * Tells whether the render process crashed, and its priority when it exited.
 */
package com.didi.onehybrid.api.wrapper

interface IRenderProcessGoneDetail : IWrapper {
    fun didCrash(): Boolean
    fun rendererPriorityAtExit(): Int
}
