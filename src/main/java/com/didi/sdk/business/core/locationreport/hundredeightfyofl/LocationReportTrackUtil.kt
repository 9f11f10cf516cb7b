/*
 * Counts location-report failures and, when a remote toggle supplies a positive threshold, logs
 * and tracks one event each time the count reaches it, then restarts counting. The companion
 * registers itself as the toggle's listener at init and reads the threshold at once, so later
 * toggle changes refresh it. resetLocReportErrCount clears the count, so only failures between
 * resets add up toward the threshold.
 */
package com.didi.sdk.business.core.locationreport.hundredeightfyofl

import com.didi.sdk.business.api.LogServices
import com.didi.sdk.business.api.ToggleServiceProvider
import com.didi.sdk.business.api.ToggleServices
import com.didi.sdk.business.api.TrackServices
import com.didichuxing.apollo.sdk.IToggle

class LocationReportTrackUtil {

    companion object : ToggleServiceProvider.OnToggleChangedListener {
        private const val TAG = "HhLocationReportTrackUtil -> "

        const val ERR_TYPE_LOC_EMPTY = 1
        const val ERR_TYPE_REPORT_EXCEPTION = 2
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED = 3
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED = 4

        /**
         * Failures since the last reset or emitted event.
         */
        private var locUploadErrCount = 0

        /**
         * Zero or less turns tracking off entirely.
         */
        private var locUploadErrCountLimit: Int = 0

        init {
            // Uses false as the default and passes this companion as the listener for later
            // changes.
            ToggleServices.get()
                .getToggle("kfdriver_mixing_err_report", false, this)
                .run {
                    refreshLocReportErrCountLimit(this)
                }
        }


        @JvmStatic
        fun resetLocReportErrCount() {
            locUploadErrCount = 0
        }

        @Retention(AnnotationRetention.RUNTIME)
        annotation class LocReportErrType
        /**
         * 上报坐标流失败
         */
        @JvmStatic
        fun trackLocReportErr(@LocReportErrType errType: Int) {
            if(locUploadErrCountLimit<=0){
                return
            }
            locUploadErrCount += 1
            // With a limit of 3, the third call logs and tracks, then the count goes back to 0, so
            // the sixth call tracks again.
            if(locUploadErrCount >= locUploadErrCountLimit) {
                val msg = "${TAG}坐标流上报异常（已连续失败${locUploadErrCount}次）"
                LogServices.get().log(msg)
                TrackServices.get()
                    .trackEvent("tech_loc_report_fail", mapOf("err_type" to errType))
                locUploadErrCount = 0
            }
        }

        override fun onToggleChanged(toggle: IToggle) {
            refreshLocReportErrCountLimit(toggle)
        }

        private fun refreshLocReportErrCountLimit(toggle: IToggle) {
            if(toggle.hundredeightfyofl()) {
                val config = toggle.hundredeightktabgcbjn()
                // A missing config or key yields 0, which turns the monitoring off.
                locUploadErrCountLimit = config?.hundredeightslvmrghc("loc_report_err_count_down", 0)?:0
            } else {
                locUploadErrCountLimit = 0
            }
            val msg = if(locUploadErrCountLimit>0) {
                "${TAG}坐标流上传异常监控已开启，每出错${locUploadErrCountLimit}次上报一次埋点"
            }else {
                "${TAG}坐标流上传异常监控已禁用"
            }
            LogServices.get().log(msg)
        }

    }

}
