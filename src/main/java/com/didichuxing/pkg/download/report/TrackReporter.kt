/*
 * Builds tracking objects under the engine name "Offline" and the extra-parameter maps sent with
 * them. A caller gets a PTracker from track, then either passes it to the two no-package helpers
 * or supplies its own map from getExtraMap. Every map built here carries o_xenv, read from
 * PkgCore's singleton at call time, so PkgCore must be usable before any of these run.
 */
package com.didichuxing.pkg.download.report

import android.text.TextUtils
import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.TrackInfo
import com.didichuxing.pkg.download.core.PkgCore

internal object TrackReporter {

    internal fun track(moduleName: String? = null, moduleVersion: String? = null, resource: String? = null): PTracker {
        val result = TrackInfo().apply {
            engineName = "Offline"
            engineVersion = "1.2.0"
            // TextUtils.isEmpty is true for both null and "", so such arguments leave the
            // TrackInfo field untouched; track("a") sets only moduleName.
            if (!TextUtils.isEmpty(moduleName)) {
                this.moduleName = moduleName
            }
            if (!TextUtils.isEmpty(moduleVersion)) {
                this.moduleVersion = moduleVersion
            }
            if (!TextUtils.isEmpty(resource)) {
                this.resource = resource
            }
        }
        return PTracker(result)
    }

    internal fun getExtraMap(pkgType: String?): HashMap<String, Any> {
        val extra = HashMap<String, Any>()
        if (!TextUtils.isEmpty(pkgType)) {
            // isEmpty returned false, so pkgType is not null here.
            extra["o_pkgtype"] = pkgType!!
        }
        extra["o_xenv"] = PkgCore.getInstance().getXenv()
        return extra
    }

    /**
     * 涉及到 无包的统计需要补充 o_xenv 字段
     */
    internal fun trackNoPkgCommonEngineStart(track: PTracker, indicator: EngineItem.CommonIndicator) {
        // A fresh map is built on each call, so o_xenv reflects the environment at the moment of
        // tracking.
        track.trackStart(indicator, HashMap<String, Any>().apply {
            this["o_xenv"] = PkgCore.getInstance().getXenv()
        })
    }

    /**
     * 涉及到 无包的统计需要补充 o_xenv 字段
     */
    internal fun trackNoPkgCommonEngineEnd(track: PTracker,
                                           indicator: EngineItem.CommonIndicator,
                                           success: Boolean,
                                           errorMsg: String = "",
                                           errorCode: Int = 0) {
        // Same o_xenv map as the start call, so the start and end events carry matching
        // environment fields.
        track.trackEnd(indicator, success, errorMsg, errorCode, HashMap<String, Any>().apply {
            this["o_xenv"] = PkgCore.getInstance().getXenv()
        })
    }

}
