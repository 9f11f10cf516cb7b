/*
 * Lets code use the name StringUtil for StringUtils; both are the same object.
 */
package com.didi.sdk.tools.utils

typealias StringUtil = StringUtils
