package com.didi.sdk.foundation.logger

/**
 * 默认log tag
 */
internal const val DEFAULT_LOG_TAG = "default"
/**
 * 默认log name
 */
internal const val DEFAULT_LOG_FILE = "default_main"
