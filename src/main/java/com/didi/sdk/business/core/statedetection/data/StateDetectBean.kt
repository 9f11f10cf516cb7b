/*
 * Same fields as StateDetectPushBean, but with the item lists typed instead of JSON text; every
 * field defaults to 0 or null, so any may be absent.
 */
package com.didi.sdk.business.core.statedetection.data

/**
 * The result of a state detection: its status and texts, the strong items that stop the driver
 * from getting orders and the weak ones that lower their chances, with the driver's features.
 */
data class StateDetectBean(
    val status: Int = 0,
    val title: String? = null,
    val level: Int = 0,
    val strongInfo: List<StrongInfo>? = null,
    val subTitle: String? = null,
    val content: String? = null,
    val weakInfo: List<WeakInfo>? = null,
    val timestamp: Long = 0
) {
    data class StrongInfo(val title: String? = null, val content: String? = null)

    data class WeakInfo(val title: String? = null, val content: String? = null, val features: List<DriverFeature>? = null) {
        /**
         * One key-value feature; requestUpdateFeature sends a list of these as JSON.
         */
        data class DriverFeature(val key: String? = null, val value: String? = null)
    }
}
