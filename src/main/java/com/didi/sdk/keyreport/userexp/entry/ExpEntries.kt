/*
 * Data classes for road-event comments: replies whose fields fall back to null, zero or false when
 * absent, and requests whose ids and text are required.
 */
package com.didi.sdk.keyreport.userexp.entry

/** One comment on a reported road event, as posted or liked. */
class ExpPostCommentEntry(
    val commentId: String? = null,
    val eventId: String? = null,
    val content: String? = null,
    val greatCount: Int = 0,
    val isGreat: Boolean = false,
)

/** A page of the comments on a reported road event. */
class ExpCommentResult(val comments: List<ExpPostCommentEntry>? = null, val hasMore: Boolean = false)

/** The rules for writing a comment. */
class ExpCommentConfig(val maxLength: Int = 0, val hint: String? = null)

/**
 * A new comment: the event it goes on and its text.
 */
class ExpPostCommentRequest(val eventId: String, val content: String)

/** Likes (or unlikes) one comment. */
class ExpGreatRequest(val eventId: String, val commentId: String)
