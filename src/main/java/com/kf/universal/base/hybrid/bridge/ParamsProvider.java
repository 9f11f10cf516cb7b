/*
 * Supplies named string parameters as a HashMap.
 */
package com.kf.universal.base.hybrid.bridge;

import java.util.HashMap;

/**
 * 提供string参数的接口类
 */
public interface ParamsProvider {
    HashMap<String, String> getStringParams();
}
