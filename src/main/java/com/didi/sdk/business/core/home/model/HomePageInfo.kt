/*
 * The backend's home answer read by Gson under snake_case keys. HeaderInfo also builds the
 * partial-update maps the home list and header view share.
 */
package com.didi.sdk.business.core.home.model

import com.google.gson.annotations.SerializedName
import com.peltelin.driver.home.banner.model.PopupBannerItem

/**
 * The home page's data from the backend: the header, the platform rules and the popup banners.
 * A part the answer leaves out stays null and its card is not shown.
 */
class HomePageInfo {

    /**
     * The JSON key differs from the property name, so the annotation names it.
     */
    @SerializedName("header_info")
    var headerInfo: HeaderInfo? = null

    @SerializedName("serv_info")
    var servInfo: ServInfo? = null

    @SerializedName("popup")
    var popup: PopupBannerItem? = null

    class HeaderInfo {
        var title: String? = null

        /** The entries of the icon grid. */
        @SerializedName("jin_gang")
        var jinGangList: List<Any>? = null

        /** The fields that [other] gives otherwise, by their partial-update keys. */
        fun changesTo(other: HeaderInfo): Map<String, Any?> {
            val changes = HashMap<String, Any?>()
            // != calls equals, so lists are compared element by element and not by identity.
            if (title != other.title) changes[KEY_TITLE] = other.title
            if (jinGangList != other.jinGangList) changes[KEY_JIN_GANG] = other.jinGangList
            return changes
        }

        companion object {
            /**
             * The same keys are read back by HomeHeaderContainerView.bind, so both sides must use
             * these constants.
             */
            const val KEY_TITLE = "title"
            const val KEY_JIN_GANG = "jin_gang"
        }
    }

    /** The platform rules card. */
    class ServInfo {
        var title: String? = null
        var content: String? = null
    }
}
