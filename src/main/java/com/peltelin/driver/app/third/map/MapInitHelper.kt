/*
 * Initializes the map SDK with a config whose driver info comes from a lambda rather than fixed
 * values. Each time the SDK calls that provider, buildMapRouterDriverInfo builds a new
 * SugDriverInfo from the current driver, location and app services, so the data follows those
 * services instead of staying as it was at init.
 */
package com.peltelin.driver.app.third.map

import android.app.Application
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.MapConfig
import com.didi.sdk.business.api.MapSdk
import com.didi.sdk.foundation.protobuf.SourceType

/**
 * 初始化地图 SDK，司机信息在需要时由 [buildMapRouterDriverInfo] 现取。
 */
object MapInitHelper {

    private const val MAP_ACCESS_KEY: String = "YOUR_MAP_ACCESS_KEY"
    private const val MAP_PRODUCT_ID: Int = 598

    @JvmStatic
    fun init(app: Application) {
        MapSdk.getInstance().init(
            MapConfig.Builder()
                .setContext(app)
                .setSourceType(SourceType.SourceTypeHonghu)
                .setDriverInfoProvider { buildMapRouterDriverInfo() }
                .build()
        )
    }

    /**
     * This function is private, and it is called only from the provider lambda set in init.
     */
    @JvmStatic
    private fun buildMapRouterDriverInfo(): SugDriverInfo {
        return SugDriverInfo().apply {
            // The driver service is fetched once, and its token, id, phone and ticket are copied
            // in.
            DriverInfoService.getInstance().let {
                token = it.getToken()
                driverId = it.getDriverId()
                driverPhoneNum = it.getPhone()
                ticket = it.getTicket()
            }
            cityName = LocationService.getInstance().getCityName()
            bizType = AppInfoService.getInstance().getBizType()
            // roadDestDist, accKey, productId and caseId are constants and stay the same on every
            // call. The remaining fields are looked up again each time.
            roadDestDist = 3000
            accKey = MAP_ACCESS_KEY
            productId = MAP_PRODUCT_ID
            accessKeyId = AppInfoService.getInstance().getAccessKeyId()
            companyId = AppInfoService.getInstance().getCompanyId()
            appMarketChannel = AppInfoService.getInstance().getAppMarketChannel()
            caseId = "1"
            textCursorColor = AppInfoService.getInstance().getTextCursorColor()
        }
    }
}
