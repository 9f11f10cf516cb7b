/*
 * Serves web requests from offline bundles as one link in an interceptor chain. intercept decodes
 * the request URL, drops its query, and asks OfflinePkgMgr for a stream at that path. On a hit it
 * returns a CacheWebResource with the bytes, MIME type and headers; on a miss or an empty URL it
 * hands the request on with chain.proceed.
 */
package com.didi.onehybrid.offline

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.CacheWebResource
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.MimeUtil
import com.didi.onehybrid.util.hundredeightfyofl.FusionLog
import com.didichuxing.pkg.download.OfflinePkgMgr
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import java.util.HashMap

/**
 * Serves web resources from offline bundles.
 */
class OfflineBundleInterceptor : WebResourceInterceptor {
    private val TAG: String = "OfflineBundleInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request
        // A null URL becomes empty, which skips the lookup and falls through to proceed.
        val pathWholeURL = request.url?.toString() ?: ""
        var inputStream: InputStream? = null
        if (pathWholeURL.length > 0) {
            val decodedURL = URLDecoder.decode(pathWholeURL, "UTF-8")
            val endIndex: Int = decodedURL.indexOf("?");
            // The query is dropped, so the bundle is looked up by path only
            val path = if (endIndex != -1) {
                decodedURL.substring(0, endIndex)
            } else {
                decodedURL
            }
            inputStream = OfflinePkgMgr.getInstance().getPkgOffline(path)
            FusionLog.log(TAG, "try get Offline bundle path:$path")
        }

        if (inputStream != null) {
            val webResource = CacheWebResource()
            webResource.encoding = "UTF-8"
            // The MIME type comes from the original, undecoded URL, query included.
            var mimeType = MimeUtil.getMimeType(pathWholeURL)
            FusionLog.log(TAG, "request url mimeType is $mimeType")
            webResource.mimeType = mimeType
            // use closes the stream after the whole body is read into memory.
            webResource.data = inputStream.use { it.readBytes() }
            webResource.statusCode = 1
            var headers = HashMap<String, String>()
            // The fusion_source header marks the response as served offline, and the CORS header
            // lets any origin read it.
            headers["fusion_source"] = "offline"
            headers["Access-Control-Allow-Origin"] = "*"
            webResource.responseHeaders = headers
            FusionLog.log(TAG, "offline bundle hit  $pathWholeURL");
            return webResource
        } else {
            return chain.proceed(request)
        }
    }
}
