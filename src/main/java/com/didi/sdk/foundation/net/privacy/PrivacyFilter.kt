/*
 * Removes privacy-marked entries from request header and param maps. Each function returns the
 * input unchanged when it is null, when NetRequestManager reports filtering disabled, or when no
 * PrivacyRemover rule matches the URL.
 */
package com.didi.sdk.foundation.net.privacy

import com.didi.sdk.foundation.net.core.initconfig.PrivacyRemover
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * 过滤Header参数
 */
fun removePrivacyHeader(map: Map<String, *>?, url: String): Map<String, *>? {
    if (map == null) return map
    // The global switch is checked before fetching the remover, so turning it off skips all rule
    // lookups.
    if (!NetRequestManager.get().isPrivacyFilterEnabled()) return map

    val privacyRemover: PrivacyRemover? = NetRequestManager.get().getNetConfig()?.getPrivacyRemover()
    return if (privacyRemover != null && privacyRemover.hasHeaderRule(url)) {
        // filterNot builds a new map and leaves the caller's map as it is; for example, {a, b}
        // with b private yields {a}.
        map.filterNot {
            privacyRemover.isPrivacyHeader(it.key, url)
        }
    } else {
        map
    }
}

/**
 * 过滤Param参数
 */
fun removePrivacyParam(map: Map<String, *>?, url: String): Map<String, *>? {
    if (map == null) return map
    if (!NetRequestManager.get().isPrivacyFilterEnabled()) return map

    val privacyRemover: PrivacyRemover? = NetRequestManager.get().getNetConfig()?.getPrivacyRemover()
    return if (privacyRemover != null && privacyRemover.hasParamRule(url)) {
        map.filterNot {
            privacyRemover.isPrivacyParam(it.key, url)
        }
    } else {
        map
    }
}
