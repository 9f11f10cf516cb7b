/*
 * Adapts the platform file chooser parameters to IFileChooserParams by forwarding each getter to
 * the wrapped object, with -1, false or null as fallbacks when nothing is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import com.didi.onehybrid.api.wrapper.IFileChooserParams

class FileChooserParamsImpl(val origin: WebChromeClient.FileChooserParams?) : IFileChooserParams{
    /**
     * This calls the static platform helper, so it works even when origin is null.
     */
    override fun parseResult (resultCode: Int, data: Intent?): Array<Uri?>? {
        return WebChromeClient.FileChooserParams.parseResult(resultCode,data)
    }

    /**
     * -1 marks the case where no platform parameters are wrapped.
     */
    override fun getMode (): Int { return origin?.mode?:-1 }

    override fun getAcceptTypes (): Array<String?>? { return origin?.acceptTypes }
    override fun isCaptureEnabled (): Boolean { return origin?.isCaptureEnabled?:false }
    override fun getTitle () = origin?.title

    override fun getFilenameHint (): String? { return origin?.filenameHint }

    override fun createIntent (): Intent? { return origin?.createIntent() }

    override fun getOriginEntity (): Any? { return origin }
}
