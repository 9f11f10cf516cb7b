package com.didi.sdk.business.core.broadorder.model

/** The mark of an order card: its image and the guide text it explains itself with. */
class BroadOrderMarkInfo(val markImageUrl: String?, val guideText: String?)
