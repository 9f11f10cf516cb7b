package com.didi.casper.core.config

import android.content.Context

/** The card SDK's settings: its environment and its memory cache. */
open class CACasperConfig(
    val env: String = "",
    val cacheConfig: CACasperCacheConfig = CACasperCacheConfig()
)

/** The settings with the context the SDK keeps its files in. */
class CACasperEnvironmentConfig(val context: Context?, config: CACasperConfig) :
    CACasperConfig(config.env, config.cacheConfig)

/** How many entries the memory cache holds before it drops the least recently used. */
class CACasperCacheConfig(val maxCount: Int = 50)
