/*
 * Only a holder for a priority annotation that is kept at source level and dropped after
 * compiling.
 */
package com.didi.sdk.business.api

/** A voice message's priority on the voice channel, as [TTServiceProvider.Priority] takes it. */
class VoicePriority {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Priority
}
