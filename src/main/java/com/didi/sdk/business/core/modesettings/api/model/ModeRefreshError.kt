/*
 * Source-retained annotation holding the Int error codes for a failed mode refresh, with
 * convertToMsg mapping each code to a Chinese message.
 */
package com.didi.sdk.business.core.modesettings.api.model

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class ModeRefreshError {
    companion object {

        const val NO_LOCATION = 1  //未获取到定位信息
        const val HTTP_ERROR = 2 //网络异常
        const val BIZ_ERROR = 3 //服务异常

        /**
         * Any code other than 1, 2 or 3, including 0 or a negative value, falls through to the
         * generic other-error message.
         */
        fun convertToMsg(errno: Int): String {
            return when (errno) {
                NO_LOCATION -> "未获取到定位信息"
                HTTP_ERROR -> "网络请求异常"
                BIZ_ERROR -> "业务接口异常"
                else -> "其他异常"
            }
        }
    }
}
