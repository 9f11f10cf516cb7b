/*
 * Creates a render engine by reflection from a class, returning null on any failure.
 */
package com.didi.casper.core.render

import com.didi.casper.core.base.protocol.CALog

fun Class<*>?.newRenderEngineInstance(): CARenderEngineProtocol? {
    // A null class, a failed newInstance, or an instance that is not a CARenderEngineProtocol all
    // yield null; only thrown errors are logged.
    return runCatching { this?.newInstance() as? CARenderEngineProtocol }.onFailure { CALog.log(it) }.getOrNull()
}
