/*
 * Makes the name TextUtil in this package mean com.didi.sdk.util.TextUtil.
 */
package com.didi.sdk.tools.utils

typealias TextUtil = com.didi.sdk.util.TextUtil
