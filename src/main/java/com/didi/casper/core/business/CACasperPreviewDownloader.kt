/*
 * Warms the template caches before display by loading each requested URL through the resource
 * loader, tagged as a preview download.
 */
package com.didi.casper.core.business

import com.didi.casper.core.business.model.CADownloadSource
import com.didi.casper.core.loader.CAResourceLoader

/** The templates to download before their cards are shown. */
class CACasperPreviewRequestModel {
    var urls: List<String> = emptyList()
}

/** Downloads the templates of a request into the caches. */
object CACasperPreviewDownloader {
    /**
     * The lambda is called once. URLs load one after another, and a load that returns null (a
     * failed download) is ignored, so the loop moves on to the next URL.
     */
    suspend fun download(requestModel: () -> CACasperPreviewRequestModel) {
        requestModel().urls.forEach {
            CAResourceLoader.load(it, mapOf("download_source" to CADownloadSource.Preview.value))
        }
    }
}
