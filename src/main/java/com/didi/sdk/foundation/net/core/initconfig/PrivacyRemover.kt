/*
 * Privacy rules per URL: the has…Rule checks say whether a URL has rules of that kind at all, and
 * the is… checks test one key against them.
 */
package com.didi.sdk.foundation.net.core.initconfig

/**
 * Rules, per URL, naming the headers and params that count as private.
 */
interface PrivacyRemover {
    fun hasHeaderRule(url: String): Boolean

    fun isPrivacyHeader(key: String, url: String): Boolean

    fun hasParamRule(url: String): Boolean

    fun isPrivacyParam(key: String, url: String): Boolean
}
