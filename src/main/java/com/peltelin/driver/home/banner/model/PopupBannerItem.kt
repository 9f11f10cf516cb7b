package com.peltelin.driver.home.banner.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The home page's popup banners: the pages shown one after the other in the popup container.
 */
class PopupBannerItem {

    @SerializedName("data")
    var data: List<Data>? = null

    /** One popup page: its image, the link a click opens, and the ad monitor addresses. */
    class Data : Serializable {
        var id: String? = null

        @SerializedName("image_url")
        var imageUrl: String? = null
        var link: String? = null

        @SerializedName("click_track_url")
        var clickTrackUrl: String? = null

        @SerializedName("close_track_url")
        var closeTrackUrl: String? = null

        @SerializedName("show_track_url")
        var showTrackUrl: String? = null

        /** Who shows the popup, under the image. */
        var source: String? = null
    }
}
