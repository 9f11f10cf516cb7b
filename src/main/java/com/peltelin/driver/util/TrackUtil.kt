/*
 * The four public entry points share one private track, which builds the attribute map and sends
 * it to TrackService.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.TrackService

/**
 * Tracks what happens to a popup page: its show, click, close or error, under the given event or,
 * when that is empty, the popup event, with the page's id.
 */
object TrackUtil {

    private const val POPUP_EVENT = "d_swan_popup"

    @JvmStatic
    fun trackShow(event: String, id: String?) = track(event, "show", id, null)

    @JvmStatic
    fun trackClick(event: String, id: String?) = track(event, "click", id, null)

    @JvmStatic
    fun trackClose(event: String, id: String?) = track(event, "close", id, null)

    @JvmStatic
    fun trackError(event: String, type: Int, id: String?) = track(event, "error", id, type)

    private fun track(event: String, action: String, id: String?, type: Int?) {
        // The id goes in even when it is null; type is added only for errors.
        val attrs = mutableMapOf<String, Any?>("action" to action, "id" to id)
        if (type != null) attrs["type"] = type
        // An empty event name falls back to the popup event: trackShow("", "p1") sends action show
        // and id p1 under it.
        TrackService.getInstance().trackEvent(event.ifEmpty { POPUP_EVENT }, attrs)
    }
}
