/*
 * Declares a render module contract whose initTask hook does nothing by default.
 */
package com.didi.casper.core.render

/**
 * 引擎模块协议
 */
interface CARenderModuleProtocol {
    fun initTask() {}
}
