package com.didi.sdk.business.core.statedetection.data

/** The detection result as its push brings it: the item lists come as JSON text. */
class StateDetectPushBean(
    val status: Int = 0,
    val title: String? = null,
    val level: Int = 0,
    val strongInfo: String? = null,
    val subTitle: String? = null,
    val content: String? = null,
    val weakInfo: String? = null,
    val timestamp: Long = 0
)
