/*
 * Contract the host app implements and marks as a @Service for the foundation SPI, supplying the
 * logger, an optional HTTP adapter, the Application, the environment string, and a nullable city
 * id and token.
 */
package com.didichuxing.pkg.download.config

import android.app.Application
import com.didichuxing.foundation.spi.annotation.Service
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger

@Service
interface PkgDownloadProvider {

    /**
     * Callback log interface
     */
    fun getLogger(): Logger

    /**
     * Http interface
     */
    fun getHttpAdapter(): IHttpAdapter?

    fun getApplication(): Application

    fun getXenv(): String

    fun getCityId(): String?

    fun getToken(): String?
}
