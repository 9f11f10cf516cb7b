/*
 * Lets a module add its handlers to a WebBridge.
 */
package com.kf.universal.base.hybrid.bridge;

import com.kf.universal.base.web.WebBridge;

/**
 * Module 注册函数类
 */

public interface ModuleRegistrar {
    void register(WebBridge bridge);
}
