package com.didi.sdk.keyreport.unity.fromserver

/** The votes on a reported road event: whether it is still there, and the driver's own vote. */
class EventVoteDetail(
    val eventId: String? = null,
    val agreeCount: Int = 0,
    val disagreeCount: Int = 0,
    val userVote: Int = 0,
)
