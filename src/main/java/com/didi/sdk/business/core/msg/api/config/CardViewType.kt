/*
 * Runtime-retained annotation holding the integer view-type codes 0 to 3 for text, broadcast,
 * service-notice and picture cards.
 */
package com.didi.sdk.business.core.msg.api.config

@Retention(AnnotationRetention.RUNTIME)
annotation class CardViewType {
    companion object {
        const val HOLDER_TYPE_TEXT = 0
        const val HOLDER_TYPE_BROADCAST = 1
        const val HOLDER_TYPE_SERVICE_NOTICE = 2
        const val HOLDER_TYPE_PIC = 3
    }
}
