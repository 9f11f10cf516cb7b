package com.didi.sdk.foundation.tools

/** [ResourceUtils] under the name the pay push reads its text with. */
typealias ResourceHelper = ResourceUtils
