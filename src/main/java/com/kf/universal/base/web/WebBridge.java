package com.kf.universal.base.web;

/**
 * The JS bridge of the pay web pages, which a ModuleRegistrar adds its modules to.
 */
public class WebBridge {
}
