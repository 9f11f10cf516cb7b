/*
 * Source-retained marker for int values naming a permission category; the five codes run from 1 to
 * 5 with no zero entry.
 */
package com.didi.sdk.business.api.model

import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@MustBeDocumented
@Target(VALUE_PARAMETER, FIELD, FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionCategory {

    /**
     * Each constant is distinct, so a code maps to exactly one category.
     */
    companion object {
        /**
         * 相机权限
         */
        const val CAMERA = 1
        /**
         * 地理位置权限
         */
        const val LOCATION = 2
        /**
         * 读取手机设备权限
         */
        const val PHONE_INFO = 3
        /**
         * 存储卡读写
         */
        const val SDCARD = 4
        /**
         * 麦克风权限
         */
        const val MICROPHONE = 5
    }
}
